package app.screen;

import app.game.GameData;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ScreenUtils;

import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Class that represents game splash screen.
 */
public final class SplashScreen implements Screen
{
    // Main stage and UI components.
    private final Stage stage;
    private final Label statusLabel;
    /**
     * Made directly from the file rather than through GameData.assets, so this screen owns it and
     * must free it.
     */
    private final Texture splashTexture;

    /**
     * Creates splash screen instance, sets stage to app input and loads game data and settings.
     */
    public SplashScreen()
    {
        // Create stage and load required components.
        stage = new Stage(new StretchViewport(1152F, 648F));
        Gdx.input.setInputProcessor(stage);

        // Create label that will display loading progress.
        final Label.LabelStyle defaultLabelStyle = new Label.LabelStyle();
        defaultLabelStyle.font = GameData.hudFont;
        defaultLabelStyle.fontColor = Color.WHITE;
        // The hud font is shared between screens, so its scale is reset before the label is built.
        GameData.hudFont.getData().setScale(1F);
        statusLabel = new Label("", defaultLabelStyle);
        statusLabel.setPosition(0F, 0F);
        statusLabel.setSize(1152F, 64F);
        // Align center.
        statusLabel.setAlignment(Align.center);
        statusLabel.setWrap(false);

        // Create and initialize splash screen icon.
        splashTexture = new Texture("splash.png");
        final Image splashImage = new Image(splashTexture);
        splashImage.setSize(310F, 310F);
        // Centered on the 1152 by 648 area: x = 576 - 155 = 421, y = 324 - 155 = 169.
        splashImage.setPosition(
            576F - (splashImage.getWidth() / 2F),
            324F - (splashImage.getHeight() / 2F)
        );

        // Add components to stage.
        stage.addActor(splashImage);
        stage.addActor(statusLabel);

        // Load game data and settings.
        GameData.load();
        GameSettings.load();
    }

    @Override
    public void show()
    {

    }

    @Override
    public void render(float delta)
    {
        // Check assets loading state, if loaded - start logo screen.
        final AssetManager assets = GameData.assets;
        // Checked every frame until loading finishes; until then the label below shows progress.
        if (assets.update())
        {
            // Start logo screen.
            disposeScreen();
            GameData.game.setScreen(new LogoScreen());
            // Return so the disposed stage is neither acted on nor drawn during this frame.
            return;
        }

        // Update assets loading progress label.
        statusLabel.setText(String.valueOf(assets.getProgress()));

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
     * Disposes current game screen components and assets.
     */
    public void disposeScreen()
    {
        // Dispose stage.
        stage.dispose();
        // Disposing the stage does not free textures used by its images, so this one is released
        // separately.
        splashTexture.dispose();
    }
}
