package app.screen;

import a.p_2;
import a.q_2;

import b0.n_2;

import com.badlogic.gdx.assets.AssetManager;

import d0.i0_2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import app.game.GameData;
import app.game.GameSettings;

/**
 * User interface for managing the application's settings.
 */

public final class SettingsScreen implements q_2 {
    /**
     * The 1152 by 648 given here is repeated as literals in the positions below, so changing one
     * means changing them all.
     */
    private final z.h_2 stage = new z.h_2(new g0.b_2(1152, 648));
    private final b0.q_2 fpsToggle;
    private final b0.q_2 shakeToggle;
    private final b0.q_2 deadzoneToggle;
    private final n_2 volumeSlider;

    public SettingsScreen() {
        a.i_2.d.f(stage);

        final AssetManager assets = GameData.assets;

        b0.e_2 backButton = new b0.e_2(assets.get("button_back.png", Texture.class));
        backButton.a0(64, 64);
        backButton.Z(1152 - (backButton.G() + 16), 648 - (backButton.w() + 16));
        backButton.k(new c0.c_2() {
            public void l(z.f_2 event, float localX, float localY) {
                // Settings reach "krprefs" only here; the toggles and slider change GameSettings
                // in memory alone, and the language button leaves without writing.
                p_2 prefs = a.i_2.a.j("krprefs");
                prefs.f("showFps", GameSettings.showFps);
                prefs.g("volume", GameSettings.volume);
                prefs.f("shakeEnabled", GameSettings.shakeEnabled);
                prefs.f("deadzoneEnabled", GameSettings.deadzoneEnabled);
                prefs.flush();
                clearStage();

                GameData.game.setScreen(new MainMenuScreen());
            }
        });

        b0.q_2.a_2 toggleStyle = new b0.q_2.a_2();
        BitmapFont textFont = GameData.hudFont;
        toggleStyle.p = textFont;
        toggleStyle.q = i.b_2.i;
        // hudFont is shared: this call, the one at 99 and the GameScreen and CommunityScreen
        // constructors each set their own value on it. The toggles are built between the two calls
        // here, and the label after the second.
        textFont.getData().setScale(2.0f);

        toggleStyle.a = new c0.j_2(assets.get("joystick_back.png", Texture.class));

        fpsToggle = new b0.q_2(fpsText(), toggleStyle);
        fpsToggle.a0(1120, 64);
        fpsToggle.Z(16, 648 - (fpsToggle.w() + 80));
        fpsToggle.k(new c0.c_2() {
            public void l(z.f_2 event, float localX, float localY) {
                GameSettings.showFps = !GameSettings.showFps;
            }
        });

        b0.q_2 languageButton = new b0.q_2(languageText(), toggleStyle);
        languageButton.a0(1120, 64);
        // Rows sit below 648 by the row's w() plus 80 for fps, 240 for language, 312 for shake and
        // 384 for deadzone, while the volume row uses a fixed 424.
        languageButton.Z(16, 648 - (fpsToggle.w() + 80 + 64 + 64 + 32));
        languageButton.k(new c0.c_2() {
            public void l(z.f_2 event, float localX, float localY) {
                GameSettings.language = -1;
                clearStage();

                GameData.game.setScreen(new LanguageScreen());
            }
        });

        shakeToggle = new b0.q_2(shakeText(), toggleStyle);
        shakeToggle.a0(1120, 64);
        shakeToggle.Z(16, 648 - (shakeToggle.w() + 80 + 64 + 64 + 64 + 32 + 8));
        shakeToggle.k(new c0.c_2() {
            public void l(z.f_2 event, float localX, float localY) {
                GameSettings.shakeEnabled = !GameSettings.shakeEnabled;
            }
        });

        deadzoneToggle = new b0.q_2(deadzoneText(), toggleStyle);
        deadzoneToggle.a0(1120, 64);
        deadzoneToggle.Z(16, 648 - (deadzoneToggle.w() + 80 + 64 + 64 + 64 + 64 + 32 + 8 + 8));
        deadzoneToggle.k(new c0.c_2() {
            public void l(z.f_2 event, float localX, float localY) {
                GameSettings.deadzoneEnabled = !GameSettings.deadzoneEnabled;
            }
        });

        b0.h_2.a_2 labelStyle = new b0.h_2.a_2();
        labelStyle.a = textFont;
        labelStyle.b = i.b_2.e;
        textFont.getData().setScale(1.0f);

        b0.h_2 volumeLabel = new b0.h_2(volumeText(), labelStyle);
        volumeLabel.a0(128, 64);
        volumeLabel.Z(16, 424);
        volumeLabel.n0(8);

        c0.j_2 backDrawable = new c0.j_2(assets.get("joystick_back.png", Texture.class));
        c0.j_2 knobDrawable = new c0.j_2(assets.get("joystick_knob.png", Texture.class));
        n_2.b_2 sliderStyle = new n_2.b_2(backDrawable, knobDrawable);
        volumeSlider = new n_2(0, 1, 0.001f, false, sliderStyle);
        // This position plus the first a0 argument at 111 always totals 1152, whatever the label's
        // offsets.
        volumeSlider.Z(volumeLabel.H() + volumeLabel.G() + 16, volumeLabel.I());
        volumeSlider.a0(1152 - (volumeLabel.H() + volumeLabel.G() + 16), volumeLabel.w());
        volumeSlider.k(new c0.b_2() {
            public void b(c0.b_2.a_2 event, z.b_2 actor) {
                GameSettings.volume = volumeSlider.s0();
            }
        });
        volumeSlider.x0(GameSettings.volume);

        stage.S(fpsToggle);
        stage.S(shakeToggle);
        stage.S(deadzoneToggle);
        stage.S(volumeLabel);
        stage.S(volumeSlider);
        stage.S(backButton);
        stage.S(languageButton);
    }

    private String deadzoneText() {
        return GameData.getText("settings_screen_joystick_deadzone") + (GameSettings.deadzoneEnabled ? GameData.getText("yes") : GameData.getText("no"));
    }

    private String fpsText() {
        return GameData.getText("settings_screen_show_fps") + (GameSettings.showFps ? GameData.getText("yes") : GameData.getText("no"));
    }

    private String languageText() {
        return GameData.getText("settings_screen_select_lang");
    }

    private String shakeText() {
        return GameData.getText("settings_screen_shake_camera") + (GameSettings.shakeEnabled ? GameData.getText("yes") : GameData.getText("no"));
    }

    private String volumeText() {
        return GameData.getText("settings_screen_volume");
    }

    public void a(float arg0) {
        // Text is rebuilt every frame from GameSettings, so the click listeners only need to flip
        // flags.
        fpsToggle.f1(fpsText());
        shakeToggle.f1(shakeText());
        deadzoneToggle.f1(deadzoneText());

        stage.P();

        i0_2.b(i.b_2.i);
        stage.a0();
    }

    public void b() {}

    public void c() {}

    public void d(int arg0, int arg1) {
        stage.j0().n(arg0, arg1, false);
    }

    public void clearStage() {
        stage.a();
    }

    public void f() {}

    public void g() {}

}
