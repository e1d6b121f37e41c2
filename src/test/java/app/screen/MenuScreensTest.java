/*
 * Exercises the menu screens end to end on a headless game: each test shows a screen through
 * GameData.game.setScreen, recovers the stage that screen installed as the input processor from
 * the spied Gdx.input, and fires touch events at actors picked by their index in that stage's
 * actor list. Assertions then read GameSettings, the shared preferences store and the game's
 * current screen. Static state carries across tests: setUp puts language and character back to 1,
 * and clearPrefs wipes the preferences after each test, so a test that needs a stored value writes
 * it itself. The indices follow the order each screen adds its actors, so reordering a screen's
 * layout breaks these tests.
 */
package app.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import app.Headless;
import app.game.GameData;
import app.game.GameSettings;

/** Drives the menu screens headless, clicking their actors as a player would. */
class MenuScreensTest {
    @BeforeEach
    void setUp() {
        Headless.loadGame();
        // Each screen hands its stage to Gdx.input; the spy lets the tests reach it.
        if (!mockingDetails(Gdx.input).isSpy()) Gdx.input = spy(Gdx.input);
        // Tests start from a chosen language and character 1; a test that needs "no language
        // chosen" sets -1 itself.
        GameSettings.language = 1;
        GameSettings.character = 1;
    }

    @AfterEach
    void clearPrefs() {
        // Clear only changes the in-memory values; the flush writes the empty store back so the
        // next test reads no stale keys.
        prefs().clear();
        prefs().flush();
    }

    private static Preferences prefs() {
        // The same named store the screens write to, as the key checks in the tests show.
        return Gdx.app.getPreferences("krprefs");
    }

    private static Screen screen() {
        return GameData.game.getScreen();
    }

    /** Shows the screen as the game does and returns its actors. */
    private static Array<Actor> show(Screen screen) {
        // setScreen runs the screen's show, which is where its stage becomes the input processor,
        // so actors() can be read right after.
        GameData.game.setScreen(screen);
        return actors();
    }

    /** The actors of the stage last made the input processor, in the order added. */
    private static Array<Actor> actors() {
        ArgumentCaptor<InputProcessor> set = ArgumentCaptor.forClass(InputProcessor.class);
        // The captor records every setInputProcessor call since the spy was made, and getValue
        // returns the last one, so this is the stage of the screen shown most recently. It fails
        // if no screen has set a processor yet, and the cast fails if the last processor is not a
        // Stage.
        verify(Gdx.input, atLeastOnce()).setInputProcessor(set.capture());
        return ((Stage) set.getValue()).getActors();
    }

    /** Touches the middle of the actor and lifts the finger there. */
    private static void click(Actor actor) {
        // The centre is converted from actor-local to stage coordinates because the event carries
        // stage coordinates. For example, a 200 by 60 actor placed at stage (100, 300) is touched
        // at (200, 330).
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // touchDown must come before touchUp: a click listener only reports a click for a touchUp
        // that follows its own touchDown inside the actor. Firing on the actor itself skips the
        // stage's hit test, so other actors overlapping it cannot take the touch.
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(at.x);
            event.setStageY(at.y);
            actor.fire(event);
        }
    }

    private static String text(Actor actor) {
        // Both kinds return a CharSequence, and String.valueOf turns it into a String that
        // assertEquals can compare. Any other actor type throws ClassCastException.
        return String.valueOf(actor instanceof TextButton ? ((TextButton) actor).getText() : ((Label) actor).getText());
    }

    private static Texture texture(Object drawable) {
        // Accepts only TextureRegionDrawable. The tests compare the result by identity with the
        // texture held by GameData.assets.
        return ((TextureRegionDrawable) drawable).getRegion().getTexture();
    }

    @Test
    void splashLoadsTheGameAndGoesToTheLogoWhenLoadingEnds() {
        // The money value is written before the splash loads, so that GameSettings.money can only
        // become 9 by being read back from preferences.
        prefs().putInteger("money", 9);
        prefs().flush();
        // GameData is loaded once already by Headless; loading twice would list every character twice.
        try (MockedStatic<GameData> data = mockStatic(GameData.class,
                call -> call.getMethod().getName().equals("load") ? null : call.callRealMethod())) {
            show(new SplashScreen());
            data.verify(GameData::load);
        }
        assertEquals(9, GameSettings.money);
        // Puts back the language setUp chose, in case loading replaced it with what the cleared
        // store holds.
        GameSettings.language = 1;

        // A single frame after loading is expected to hand over to the logo screen.
        screen().render(0F);
        assertInstanceOf(LogoScreen.class, screen());
    }

    @Test
    void logoFadesInThenOpensLanguageUntilOneIsChosenElseTheMenu() {
        GameSettings.language = -1;
        Actor logo = show(new LogoScreen()).get(0);
        // The zero-time act starts the logo's actions before any time passes. After 0.6 s the
        // alpha is about 0.5, which fits a linear fade-in of roughly 1.2 s.
        logo.getStage().act(0F);
        logo.getStage().act(0.6F);
        assertEquals(0.5F, logo.getColor().a, 0.01F);
        // 1.3 s of rendering still shows the logo, while 1.6 s in total opens the language screen
        // because language is -1. The switch therefore comes between those two times.
        screen().render(1.3F);
        assertInstanceOf(LogoScreen.class, screen());
        screen().render(0.3F);
        assertInstanceOf(LanguageScreen.class, screen());

        // Once a language is chosen, the same logo screen goes to the main menu instead.
        GameSettings.language = 2;
        show(new LogoScreen());
        screen().render(2F);
        assertInstanceOf(MainMenuScreen.class, screen());
    }

    @Test
    void languageClickStoresItAndOpensTheMenuInThatLanguage() {
        GameSettings.language = -1;
        // The third actor of the language screen is the choice that stores language 2.
        click(show(new LanguageScreen()).get(2));

        assertEquals(2, GameSettings.language);
        assertEquals(2, prefs().getInteger("language", -1));
        assertInstanceOf(MainMenuScreen.class, screen());
        // Actor 7 of the newly shown menu is the play button, whose text now comes from the chosen
        // language.
        assertEquals("Spielen", text(actors().get(7)));
    }

    @Test
    void mainMenuNamesTheCharacterOverTheSpinnerAndOpensEachScreen() {
        GameSettings.character = 2;
        Array<Actor> menu = show(new MainMenuScreen());
        // Actor 2 holds the selected character's name, and actor 1 is the spinner, which turns 18
        // degrees in one second of act.
        assertEquals("Phoenix", text(menu.get(2)));
        menu.get(1).getStage().act(1F);
        assertEquals(18F, menu.get(1).getRotation(), 0.01F);

        Class<?>[] opens = {SettingsScreen.class, CommunityScreen.class, CharacterSelectScreen.class, MapScreen.class};
        // Actors 4 to 7 open the screens in the order of opens. A fresh menu is shown for each
        // click because every click leaves the menu.
        for (int i = 0; i < opens.length; i++) {
            click(show(new MainMenuScreen()).get(4 + i));
            assertInstanceOf(opens[i], screen());
        }
    }

    @Test
    void settingsTogglesFollowTheirTextAndBackStoresThem() {
        // Each starting value is the opposite of what one click should produce, so every click is
        // seen to flip its setting.
        GameSettings.showFps = false;
        GameSettings.shakeEnabled = true;
        GameSettings.deadzoneEnabled = true;
        Array<Actor> settings = show(new SettingsScreen());
        click(settings.get(0));
        click(settings.get(1));
        click(settings.get(2));
        ((Slider) settings.get(4)).setValue(0.25F);
        // Button texts are expected to follow the toggles only after a frame has rendered.
        screen().render(0F);
        assertEquals("Show FPS: Yes", text(settings.get(0)));
        assertEquals("Camera shake: No", text(settings.get(1)));

        // Actor 5 stores all four settings and returns to the menu. Each getBoolean default is the
        // opposite of the expected value, so a key that was never written fails the check.
        click(settings.get(5));
        assertTrue(prefs().getBoolean("showFps", false));
        assertFalse(prefs().getBoolean("shakeEnabled", true));
        assertFalse(prefs().getBoolean("deadzoneEnabled", true));
        assertEquals(0.25F, prefs().getFloat("volume", 1F), 0.001F);
        assertInstanceOf(MainMenuScreen.class, screen());
    }

    @Test
    void settingsLanguageButtonClearsTheLanguageAndOpensTheLanguageScreen() {
        // Actor 6 sets the language to -1, the same "not chosen" value the logo test uses, and
        // opens the language screen.
        click(show(new SettingsScreen()).get(6));
        assertEquals(-1, GameSettings.language);
        assertInstanceOf(LanguageScreen.class, screen());
    }

    @Test
    void communityRefreshesItsStatsEachFrame() {
        Array<Actor> rows = show(new CommunityScreen());
        // The values change after the screen is shown, so matching texts prove that the rows are
        // re-read on each render.
        GameSettings.money = 6;
        GameSettings.points = 2500;
        GameSettings.playTimeMillis = 7_200_000L;
        screen().render(0F);
        assertEquals("Money: 6", text(rows.get(0)));
        assertEquals("Score: 2500", text(rows.get(2)));
        // 2500 points give prestige 2, which fits one level per full 1000 points. 7,200,000 ms is
        // 7200 s, which is 2 h.
        assertEquals("Prestige: 2", text(rows.get(3)));
        assertEquals("Seconds played: 7200", text(rows.get(4)));
        assertEquals("Time played: 2 h", text(rows.get(5)));

        click(rows.get(6));
        assertInstanceOf(MainMenuScreen.class, screen());
    }

    @Test
    void characterClickSelectsItAndBackStoresIt() {
        // Character 3 wears cosmetic 2, so its button should show the p3_c2 idle texture.
        GameSettings.cosmetics[3] = 2;
        Array<Actor> select = show(new CharacterSelectScreen());
        // Actor 0 is a group with one button fewer than getCharacterCount. Button 0 belongs to
        // character 1, which is checked after setUp, and button 2 belongs to character 3.
        Array<Actor> buttons = ((Group) select.get(0)).getChildren();
        assertEquals(GameData.getCharacterCount() - 1, buttons.size);
        assertTrue(((Button) buttons.get(0)).isChecked());
        assertSame(GameData.assets.get("p3_c2_idle_1.png", Texture.class),
                texture(((ImageButton) buttons.get(2)).getStyle().imageUp));

        // A click checks the new button and unchecks the old one, so only one character stays
        // checked.
        click(buttons.get(2));
        assertEquals(3, GameSettings.character);
        assertTrue(((Button) buttons.get(2)).isChecked());
        assertFalse(((Button) buttons.get(0)).isChecked());

        // Actor 1 is back: it stores the selected character and returns to the menu.
        click(select.get(1));
        assertEquals(3, prefs().getInteger("character", 0));
        assertInstanceOf(MainMenuScreen.class, screen());
    }

    @Test
    void characterSliderScrollsTheListAndClothesAndInfoOpenTheirScreens() {
        Array<Actor> select = show(new CharacterSelectScreen());
        Slider slider = (Slider) select.get(4);
        // The list (actor 0) sits at y 280 when the slider is at 0 and at 140 when it is at 0.5,
        // which fits y = 280 × (1 − value).
        slider.setValue(0F);
        assertEquals(280F, select.get(0).getY(), 0.01F);
        slider.setValue(0.5F);
        assertEquals(140F, select.get(0).getY(), 0.01F);

        // Actor 2 opens the clothes screen, and actor 3 on a freshly shown select screen opens the
        // power info.
        click(select.get(2));
        assertInstanceOf(CosmeticScreen.class, screen());
        click(show(new CharacterSelectScreen()).get(3));
        assertInstanceOf(PowerInfoScreen.class, screen());
    }

    @Test
    void cosmeticArrowsStayWithinTheAmountAndBackStoresTheChoice() {
        // Character 1 starts at cosmetic 1, the lowest, so the previous arrow (actor 4) starts
        // hidden.
        GameSettings.cosmetics[1] = 1;
        Array<Actor> cosmetic = show(new CosmeticScreen());
        Actor prev = cosmetic.get(4), next = cosmetic.get(5);
        assertFalse(prev.isVisible());
        // Three clicks reach cosmetic 3, the highest for character 1, and this hides the next
        // arrow. The name, description and preview image (actors 6, 7 and 3) follow the choice.
        for (int i = 0; i < 3; i++) click(next);
        assertEquals(3, GameSettings.cosmetics[1]);
        assertFalse(next.isVisible());
        assertTrue(prev.isVisible());
        assertEquals("Golden", text(cosmetic.get(6)));
        assertEquals("Golden clothes.", text(cosmetic.get(7)));
        assertSame(GameData.assets.get("p1_c3_idle_1.png", Texture.class),
                texture(((Image) cosmetic.get(3)).getDrawable()));

        for (int i = 0; i < 3; i++) click(prev);
        assertEquals(1, GameSettings.cosmetics[1]);
        assertEquals("Default", text(cosmetic.get(6)));
        // This leaves character 1 at cosmetic 2. Character 9 is set directly to check that values
        // not changed on this screen are saved too.
        click(next);
        GameSettings.cosmetics[9] = 2;

        // Back writes one semicolon-separated entry per index up to getCharacterCount. Index 0
        // holds 0, and the last entry is expected to be character 9's value of 2.
        click(cosmetic.get(1));
        String saved = prefs().getString("cosmetics", "");
        assertTrue(saved.startsWith("0;2;") && saved.endsWith(";2"), saved);
        assertEquals(GameData.getCharacterCount(), saved.split(";").length);
        assertInstanceOf(CharacterSelectScreen.class, screen());
    }

    @Test
    void loadClampsStoredCosmeticsToOneAndEachCharactersAmount() {
        // Loading maps 0 to 1, 9 to 3 (character 1's highest), keeps 2, and maps -4 to 1. Each
        // stored value is clamped to between 1 and that character's amount, and index 0 is clamped
        // too.
        prefs().putString("cosmetics", "0;9;2;-4");
        prefs().flush();
        GameSettings.load();
        assertEquals(1, GameSettings.cosmetics[0]);
        assertEquals(3, GameSettings.cosmetics[1]);
        assertEquals(2, GameSettings.cosmetics[2]);
        assertEquals(1, GameSettings.cosmetics[3]);
    }

    @Test
    void powerInfoShowsTheCharactersPowerAndScrollsItsDescription() {
        Array<Actor> info = show(new PowerInfoScreen());
        // Actor 2 is the power icon, actor 3 the character's name, actor 5 how the power is used,
        // and actor 6 the stats, one per line.
        assertSame(GameData.assets.get("icon_power_1.png", Texture.class),
                texture(((Image) info.get(2)).getDrawable()));
        assertEquals("David", text(info.get(3)));
        assertEquals("Active: hold the button", text(info.get(5)));
        assertEquals("Damage: 1\nCooldown: 300 ms\nSpeed: 330", text(info.get(6)));
        ((Slider) info.get(7)).setValue(0F);
        assertEquals(174F, info.get(0).getY(), 0.01F);

        click(info.get(8));
        assertInstanceOf(CharacterSelectScreen.class, screen());
    }

    @Test
    void mapOpensDifficultyWhichSetsTheModeAndStartsTheGame() {
        // Map actor 2 sets level 3 and opens the difficulty screen, where actor 0 goes back. Each
        // call to actors() then reads the stage of whichever screen the click opened.
        click(show(new MapScreen()).get(2));
        assertEquals(3, GameSettings.level);
        assertInstanceOf(DifficultyScreen.class, screen());
        click(actors().get(0));
        assertInstanceOf(MapScreen.class, screen());

        click(actors().get(4));
        assertEquals(2, GameSettings.level);
        assertInstanceOf(DifficultyScreen.class, screen());
        // Actor 6 of the difficulty screen sets difficulty 4 and starts the level.
        click(actors().get(6));
        assertEquals(4, GameSettings.difficulty);
        assertInstanceOf(GameScreen.class, screen());
    }
}
