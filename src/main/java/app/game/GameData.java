/*
 * Shared static game data: the character definitions from characters.json, localized text lines
 * from lines.json, one AssetManager queue of textures and sounds, a HUD font and the Random that
 * GameUtils.randomInt draws from. load fills these and has to run before the getters and before
 * GameSettings is first touched, since GameSettings sizes its cosmetics array from
 * getCharacterCount. MainGame sets game in create and calls dispose when the application is
 * disposed.
 */
package app.game;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import com.badlogic.gdx.audio.Sound;

import com.badlogic.gdx.graphics.Texture;

import app.character.CharacterInfo;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public final class GameData {
    /**
     * Kept in JSON order, so a character's id is its index here. load only appends, so each call
     * adds every entry again.
     */
    private static final ArrayList<CharacterInfo> characters = new ArrayList<>();
    public static MainGame game = null;
    public static final Random random = new Random();

    public static final AssetManager assets = new AssetManager();
    /**
     * Built during class initialization, so the libGDX file system must be ready when GameData is
     * first used.
     */
    public static final BitmapFont hudFont = new BitmapFont(Gdx.files.internal("assets/hud.fnt"));
    private static final HashMap<String, String> texts = new HashMap<>();

    public static void dispose() {
        assets.dispose();
        hudFont.dispose();
    }

    /**
     * An id outside 0 to count - 1 makes the list throw IndexOutOfBoundsException.
     */
    public static CharacterInfo getCharacter(int id) {
        return characters.get(id);
    }

    public static int getCharacterCount() {
        return characters.size();
    }

    /**
     * Uses GameSettings.character as the id; its default of 1 is the second JSON entry.
     */
    public static CharacterInfo getSelectedCharacter() {
        return characters.get(GameSettings.character);
    }

    /**
     * For example, language 1 and key "menu" look up "1menu". With the default language -1 the key
     * begins with "-1", which load never stores, so the result is null, as it is for any unknown
     * key.
     */
    public static String getText(String key) {
        return texts.get(GameSettings.language + key);
    }

    /**
     * AssetManager.load only queues a file; the files are read later, when the manager is updated
     * or told to finish loading.
     */
    public static void load() {
        JsonReader jsonReader = new JsonReader();

        JsonValue jsonData = jsonReader.parse(Gdx.files.local("characters.json"));
        // A missing field takes the default shown.
        for (JsonValue info : jsonData) {
            String name = info.getString("logo_name", "noname");
            boolean powerType = info.getBoolean("power_type", false);
            int cosmeticAmount = info.getInt("cosmetic_amount", 1);
            float speed = info.getFloat("default_speed", 333);
            long attackCooldown = info.getLong("default_attack_cooldown", 330);
            int maxHealth = info.getInt("max_health", 1);
            int damage = info.getInt("damage", 1);
            int clip = info.getInt("clip", 60);

            CharacterInfo characterInfo = new CharacterInfo(name, cosmeticAmount, powerType, speed,
                    attackCooldown, maxHealth, damage, clip);
            characters.add(characterInfo);
        }

        assets.load("black.png", Texture.class);
        assets.load("box_1.png", Texture.class);
        assets.load("box_2.png", Texture.class);
        assets.load("box_3.png", Texture.class);
        assets.load("box_4.png", Texture.class);
        assets.load("box_5.png", Texture.class);
        assets.load("box_6.png", Texture.class);
        assets.load("button_back.png", Texture.class);
        assets.load("button_close.png", Texture.class);
        assets.load("button_clothes.png", Texture.class);
        assets.load("button_fire.png", Texture.class);
        assets.load("button_info.png", Texture.class);
        assets.load("button_reload.png", Texture.class);
        assets.load("button_settings.png", Texture.class);
        assets.load("button_turn.png", Texture.class);
        assets.load("button_use.png", Texture.class);
        assets.load("button_exit.png", Texture.class);
        assets.load("de.png", Texture.class);
        assets.load("floor_1.png", Texture.class);
        assets.load("floor_2.png", Texture.class);
        assets.load("floor_3.png", Texture.class);
        assets.load("floor_4.png", Texture.class);
        assets.load("floor_5.png", Texture.class);
        assets.load("floor_6.png", Texture.class);
        assets.load("floor_7.png", Texture.class);
        assets.load("floor_8.png", Texture.class);
        assets.load("floor_9.png", Texture.class);
        assets.load("fr.png", Texture.class);
        assets.load("gunshot.ogg", Sound.class);
        assets.load("gunshot.png", Texture.class);
        assets.load("hd_logo.png", Texture.class);
        assets.load("insidious.ogg", Sound.class);
        assets.load("joystick_back.png", Texture.class);
        assets.load("joystick_knob.png", Texture.class);
        assets.load("lucky.ogg", Sound.class);
        assets.load("medic_idle_1.png", Texture.class);
        assets.load("medic_idle_2.png", Texture.class);
        assets.load("medic_run_1.png", Texture.class);
        assets.load("metall_hit.ogg", Sound.class);
        assets.load("mind_control.ogg", Sound.class);
        assets.load("mind_control.png", Texture.class);
        // Starts at 1, so the first character gets no power icon or cosmetic sprites. A character
        // at index 2 with cosmetic_amount 2 queues icon_power_2.png, then p2_c1_idle_1.png,
        // p2_c1_idle_2.png and p2_c1_run_1.png, then the same three frames for p2_c2.
        for (int i=1; i<characters.size(); i++) {
            assets.load(String.format(Locale.ENGLISH, "icon_power_%d.png", i), Texture.class);

            // Cosmetic numbers run from 1 to the amount inclusive, the same range GameSettings
            // clamps choices to.
            for (int j=1; j<=characters.get(i).getCosmeticAmount(); j++) {
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                String path = String.format(Locale.ENGLISH, "p%d_c%d", i, j);

                assets.load(path + "_idle_1.png", Texture.class);
                assets.load(path + "_idle_2.png", Texture.class);
                assets.load(path + "_run_1.png", Texture.class);
            }
        }
        assets.load("preview_back.png", Texture.class);
        assets.load("preview_center.png", Texture.class);
        assets.load("preview_frost.png", Texture.class);
        assets.load("preview_ruin.png", Texture.class);
        assets.load("reload.ogg", Sound.class);
        assets.load("ru.png", Texture.class);
        assets.load("sap.ogg", Sound.class);
        assets.load("sap.png", Texture.class);
        assets.load("smg.ogg", Sound.class);
        assets.load("sp.png", Texture.class);
        assets.load("spinner.png", Texture.class);
        assets.load("splash.png", Texture.class);
        assets.load("stone_hit.ogg", Sound.class);
        assets.load("teleport.ogg", Sound.class);
        assets.load("teleport.png", Texture.class);
        assets.load("uk.png", Texture.class);
        assets.load("wall_1.png", Texture.class);
        assets.load("wall_2.png", Texture.class);
        assets.load("wall_3.png", Texture.class);
        assets.load("wall_4.png", Texture.class);
        assets.load("wall_5.png", Texture.class);
        assets.load("wall_6.png", Texture.class);
        assets.load("wood_hit.ogg", Sound.class);
        assets.load("yellow.png", Texture.class);

        // Each entry needs an id and all five language fields, because getString without a default
        // throws when a field is absent. A repeated id overwrites the earlier texts.
        JsonValue jsonText = jsonReader.parse(Gdx.files.local("lines.json"));
        for (JsonValue data : jsonText) {
            String id = data.getString("id");

            String russianText = data.getString("russian");
            String englishText = data.getString("english");
            String germanText = data.getString("german");
            String spanishText = data.getString("spanish");
            String frenchText = data.getString("french");

            // keys are the language index followed by the line id
            texts.put("0" + id, russianText.replace("<br>", "\n").replace("<q>", "\""));
            texts.put("1" + id, englishText.replace("<br>", "\n").replace("<q>", "\""));
            texts.put("2" + id, germanText.replace("<br>", "\n").replace("<q>", "\""));
            texts.put("3" + id, spanishText.replace("<br>", "\n").replace("<q>", "\""));
            texts.put("4" + id, frenchText.replace("<br>", "\n").replace("<q>", "\""));
        }
    }
}
