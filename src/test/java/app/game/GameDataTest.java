/*
 * Checks that loading fills the character table, the language texts and the textures, and that the
 * HUD font can draw every character the texts use.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import app.Headless;

class GameDataTest {
    @Test
    void loadsCharactersTextsAndTextures() {
        Headless.loadGame();

        // The cosmetics array must have one slot per character.
        assertEquals(10, GameData.getCharacterCount());
        assertEquals(GameData.getCharacterCount(), GameSettings.cosmetics.length);
        // Text lookup yields null until a language index is set.
        assertNull(GameData.getText("yes"), "no language chosen yet");
        // GameSettings.language is shared static state, so this test leaves it at 2.
        GameSettings.language = 1;
        assertEquals("Yes", GameData.getText("yes"));
        GameSettings.language = 2;
        assertEquals("Ja", GameData.getText("yes"));
        assertNotNull(GameData.assets.get("p1_c1_idle_1.png", Texture.class));
        assertTrue(GameData.hudFont.getLineHeight() > 0);
    }

    @Test
    void hudFontHasAGlyphForEveryText() {
        Headless.loadGame();

        // The language names LanguageScreen writes, then every text in every language
        StringBuilder texts = new StringBuilder("Русский English Deutsch Español Français");
        // Read from the local file system; each entry holds an id plus one text per language.
        for (JsonValue line : new JsonReader().parse(Gdx.files.local("lines.json"))) {
            for (JsonValue text : line) {
                // The id is a key, not shown text, so it needs no glyph.
                if (!text.name.equals("id")) texts.append(text.asString());
            }
        }
        for (char c : texts.toString().toCharArray()) {
            // A null glyph means the font cannot draw that character.
            assertNotNull(GameData.hudFont.getData().getGlyph(c), "no glyph for '" + c + "'");
        }
    }
}
