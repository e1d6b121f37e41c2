/*
 * Checks that disposing the game adds this session's time to the stored total.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;

import app.Headless;

class MainGameTest {
    @Test
    void disposeAddsTheSessionTimeToTheStoredTotal() {
        Headless.loadGame();
        GameSettings.playTimeMillis = 5000;
        // Moving the start back 2 s guarantees at least 2000 ms of session, so the total is at
        // least 7000.
        GameUtils.startTime -= 2000;

        new MainGame().dispose();

        long stored = Gdx.app.getPreferences("krprefs").getLong("seconds", 0);
        // The upper bound leaves room for a slow run.
        assertTrue(stored >= 7000 && stored < 60000, "stored " + stored);
    }
}
