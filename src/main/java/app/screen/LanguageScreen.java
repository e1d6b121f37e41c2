package app.screen;

import app.game.GameData;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.utils.ScreenUtils;

import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Class that represents language choose screen.
 */
public final class LanguageScreen implements Screen
{
    // Main stage and UI components.
    private final Stage stage;

    /**
     * Creates language screen instance, sets stage to app input, loads required UI.
     */
    public LanguageScreen()
    {
        // Create stage and load required components.
        stage = new Stage(new StretchViewport(1152F, 648F));
        // The stage must be the input processor, or none of the boxes receive clicks.
        Gdx.input.setInputProcessor(stage);

        // Create default check box style (for Russian).
        final CheckBox.CheckBoxStyle russianButtonStyle = new CheckBox.CheckBoxStyle();
        russianButtonStyle.font = GameData.hudFont;
        russianButtonStyle.fontColor = Color.BLACK;
        // All five styles share the one hud font, so every setScale call here writes the same
        // value. The last call before layout is the one that applies.
        GameData.hudFont.getData().setScale(1.5F);
        russianButtonStyle.checkboxOn = new TextureRegionDrawable(GameData.assets.get("ru.png", Texture.class));
        russianButtonStyle.up = new TextureRegionDrawable(GameData.assets.get("joystick_back.png", Texture.class));

        // Create Russian check box and handle state changes.
        final CheckBox russianCheckBox = new CheckBox("\u0420\u0443\u0441\u0441\u043a\u0438\u0439", russianButtonStyle);
        // Three columns 365 units apart (333 wide plus a 32 gap) at x = 44, 409 and 774. The
        // second row sits at y 244, 96 below the first.
        russianCheckBox.setPosition(44F, 340F);
        russianCheckBox.setSize(333F, 64F);
        russianCheckBox.getLabelCell().padLeft(32F);
        russianCheckBox.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Set language property, save it to preferences and start new screen.
                GameSettings.language = 0;
                // The index must be set before saveLanguage, because that method writes
                // GameSettings.language to preferences. Boxes store 0 to 4 in the order they are
                // created.
                saveLanguage();
                // saveLanguage has already disposed the stage, so the next screen is built only
                // after this stage is gone.
                GameData.game.setScreen(new MainMenuScreen());
            }
        });

        // Create default check box style (for English).
        final CheckBox.CheckBoxStyle enButtonStyle = new CheckBox.CheckBoxStyle();
        enButtonStyle.font = GameData.hudFont;
        enButtonStyle.fontColor = Color.BLACK;
        GameData.hudFont.getData().setScale(1.5F);
        enButtonStyle.checkboxOn = new TextureRegionDrawable(GameData.assets.get("uk.png", Texture.class));
        enButtonStyle.up = new TextureRegionDrawable(GameData.assets.get("joystick_back.png", Texture.class));

        // Create English check box and handle state changes.
        final CheckBox enCheckBox = new CheckBox("English", enButtonStyle);
        // Middle column of the first row.
        enCheckBox.setPosition(409F, 340F);
        enCheckBox.setSize(333F, 64F);
        enCheckBox.getLabelCell().padLeft(32F);
        enCheckBox.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Set language property, save it to preferences and start new screen.
                GameSettings.language = 1;
                // saveLanguage runs first and stores index 1.
                saveLanguage();
                GameData.game.setScreen(new MainMenuScreen());
            }
        });

        // Create default check box style (for German).
        final CheckBox.CheckBoxStyle deButtonStyle = new CheckBox.CheckBoxStyle();
        deButtonStyle.font = GameData.hudFont;
        deButtonStyle.fontColor = Color.BLACK;
        GameData.hudFont.getData().setScale(1.5F);
        deButtonStyle.checkboxOn = new TextureRegionDrawable(GameData.assets.get("de.png", Texture.class));
        deButtonStyle.up = new TextureRegionDrawable(GameData.assets.get("joystick_back.png", Texture.class));

        // Create German check box and handle state changes.
        final CheckBox deCheckBox = new CheckBox("Deutsch", deButtonStyle);
        deCheckBox.setPosition(774F, 340F);
        deCheckBox.setSize(333F, 64F);
        deCheckBox.getLabelCell().padLeft(32F);
        deCheckBox.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Set language property, save it to preferences and start new screen.
                GameSettings.language = 2;
                // saveLanguage runs first and stores index 2.
                saveLanguage();
                GameData.game.setScreen(new MainMenuScreen());
            }
        });

        // Create default check box style (for Spanish).
        final CheckBox.CheckBoxStyle spButtonStyle = new CheckBox.CheckBoxStyle();
        spButtonStyle.font = GameData.hudFont;
        spButtonStyle.fontColor = Color.BLACK;
        GameData.hudFont.getData().setScale(1.5F);
        spButtonStyle.checkboxOn = new TextureRegionDrawable(GameData.assets.get("sp.png", Texture.class));
        spButtonStyle.up = new TextureRegionDrawable(GameData.assets.get("joystick_back.png", Texture.class));

        // Create Spanish check box and handle state changes.
        final CheckBox spCheckBox = new CheckBox("Espa\u00f1ol", spButtonStyle);
        // First column of the second row.
        spCheckBox.setPosition(44F, 244F);
        spCheckBox.setSize(333F, 64F);
        spCheckBox.getLabelCell().padLeft(32F);
        spCheckBox.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Set language property, save it to preferences and start new screen.
                GameSettings.language = 3;
                // saveLanguage runs first and stores index 3.
                saveLanguage();
                GameData.game.setScreen(new MainMenuScreen());
            }
        });

        // Create default check box style (for French).
        final CheckBox.CheckBoxStyle frButtonStyle = new CheckBox.CheckBoxStyle();
        frButtonStyle.font = GameData.hudFont;
        frButtonStyle.fontColor = Color.BLACK;
        GameData.hudFont.getData().setScale(1.5F);
        frButtonStyle.checkboxOn = new TextureRegionDrawable(GameData.assets.get("fr.png", Texture.class));
        frButtonStyle.up = new TextureRegionDrawable(GameData.assets.get("joystick_back.png", Texture.class));

        // Create French check box and handle state changes.
        final CheckBox frCheckBox = new CheckBox("Fran\u00e7ais", frButtonStyle);
        frCheckBox.setPosition(409F, 244F);
        frCheckBox.setSize(333F, 64F);
        frCheckBox.getLabelCell().padLeft(32F);
        frCheckBox.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Set language property, save it to preferences and start new screen.
                GameSettings.language = 4;
                // saveLanguage runs first and stores index 4.
                saveLanguage();
                GameData.game.setScreen(new MainMenuScreen());
            }
        });

        // Add components to stage.
        stage.addActor(russianCheckBox);
        stage.addActor(enCheckBox);
        stage.addActor(deCheckBox);
        stage.addActor(spCheckBox);
        stage.addActor(frCheckBox);
    }

    /**
     * Disposes current stage and save current language as setting to preferences.
     */
    private void saveLanguage()
    {
        // Dispose stage.
        disposeStage();

        // Load and flush to preferences.
        final Preferences playerPreferences = Gdx.app.getPreferences("krprefs");
        // The value is stored under "language" in the "krprefs" preferences. Preferences reach
        // storage only on flush, so the next line is required.
        playerPreferences.putInteger("language", GameSettings.language);
        playerPreferences.flush();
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
    public void disposeStage()
    {
        // Dispose stage.
        stage.dispose();
    }
}
