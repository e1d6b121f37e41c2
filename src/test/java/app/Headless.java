/*
 * Starts the libGDX backend once per JVM and swaps in a mocked GL before any test touches
 * graphics, then can load game data in the same order the game does. start must come first;
 * loadGame calls it itself, and both return early on repeat calls so many test classes can share
 * one setup.
 */
package app;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import app.game.GameData;
import app.game.GameSettings;
import app.game.MainGame;

/**
 * Test support: a headless libGDX application whose GL is a Mockito mock that compiles every shader
 * and links every program, so textures, batches and stages can be made without a display. Its
 * preferences are kept apart from the game's.
 */
public final class Headless {
    /**
     * Static guards; synchronized methods keep concurrent test classes from starting or loading
     * twice.
     */
    private static boolean started, loaded;

    public static synchronized void start() {
        if (started) return;
        started = true;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Apart from the game's own preferences, which the tests clear
        config.preferencesDirectory = ".prefs-test/";
        // Creates Gdx.app and files for an empty listener; GL is replaced only afterwards.
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        GL20 gl = mock(GL20.class);
        // Nonzero handles so shader, program and buffer creation look valid; unstubbed GL calls
        // return Mockito defaults.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenBuffer()).thenReturn(1);
        // Writes 1 into the status buffer so every compile and link check passes.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        // Both fields are set because code may read either.
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        // Empties the test store so each run starts without saved settings.
        Gdx.app.getPreferences("krprefs").clear();
        Gdx.app.getPreferences("krprefs").flush();
    }

    /** Loads the game as SplashScreen does, once. */
    public static synchronized void loadGame() {
        start();
        if (loaded) return;
        loaded = true;
        // Queues assets, blocks until they finish, then reads settings and builds the game.
        GameData.load();
        GameData.assets.finishLoading();
        GameSettings.load();
        GameData.game = new MainGame();
    }
}
