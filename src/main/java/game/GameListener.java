/*
 * A single no-argument callback, so no result data passes through it.
 */
package game;

/**
 * Told by GameWorld when the level is over and its points and money are stored.
 */
public interface GameListener {
    void onGameFinished();
}
