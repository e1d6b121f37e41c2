/*
 * Two values; Player picks RUN while the knob is deflected.
 */
package app.state;

/**
 * Animation a shooter plays: standing or running.
 */
public enum AnimState {
    IDLE,
    RUN
}
