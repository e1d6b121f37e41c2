/*
 * Lets the player change the FPS display, camera shake, joystick deadzone, volume and language on
 * a 1152x648 stage. The toggle buttons flip GameSettings flags when clicked, and render rewrites
 * their captions each frame, so the shown yes/no follows the flag. The slider writes
 * GameSettings.volume on every change. The back image saves four settings to the "krprefs"
 * preferences, flushes them and switches to MainMenuScreen. The language button instead sets
 * language to -1 and opens LanguageScreen; both paths free the stage first.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import app.game.GameData;
import app.game.GameSettings;

/**
 * User interface for managing the application's settings.
 */

public final class SettingsScreen implements Screen {
    /**
     * The stage is created where the field is declared, so it exists before the constructor
     * registers it for input.
     */
    private final Stage stage = new Stage(new StretchViewport(1152, 648));
    private final TextButton fpsToggle;
    private final TextButton shakeToggle;
    private final TextButton deadzoneToggle;
    private final Slider volumeSlider;

    public SettingsScreen() {
        Gdx.input.setInputProcessor(stage);

        final AssetManager assets = GameData.assets;

        Image backButton = new Image(assets.get("button_back.png", Texture.class));
        backButton.setSize(64, 64);
        backButton.setPosition(1152 - (backButton.getWidth() + 16), 648 - (backButton.getHeight() + 16));
        backButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float localX, float localY) {
                // Preferences are written only on this path; the language key is not among the
                // four saved here.
                Preferences prefs = Gdx.app.getPreferences("krprefs");
                prefs.putBoolean("showFps", GameSettings.showFps);
                prefs.putFloat("volume", GameSettings.volume);
                prefs.putBoolean("shakeEnabled", GameSettings.shakeEnabled);
                prefs.putBoolean("deadzoneEnabled", GameSettings.deadzoneEnabled);
                // flush() commits the four puts to storage; without it they may stay only in
                // memory.
                prefs.flush();
                disposeStage();

                GameData.game.setScreen(new MainMenuScreen());
            }
        });

        TextButton.TextButtonStyle toggleStyle = new TextButton.TextButtonStyle();
        BitmapFont textFont = GameData.hudFont;
        toggleStyle.font = textFont;
        toggleStyle.fontColor = Color.BLACK;
        // hudFont is shared: this call, the one below and the GameScreen and CommunityScreen
        // constructors each set their own value on it. The toggles are built between the two calls
        // here, and the label after the second.
        textFont.getData().setScale(2.0f);

        // The same joystick_back texture is the background of every button and the slider track.
        toggleStyle.up = new TextureRegionDrawable(assets.get("joystick_back.png", Texture.class));

        fpsToggle = new TextButton(fpsText(), toggleStyle);
        fpsToggle.setSize(1120, 64);
        // Rows from top to bottom: fps at y 504, volume at 424, language at 344, shake at 272 and
        // deadzone at 200. This leaves gaps of 16, 16, 8 and 8 between them.
        fpsToggle.setPosition(16, 648 - (fpsToggle.getHeight() + 80));
        fpsToggle.addListener(new ClickListener() {
            public void clicked(InputEvent event, float localX, float localY) {
                // The click only flips the flag; the caption catches up on the next render.
                GameSettings.showFps = !GameSettings.showFps;
            }
        });

        TextButton languageButton = new TextButton(languageText(), toggleStyle);
        languageButton.setSize(1120, 64);
        // Rows sit below 648 by the row's getHeight() plus 80 for fps, 240 for language, 312 for shake and
        // 384 for deadzone, while the volume row uses a fixed 424.
        languageButton.setPosition(16, 648 - (fpsToggle.getHeight() + 80 + 64 + 64 + 32));
        languageButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float localX, float localY) {
                GameSettings.language = -1;
                // Unlike the back image, this path saves nothing to preferences before freeing the
                // stage.
                disposeStage();

                GameData.game.setScreen(new LanguageScreen());
            }
        });

        shakeToggle = new TextButton(shakeText(), toggleStyle);
        shakeToggle.setSize(1120, 64);
        shakeToggle.setPosition(16, 648 - (shakeToggle.getHeight() + 80 + 64 + 64 + 64 + 32 + 8));
        shakeToggle.addListener(new ClickListener() {
            public void clicked(InputEvent event, float localX, float localY) {
                GameSettings.shakeEnabled = !GameSettings.shakeEnabled;
            }
        });

        deadzoneToggle = new TextButton(deadzoneText(), toggleStyle);
        deadzoneToggle.setSize(1120, 64);
        deadzoneToggle.setPosition(16, 648 - (deadzoneToggle.getHeight() + 80 + 64 + 64 + 64 + 64 + 32 + 8 + 8));
        deadzoneToggle.addListener(new ClickListener() {
            public void clicked(InputEvent event, float localX, float localY) {
                GameSettings.deadzoneEnabled = !GameSettings.deadzoneEnabled;
            }
        });

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = textFont;
        labelStyle.fontColor = Color.WHITE;
        textFont.getData().setScale(1.0f);

        Label volumeLabel = new Label(volumeText(), labelStyle);
        volumeLabel.setSize(128, 64);
        volumeLabel.setPosition(16, 424);
        volumeLabel.setAlignment(Align.left);

        TextureRegionDrawable backDrawable = new TextureRegionDrawable(assets.get("joystick_back.png", Texture.class));
        TextureRegionDrawable knobDrawable = new TextureRegionDrawable(assets.get("joystick_knob.png", Texture.class));
        Slider.SliderStyle sliderStyle = new Slider.SliderStyle(backDrawable, knobDrawable);
        // A horizontal slider from 0 to 1 in steps of 0.001.
        volumeSlider = new Slider(0, 1, 0.001f, false, sliderStyle);
        // This position plus the first setSize argument below always totals 1152, whatever the label's
        // offsets.
        volumeSlider.setPosition(volumeLabel.getX() + volumeLabel.getWidth() + 16, volumeLabel.getY());
        // With the label at x 16 and 128 wide, the slider starts at x 160 and is 992 wide.
        volumeSlider.setSize(1152 - (volumeLabel.getX() + volumeLabel.getWidth() + 16), volumeLabel.getHeight());
        volumeSlider.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                GameSettings.volume = volumeSlider.getValue();
            }
        });
        // The listener is already attached, so unless the value stays 0 the listener fires and
        // stores the slider's value back, clamped to 0..1 and rounded to the 0.001 step.
        volumeSlider.setValue(GameSettings.volume);

        // Actors are drawn in the order they are added, and later ones receive a hit first where
        // they overlap.
        stage.addActor(fpsToggle);
        stage.addActor(shakeToggle);
        stage.addActor(deadzoneToggle);
        stage.addActor(volumeLabel);
        stage.addActor(volumeSlider);
        stage.addActor(backButton);
        stage.addActor(languageButton);
    }

    private String deadzoneText() {
        // Each toggle caption is its localized label plus the localized yes or no for the current
        // flag.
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

    public void render(float delta) {
        // Only the three toggles are refreshed each frame; the language caption and the volume
        // label keep their text from construction.
        fpsToggle.setText(fpsText());
        shakeToggle.setText(shakeText());
        deadzoneToggle.setText(deadzoneText());

        stage.act();

        ScreenUtils.clear(Color.BLACK);
        stage.draw();
    }

    public void show() {}

    public void pause() {}

    public void resize(int width, int height) {
        // Passing false leaves the stage camera in place; only the mapping to the window changes.
        stage.getViewport().update(width, height, false);
    }

    public void disposeStage() {
        stage.dispose();
    }

    public void resume() {}

    public void hide() {}

    /**
     * Game never calls this; the stage is freed before each switch instead.
     */
    public void dispose() {}

}
