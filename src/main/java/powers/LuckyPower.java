/*
 * Counts each onHit call as a token and spends one on a death call to bring the hero back to full
 * health with a sound.
 */
package powers;

import app.game.GameData;
import app.game.GameSettings;

import app.level.Player;

import com.badlogic.gdx.audio.Sound;

public final class LuckyPower extends Power {

    private int tokens = 0;
    private final Sound sound = GameData.assets.get("lucky.ogg", Sound.class);

    public LuckyPower(Player hero) {
        super(hero);
    }

    @Override
    public void onHit() {
        tokens++;
    }

    @Override
    public void onDeath() {
        // Needs health at or below zero and at least one token. Otherwise no token is spent and
        // nothing happens.
        if (hero.getHealth() <= 0 && tokens > 0) {
            tokens--;
            hero.heal(hero.getMaxHealth());
            sound.play(GameSettings.volume);
        }
    }

    @Override
    public String getHudText() {
        return GameData.getText("lucky_hud_tokens") + tokens;
    }
}
