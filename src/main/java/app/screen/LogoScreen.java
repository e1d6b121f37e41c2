package app.screen;

import app.game.GameData;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;

import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Class that represents game logo screen.
 */
public final class LogoScreen implements Screen
{
    // Main stage and UI components.
    private float elapsedTime = 0F;
    private final Stage stage;

    /**
     * Creates logo screen instance, sets stage to app input.
     */
    public LogoScreen()
    {
        // Create stage and load required components.
        stage = new Stage(new StretchViewport(1152F, 648F));
        Gdx.input.setInputProcessor(stage);

        // Create default label style and initialize company name label.
        final Label.LabelStyle companyLabelStyle = new Label.LabelStyle();
        companyLabelStyle.font = GameData.hudFont;
        companyLabelStyle.fontColor = Color.WHITE;
        // The hud font is shared between screens, so its scale is reset before the label is built.
        GameData.hudFont.getData().setScale(1F);
        final Label companyNameLabel = new Label("(C)Sample Games 2016-2025", companyLabelStyle);
        companyNameLabel.setPosition(0F, 128F);
        companyNameLabel.setSize(1152F, 64F);
        // Align center.
        companyNameLabel.setAlignment(Align.center);
        companyNameLabel.setWrap(false);

        // Create and initialize company logo image.
        final Image companyLogo = new Image(GameData.assets.get("hd_logo.png", Texture.class));
        companyLogo.setSize(224F, 190F);
        // Centered: x = 576 - 112 = 464, y = 324 - 95 = 229.
        companyLogo.setPosition(
            576F - (companyLogo.getWidth() / 2F),
            324F - (companyLogo.getHeight() / 2F)
        );

        // Add show up action to logo.
        companyLogo.addAction(
            Actions.sequence(
                Actions.fadeOut(0F),
                Actions.fadeIn(1.2F)
            )
        );

        // Add components to stage.
        stage.addActor(companyLogo);
        stage.addActor(companyNameLabel);
    }

    @Override
    public void show()
    {

    }

    @Override
    public void render(float delta)
    {
        // Add delta time to elapsed time and check if logo screen finished.
        elapsedTime += delta;
        // Switches once accumulated frame time passes 1.5 seconds, whatever state the logo fade is
        // in.
        if (elapsedTime > 1.5F)
        {
            // Start menu screen, or language screen if no language is chosen yet.
            disposeScreen();
            // A language of -1 or below means none has been chosen yet, so the language screen
            // comes first.
            GameData.game.setScreen(
                (GameSettings.language > -1) ?
                new MainMenuScreen() :
                new LanguageScreen()
            );
            // Return so the disposed stage is neither acted on nor drawn during this frame.
            return;
        }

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
     * Disposes current game screen stage.
     */
    public void disposeScreen()
    {
        // Dispose stage.
        stage.dispose();
    }
}
