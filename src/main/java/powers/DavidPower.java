/*
 * Fills a token meter while a beam in front of the hero overlaps an enemy, then sets shotType to 3
 * for a punishing phase that drains the meter. activate and deactivate only show or hide the beam,
 * and tokens are gained only while it is visible and no punishing phase is running. render and
 * update build the same rectangle, so the drawn beam is also the hit area.
 */
package powers;

import com.badlogic.gdx.Gdx;

import app.game.GameData;
import app.game.GameSettings;

import app.level.Companion;
import app.level.Player;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.audio.Sound;

import com.badlogic.gdx.graphics.Texture;

import app.state.Facing;

import com.badlogic.gdx.graphics.g2d.Batch;

public final class DavidPower extends Power {

    private float tokens = 0f;
    private final float tokenGain = 7f;
    private final float tokenDrain = 3f;
    private boolean punishing = false;
    private boolean visible = false;
    private final Texture sprite;
    private Sound sound;

    public DavidPower(Player hero) {
        super(hero);
        AssetManager assets = GameData.assets;
        sprite = assets.get("sap.png", Texture.class);
        sound = assets.get("sap.ogg", Sound.class);
    }

    @Override
    public void activate() {
        visible = true;
    }

    @Override
    public void deactivate() {
        visible = false;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public void render(Batch batch) {
        if (!visible) return;

        // The beam is 400 by 32 and sits 100 above the hero's y. Facing right, it starts 32 past
        // the hero's x; otherwise it ends at the hero's x.
        float w = 400f;
        float h = 32f;
        float y = hero.getY() + 100f;
        float x = hero.getFacing() == Facing.RIGHT
            ? hero.getX() + 32f
            : hero.getX() - w;
        batch.draw(sprite, x, y, w, h);
    }

    @Override
    public String getHudText() {
        if (punishing) {
            return GameData.getText("david_hud_punish") + (int) tokens;
        }
        return GameData.getText("david_hud_stalk") + (int) tokens;
    }

    @Override
    public void update() {
        if (visible && !punishing) {
            // Tokens build up while the beam in front of the hero overlaps any enemy.
            boolean touchingFoe = false;
            for (Companion foe : world.getEnemies()) {
                // Stops once an overlap is found, so a later enemy cannot clear the flag.
                if (touchingFoe) break;

                float fx = foe.getX();
                float fy = foe.getY();
                float aoeW = 400f;
                float aoeH = 32f;
                float ax = hero.getFacing() == Facing.RIGHT
                    ? hero.getX() + 32f
                    : hero.getX() - aoeW;
                float ay = hero.getY() + 100f;
                // Enemies count as 144 by 144 boxes. The strict comparisons mean boxes that only
                // share an edge do not overlap.
                float foeSize = 144f;
                touchingFoe = ax < fx + foeSize
                    && ax + aoeW > fx
                    && ay < fy + foeSize
                    && ay + aoeH > fy;

            }

            if (touchingFoe) {
                tokens += tokenGain * Gdx.graphics.getDeltaTime();
                // Example: 7 tokens per second of overlap reach 100 after about 14.3 seconds. Any
                // overshoot above 100 is kept and drained as well.
                if (tokens >= 100f) {
                    punishing = true;
                    hero.shotType = 3;
                    sound.play(GameSettings.volume);
                }
            }
        }

        if (punishing) {
            // At 3 per second, draining from 100 takes about 33 s. Then shotType goes back to 1.
            tokens -= tokenDrain * Gdx.graphics.getDeltaTime();
            if (tokens < 0f) {
                tokens = 0f;
                punishing = false;
                hero.shotType = 1;
            }
        }
    }
}
