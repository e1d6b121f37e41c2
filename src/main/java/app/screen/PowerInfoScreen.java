package app.screen;

import app.character.CharacterInfo;
import app.game.GameData;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;

import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Class that represents a screen with information about current selected player character.
 */
public final class PowerInfoScreen implements Screen
{
    // Main stage and UI components.
    private final Stage stage;
    private final Label descriptionLabel;
    /**
     * Kept as a field so the change listener can read its value.
     */
    private final Slider joystick;

    /**
     * Creates power info screen instance, sets stage to app input, loads required UI.
     */
    public PowerInfoScreen()
    {
        final AssetManager assets = GameData.assets;

        // Create stage and load required components.
        stage = new Stage(new StretchViewport(1152F, 648F));
        // The stage must be the input processor, or the back button and slider get no touches.
        Gdx.input.setInputProcessor(stage);

        // Create and initialize back button.
        final Image backButton = new Image(assets.get("button_back.png", Texture.class));
        backButton.setSize(64F, 64F);
        // Top-right corner with a 16 unit margin: x = 1152 - (64 + 16) = 1072, y = 648 - (64 + 16)
        // = 568.
        backButton.setPosition(
            1152F - (backButton.getWidth() + 16F),
            648F - (backButton.getHeight() + 16F)
        );
        backButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Dispose current screen and start new on click.
                disposeScreen();
                GameData.game.setScreen(new CharacterSelectScreen());
            }
        });

        // Create default label style and initialize power title label.
        final Label.LabelStyle defaultLabelStyle = new Label.LabelStyle();
        defaultLabelStyle.font = GameData.hudFont;
        defaultLabelStyle.fontColor = Color.WHITE;
        // The hud font is shared, and other screens set it to 1.5 or 2, so it is reset to 1 before
        // any label here is built.
        GameData.hudFont.getData().setScale(1F);
        final Label powerTitleLabel = new Label(getTitleText(), defaultLabelStyle);
        powerTitleLabel.setPosition(16F, 600F);
        powerTitleLabel.setSize(1120F, 32F);
        powerTitleLabel.setWrap(true);

        // Create and initialize power icon image.
        final Image powerIcon = new Image(
            assets.get(
                "icon_power_" + GameSettings.character + ".png",
                Texture.class
            )
        );
        powerIcon.setSize(105F, 118F);
        // Leaves 64 units above the icon: y = 648 - (118 + 64) = 466.
        powerIcon.setPosition(16F, 648F - (powerIcon.getHeight() + 64F));

        // Create power name, type and stats labels, using default label style.
        final Label powerNameLabel = new Label(getPowerName(), defaultLabelStyle);
        powerNameLabel.setPosition(132F, 559F);
        powerNameLabel.setSize(451F, 38F);
        final Label powerTypeLabel = new Label(getPowerTypeText(), defaultLabelStyle);
        powerTypeLabel.setPosition(132F, 482F);
        powerTypeLabel.setSize(451F, 77F);
        final Label powerStatsLabel = new Label(getStatsText(), defaultLabelStyle);
        powerStatsLabel.setPosition(23F, 373F);
        powerStatsLabel.setSize(1114F, 89F);
        // Kept as a field because the slider listener moves it up and down.
        descriptionLabel = new Label(getDescriptionText(), defaultLabelStyle);
        descriptionLabel.setPosition(16F, 24F);
        descriptionLabel.setSize(1028F, 339F);
        descriptionLabel.setWrap(true);
        // Align top-left.
        descriptionLabel.setAlignment(Align.topLeft);

        // Create and initialize background image.
        final TextureRegion backgroundTexture = new TextureRegion(assets.get("black.png", Texture.class));
        final TextureRegionDrawable backgroundDrawable = new TextureRegionDrawable(backgroundTexture);
        final Image backgroundImage = new Image(backgroundDrawable);
        // Covers from y 370 up past the top edge (370 + 640 = 1010), the header area above the
        // description.
        backgroundImage.setPosition(0F, 370F);
        backgroundImage.setSize(1152F, 640F);

        // Create and fill slider components, slider style and slider widget that scrolls the description.
        final TextureRegionDrawable joystickBackgroundDrawable = new TextureRegionDrawable(assets.get("joystick_back.png", Texture.class));
        final TextureRegionDrawable joystickKnobDrawable = new TextureRegionDrawable(assets.get("joystick_knob.png", Texture.class));
        final Slider.SliderStyle joystickStyle = new Slider.SliderStyle(joystickBackgroundDrawable, joystickKnobDrawable);
        joystick = new Slider(0F, 1F, 0.01F, true, joystickStyle);
        joystick.setValue(joystick.getMaxValue());
        // Placed just right of the description: x = 16 + 1028 + 16 = 1060. It shares the label's
        // bottom y of 24 and its height of 339.
        joystick.setPosition(
            descriptionLabel.getX() + descriptionLabel.getWidth() + 16F,
            descriptionLabel.getY()
        );
        joystick.setSize(64F, descriptionLabel.getHeight());
        joystick.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                // The label's y is 24 plus 150 per unit of this difference, so 0 gives 24, 0.5
                // gives 99 and 1 gives 174.
                final float sliderValue = joystick.getMaxValue() - joystick.getValue();
                descriptionLabel.setY((sliderValue * 150F) + 24F);
            }
        });

        // Add elements to stage.
        stage.addActor(descriptionLabel);
        // Order matters here. Actors draw in the order they are added, so this background, added
        // after the description, covers any text scrolled above y 370. The header widgets added
        // later draw on top of it.
        stage.addActor(backgroundImage);
        stage.addActor(powerIcon);
        stage.addActor(powerTitleLabel);
        stage.addActor(powerNameLabel);
        stage.addActor(powerTypeLabel);
        stage.addActor(powerStatsLabel);
        stage.addActor(joystick);
        stage.addActor(backButton);
    }

    /**
     * Returns text should be displayed as power name.
     * @return Power name text.
     */
    private String getPowerName()
    {
        // The format text takes one string argument. The name key depends on
        // GameSettings.character, so character 2 reads info_screen_power_name_p2.
        return String.format(
            GameData.getText("info_screen_power_name_format"),
            GameData.getText("info_screen_power_name_p" + GameSettings.character)
        );
    }

    /**
     * Returns text should be displayed as power type.
     * @return Power type text.
     */
    private String getPowerTypeText()
    {
        // An active character shows the active type text; any other shows the passive one.
        return GameData.getText(GameData.getSelectedCharacter().isActive() ? "info_screen_power_type_active" : "info_screen_power_type_passive");
    }

    /**
     * Returns text should be displayed as power stats text.
     * @return Power stats text.
     */
    private String getStatsText()
    {
        // Load power stats format.
        final String powerStatsFormat = GameData.getText("info_screen_stats_format");

        // Load power stats data.
        final CharacterInfo playerCharacter = GameData.getSelectedCharacter();
        final int damage = playerCharacter.getDamage();
        final long attackCooldown = playerCharacter.getAttackCooldown();
        // The stats format receives damage, cooldown and speed in that order, and its placeholders
        // must follow the same order.
        final int playerSpeed = playerCharacter.getSpeed();

        // Encode power stats text.
        return String.format(powerStatsFormat, damage, attackCooldown, playerSpeed);
    }

    /**
     * Returns text should be displayed as power description.
     * @return Power description.
     */
    private String getDescriptionText()
    {
        // Return current selected player character about description.
        return GameData.getText("info_screen_text_p" + GameSettings.character);
    }

    /**
     * Returns text should be displayed as power title.
     * @return Character name.
     */
    private String getTitleText()
    {
        // Return current selected player character name.
        return GameData.getText("p" + GameSettings.character + "_name");
    }

    @Override
    public void show()
    {

    }

    /**
     * Actors are advanced before the clear and draw, so each frame shows state already updated for
     * that frame.
     */
    @Override
    public void render(float delta)
    {
        // Update current stage.
        stage.act();

        // Update game screen.
        ScreenUtils.clear(Color.BLACK);
        stage.draw();
    }

    /**
     * Passing false keeps the camera where it is instead of recentering it.
     */
    @Override
    public void resize(int width, int height)
    {
        // Just update viewport if window resizes.
        stage.getViewport().update(width, height, false);
    }

    @Override
    public void pause()
    {

    }

    @Override
    public void resume()
    {

    }

    @Override
    public void hide()
    {

    }

    /**
     * Game never calls this; the stage is freed before each switch instead.
     */
    @Override
    public void dispose()
    {

    }

    /**
     * Disposes current game screen stage.
     */
    public void disposeScreen()
    {
        // Dispose stage.
        stage.dispose();
    }
}
