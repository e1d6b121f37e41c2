/*
 * Builds a GameScreen level headless with Gdx.graphics replaced by a Mockito spy that reports a
 * 1152 by 648 screen and a frame time taken from the static delta. setDelta and frames change that
 * time, and frames also steps the GameWorld singleton. start keeps the first real Graphics it
 * sees, and stop must run after each test to put it back, or later tests keep the spy.
 */
package game;

import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.spy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;

import app.Headless;
import app.game.GameData;
import app.game.GameSettings;
import app.game.MainGame;
import app.screen.GameScreen;

/**
 * Test support: a level built by app.screen.GameScreen on a 1152 by 648 screen, with the frame
 * time set by the test.
 */
public final class TestLevel {
    private static Graphics real;
    private static float delta;

    public static GameScreen start(int character) {
        Headless.loadGame();
        // Only the first real Graphics is kept, so a second start does not take the spy it left
        // behind as the real one.
        if (real == null) real = Gdx.graphics;
        Graphics graphics = spy(real);
        // doAnswer reads delta each time it is called, so a later setDelta changes what the level
        // sees without making a new spy.
        doAnswer(call -> delta).when(graphics).getDeltaTime();
        doReturn(1152).when(graphics).getWidth();
        doReturn(648).when(graphics).getHeight();
        Gdx.graphics = graphics;
        GameSettings.character = character;
        // A new game is set before GameScreen is built, so screen changes made by the level land
        // on this game.
        GameData.game = new MainGame();
        return new GameScreen();
    }

    public static void setDelta(float seconds) {
        delta = seconds;
    }

    /** Runs count updates of the current level, each of the given frame time. */
    public static void frames(float seconds, int count) {
        delta = seconds;
        // Each update reads the same delta, so frames(1/64f, 30) advances the level by 30/64 s in
        // total.
        for (int i = 0; i < count; i++) GameWorld.getInstance().update();
    }

    public static void stop() {
        Gdx.graphics = real;
    }
}
