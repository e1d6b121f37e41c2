package app.screen;

import app.game.GameData;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;

import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Class that represents game main menu screen.
 */
public final class MainMenuScreen implements Screen
{
    // Main stage and UI components.
    private final Stage stage;

    /**
     * Creates main menu screen instance, sets stage to app input, loads required UI.
     */
    public MainMenuScreen()
    {
        // Create stage and load required components.
        stage = new Stage(new StretchViewport(1152F, 648F));
        // The stage must be the input processor, or the menu buttons get no clicks.
        Gdx.input.setInputProcessor(stage);

        // Create and initialize background images.
        final Image previewImage = new Image(GameData.assets.get("preview_back.png", Texture.class));
        previewImage.setSize(260F, 280F);
        // Centered on (576, 400): x = 576 - 130 = 446, y = 400 - 140 = 260.
        previewImage.setPosition(
            576F - (previewImage.getWidth() / 2F),
            400F - (previewImage.getHeight() / 2F)
        );
        previewImage.addAction(
            Actions.sequence(
                Actions.fadeOut(0F),
                Actions.fadeIn(1F)
            )
        );
        final Image spinnerImage = new Image(GameData.assets.get("spinner.png", Texture.class));
        spinnerImage.setSize(260F, 260F);
        // Same center as the preview: x = 446, y = 400 - 130 = 270.
        spinnerImage.setPosition(
            576F - (spinnerImage.getWidth() / 2F),
            400F - (spinnerImage.getHeight() / 2F)
        );
        // Rotation turns about the origin, which defaults to the bottom-left corner. Setting it to
        // the center (130, 130) keeps the spinner in place while it turns.
        spinnerImage.setOrigin(spinnerImage.getWidth() / 2F, spinnerImage.getHeight() / 2F);
        spinnerImage.addAction(
            Actions.sequence(
                Actions.fadeOut(0F),
                Actions.fadeIn(1F)
            )
        );
        // Add spinning action to spinner image.
        spinnerImage.addAction(
            Actions.forever(
                Actions.sequence(
                    Actions.rotateBy(360F, 20F)
                )
            )
        );

        // Create default label style and initialize player name label.
        final Label.LabelStyle defaultLabelStyle = new Label.LabelStyle();
        defaultLabelStyle.font = GameData.hudFont;
        defaultLabelStyle.fontColor = Color.WHITE;
        // The hud font is shared between screens, so its scale is reset before the label is built.
        GameData.hudFont.getData().setScale(1F);
        final Label playerNameLabel = new Label(getPlayerName(), defaultLabelStyle);
        // Same box as the preview image, so the centered, wrapped name sits over it.
        playerNameLabel.setSize(260F, 280F);
        playerNameLabel.setPosition(
            576F - (playerNameLabel.getWidth() / 2F),
            400F - (playerNameLabel.getHeight() / 2F)
        );
        // Align center.
        playerNameLabel.setAlignment(Align.center);
        playerNameLabel.setWrap(true);

        // Add show up action to player name.
        playerNameLabel.addAction(
            Actions.sequence(
                Actions.fadeOut(0F),
                Actions.fadeIn(1F)
            )
        );

        // Create and initialize quit button.
        final Image quitButton = new Image(GameData.assets.get("button_close.png", Texture.class));
        quitButton.setSize(67F, 67F);
        // Top-left corner: x = 16, y = 648 - (67 + 16) = 565.
        quitButton.setPosition(
            16F,
            648F - (quitButton.getHeight() + 16F)
        );
        quitButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Dispose current screen and quit from app on click.
                disposeScreen();
                // The stage is disposed first; the exit is only requested here and happens after
                // this frame.
                Gdx.app.exit();
            }
        });

        // Create and initialize settings button.
        final Image settingsButton = new Image(GameData.assets.get("button_settings.png", Texture.class));
        settingsButton.setSize(74F, 74F);
        // Top-right corner: x = 1152 - (74 + 16) = 1062, y = 648 - 90 = 558.
        settingsButton.setPosition(
            1152F - (settingsButton.getWidth() + 16F),
            648F - (settingsButton.getHeight() + 16F)
        );
        settingsButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Dispose current screen and start new on click.
                disposeScreen();
                GameData.game.setScreen(new SettingsScreen());
            }
        });

        // Create default text button style, shared by all menu buttons.
        final TextButton.TextButtonStyle defaultTextButtonStyle = new TextButton.TextButtonStyle();
        defaultTextButtonStyle.font = GameData.hudFont;
        defaultTextButtonStyle.fontColor = Color.BLACK;
        // The buttons share the label's font, so the scale is set to 1 again before they are
        // built.
        GameData.hudFont.getData().setScale(1F);
        defaultTextButtonStyle.up = new TextureRegionDrawable(GameData.assets.get("joystick_back.png", Texture.class));

        // Create community button and handle state changes.
        final TextButton communityButton = new TextButton(getCommunityText(), defaultTextButtonStyle);
        // Three buttons 365 units apart at x = 44, 409 and 774, all at y 80.
        communityButton.setPosition(44F, 80F);
        communityButton.setSize(333F, 64F);
        communityButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Dispose current screen and start new on click.
                disposeScreen();
                GameData.game.setScreen(new CommunityScreen());
            }
        });

        // Create character button and handle state changes.
        final TextButton characterButton = new TextButton(getCharacterText(), defaultTextButtonStyle);
        characterButton.setPosition(409F, 80F);
        characterButton.setSize(333F, 64F);
        characterButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Dispose current screen and start new on click.
                disposeScreen();
                GameData.game.setScreen(new CharacterSelectScreen());
            }
        });

        // Create play button and handle state changes.
        final TextButton playButton = new TextButton(getPlayText(), defaultTextButtonStyle);
        playButton.setPosition(774F, 80F);
        playButton.setSize(333F, 64F);
        playButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Dispose current screen and start new on click.
                disposeScreen();
                GameData.game.setScreen(new MapScreen());
            }
        });

        // Add components to stage.
        stage.addActor(previewImage);
        // Added after the preview so it draws on top; the name label added next draws over both.
        stage.addActor(spinnerImage);
        stage.addActor(playerNameLabel);
        stage.addActor(quitButton);
        stage.addActor(settingsButton);
        stage.addActor(communityButton);
        stage.addActor(characterButton);
        stage.addActor(playButton);
    }

    /**
     * Returns text should be displayed on character button.
     * @return Character button text.
     */
    private String getCharacterText()
    {
        return GameData.getText("menu_button_character");
    }

    /**
     * Returns text should be displayed on community button.
     * @return Community button text.
     */
    private String getCommunityText()
    {
        return GameData.getText("menu_button_community");
    }

    /**
     * Returns text should be displayed as player name.
     * @return Player name text.
     */
    private String getPlayerName()
    {
        // Shows the character's own name, not text looked up by key.
        return GameData.getSelectedCharacter().getName();
    }

    /**
     * Returns text should be displayed on play button.
     * @return Play button text.
     */
    private String getPlayText()
    {
        return GameData.getText("menu_button_play");
    }

    @Override
    public void show()
    {

    }

    @Override
    public void render(float delta)
    {
        // Update current stage.
        stage.act();

        // Update game screen.
        ScreenUtils.clear(Color.BLACK);
        stage.draw();
    }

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
     * Disposes current stage and components.
     */
    public void disposeScreen()
    {
        // Dispose stage.
        stage.dispose();
    }
}
