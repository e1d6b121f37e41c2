package app.screen;

import app.game.GameData;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.utils.ScreenUtils;

import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Class that represents screen with all available game maps.
 */
public final class MapScreen implements Screen
{
    // Main stage and UI components.
    private final Stage stage;

    /**
     * Creates maps screen instance, sets stage to app input, loads required UI.
     */
    public MapScreen()
    {
        // Create stage and load required components.
        stage = new Stage(new StretchViewport(1152F, 648F));
        // The stage must be the input processor, or the previews and buttons get no clicks.
        Gdx.input.setInputProcessor(stage);

        // Create and initialize back button.
        final Image backButton = new Image(GameData.assets.get("button_back.png", Texture.class));
        backButton.setSize(64F, 64F);
        // Top-right corner with a 16 unit margin: x = 1072, y = 648 - 80 = 568.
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
                GameData.game.setScreen(new MainMenuScreen());
            }
        });

        // Create first map (Ruins) preview image.
        final Image ruinsImage = new Image(GameData.assets.get("preview_ruin.png", Texture.class));
        ruinsImage.setSize(250F, 250F);
        // The three previews sit 346 units apart (250 wide plus a 96 gap) at x = 105, 451 and 797.
        // Each is centered vertically at y = 324 - 125 = 199.
        ruinsImage.setPosition(
            105F,
            324F - (ruinsImage.getHeight() / 2F)
        );
        // The preview and the button for the same map set the same level. Ruins, Center and Frost
        // use 1, 2 and 3.
        ruinsImage.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Handle image click. Choose difficulty on desired map.
                GameSettings.level = 1;
                // The level is a static setting written before DifficultyScreen constructs
                // GameScreen, so its constructor already sees it.
                disposeScreen();
                GameData.game.setScreen(new DifficultyScreen());
            }
        });

        // Create second map (Center) preview image.
        final Image centerImage = new Image(GameData.assets.get("preview_center.png", Texture.class));
        centerImage.setSize(250F, 250F);
        centerImage.setPosition(
            451F,
            324F - (centerImage.getHeight() / 2F)
        );
        centerImage.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Handle image click. Choose difficulty on desired map.
                GameSettings.level = 2;
                // Set to 2 above, before the stage is disposed and the difficulty screen is built.
                disposeScreen();
                GameData.game.setScreen(new DifficultyScreen());
            }
        });

        // Create third map (Frost) preview image.
        final Image frostImage = new Image(GameData.assets.get("preview_frost.png", Texture.class));
        frostImage.setSize(250F, 250F);
        frostImage.setPosition(
            797F,
            324F - (frostImage.getHeight() / 2F)
        );
        frostImage.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Handle image click. Choose difficulty on desired map.
                GameSettings.level = 3;
                // Set to 3 above, before the stage is disposed and the difficulty screen is built.
                disposeScreen();
                GameData.game.setScreen(new DifficultyScreen());
            }
        });

        // Create default text button style
        final TextButton.TextButtonStyle defaultTextButtonStyle = new TextButton.TextButtonStyle();
        defaultTextButtonStyle.font = GameData.hudFont;
        defaultTextButtonStyle.fontColor = Color.BLACK;
        // Scale 2 is written to the shared hud font before the buttons below are built, so their
        // text uses it.
        GameData.hudFont.getData().setScale(2F);
        defaultTextButtonStyle.up = new TextureRegionDrawable(GameData.assets.get("joystick_back.png", Texture.class));

        // Create Ruins text button and handle state changes.
        final TextButton ruinsButton = new TextButton(getRuinsText(), defaultTextButtonStyle);
        // Each button sits under its matching preview, with the same x and width, at y 96.
        ruinsButton.setPosition(
            105F,
            96F
        );
        ruinsButton.setSize(250F, 64F);
        ruinsButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Handle button click. Choose difficulty on desired map.
                GameSettings.level = 1;
                disposeScreen();
                GameData.game.setScreen(new DifficultyScreen());
            }
        });

        // Create Center text button and handle state changes.
        final TextButton centerButton = new TextButton(getCenterText(), defaultTextButtonStyle);
        centerButton.setPosition(
            451F,
            96F
        );
        centerButton.setSize(250F, 64F);
        centerButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Handle button click. Choose difficulty on desired map.
                GameSettings.level = 2;
                disposeScreen();
                GameData.game.setScreen(new DifficultyScreen());
            }
        });

        // Create Frost text button and handle state changes.
        final TextButton frostButton = new TextButton(getFrostText(), defaultTextButtonStyle);
        frostButton.setPosition(
            797F,
            96F
        );
        frostButton.setSize(250F, 64F);
        frostButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Handle button click. Choose difficulty on desired map.
                GameSettings.level = 3;
                disposeScreen();
                GameData.game.setScreen(new DifficultyScreen());
            }
        });

        // Add components to stage.
        stage.addActor(ruinsImage);
        stage.addActor(centerImage);
        stage.addActor(frostImage);
        stage.addActor(ruinsButton);
        stage.addActor(centerButton);
        stage.addActor(frostButton);
        stage.addActor(backButton);
    }

    /**
     * Returns text should be displayed on Ruins map button.
     * @return First button text.
     */
    private String getRuinsText()
    {
        return GameData.getText("map_screen_ruins");
    }

    /**
     * Returns text should be displayed on Center map button.
     * @return Second button text.
     */
    private String getCenterText()
    {
        return GameData.getText("map_screen_center");
    }

    /**
     * Returns text should be displayed on Frost map button.
     * @return Third button text.
     */
    private String getFrostText()
    {
        return GameData.getText("map_screen_frost");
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
     * Disposes current game screen stage.
     */
    public void disposeScreen()
    {
        // Dispose stage.
        stage.dispose();
    }
}
