/*
 * Seven states; CompanionTest shows DISABLED and DEAD are never left.
 */
package app.state;

/**
 * States of the companion AI.
 */
public enum CompanionState {
    FOLLOW,
    AIMING,
    AFTER_SHOOTING,
    ROAMING,
    FROZEN,
    DISABLED,
    DEAD
}
