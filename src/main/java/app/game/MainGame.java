/*
 * libGDX application object: create registers it in GameData.game and opens the splash screen, and
 * dispose frees shared assets and saves the play time.
 */
package app.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import com.badlogic.gdx.utils.TimeUtils;

import app.screen.SplashScreen;

public final class MainGame extends Game {
    @Override
    public void create() {
        GameData.game = this;

        setScreen(new SplashScreen());
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void dispose() {
        GameData.dispose();

        long elapsedMillis = TimeUtils.timeSinceMillis(GameUtils.startTime);

        Preferences prefs = Gdx.app.getPreferences("krprefs");

        // Adds this session's time to the total loaded at startup; flush writes it to storage.
        prefs.putLong("seconds", GameSettings.playTimeMillis + elapsedMillis);

        prefs.flush();
    }
}
