/*
 * Player settings and progress, kept as static fields and restored by load from the "krprefs"
 * preferences, with the defaults below for absent keys. Cosmetic choices are saved as one
 * semicolon-separated string with one entry per character, then clamped against each character's
 * cosmetic amount.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import com.badlogic.gdx.math.MathUtils;

public final class GameSettings {
    public static int character = 1;
    /**
     * Sized at class initialization; if GameData has no characters yet, the array has length 0.
     */
    public static int[] cosmetics = new int[GameData.getCharacterCount()];
    public static int level = 1;
    public static int difficulty = 0;
    public static int points = 0;
    public static int money = 0;
    public static long playTimeMillis = 0;
    public static boolean showFps = false;
    public static float volume = 1;
    public static int language = -1;
    public static boolean shakeEnabled = true;
    public static boolean deadzoneEnabled = true;

    public static void load() {
        Preferences prefs = Gdx.app.getPreferences("krprefs");

        character = prefs.getInteger("character", 1);

        // With three characters this builds "1;1;1", so each character defaults to cosmetic 1.
        String defCosmeticsString = "";
        for (int i=0; i<GameData.getCharacterCount(); i++) {
            defCosmeticsString += "1";
            if (i < GameData.getCharacterCount()-1)
                defCosmeticsString += ";";
        }
        String[] cosmeticsArr = prefs.getString("cosmetics", defCosmeticsString).split(";");
        for (int i=0; i<cosmeticsArr.length; i++) {
            cosmetics[i] = Integer.parseInt(cosmeticsArr[i]);
        }

        points = prefs.getInteger("points", 0);
        money = prefs.getInteger("money", 0);
        playTimeMillis = prefs.getLong("seconds", 0);
        showFps = prefs.getBoolean("showFps", false);
        volume = prefs.getFloat("volume", 1);
        language = prefs.getInteger("language", -1);

        shakeEnabled = prefs.getBoolean("shakeEnabled", true);
        deadzoneEnabled = prefs.getBoolean("deadzoneEnabled", true);

        // Limits each choice to 1 through that character's cosmetic amount; a saved 5 with three
        // cosmetics becomes 3.
        for (int i=0; i<cosmetics.length; i++) {
            cosmetics[i] = MathUtils.clamp(cosmetics[i], 1, GameData.getCharacter(i).getCosmeticAmount());
        }
    }
}
