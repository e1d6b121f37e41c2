/*
 * Player flips it with the turn button and fires along it.
 */
package app.state;

/**
 * Direction a shooter looks and shoots in.
 */
public enum Facing {
    LEFT,
    RIGHT
}
