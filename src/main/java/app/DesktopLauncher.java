/*
 * Desktop entry point that opens a window through the LWJGL3 backend and runs MainGame in it.
 */
package app;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.game.MainGame;

public final class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        // 1152 by 648 matches the overlay coordinates that Player's controls and EffectSystem's
        // burst centre assume.
        config.setWindowedMode(1152, 648);
        new Lwjgl3Application(new MainGame(), config);
    }
}
