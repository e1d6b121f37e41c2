/*
 * Holding the power for more than 2 seconds calls freeze on every current enemy and starts a
 * 7-second cooldown, during which holds are ignored. During the cooldown a sprite near the hero
 * grows; at the end of the cooldown the charge is cleared, so the sprite is drawn at zero size.
 * The sound starts once per hold and stops when a hold ends outside a cooldown.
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

import com.badlogic.gdx.graphics.g2d.Batch;

public final class MindControlPower extends Power {

    private final float maxCooldown = 7f;
    private float elapsed = 0f;
    private final float activeTime = 2f;
    private boolean active = false;
    /**
     * -1 means ready. Otherwise it holds the seconds since the last trigger and returns to -1 once
     * it passes maxCooldown.
     */
    private float cooldown = -1f;
    private Texture sprite;
    /**
     * Scale factor for the sprite: 0 draws it at zero size and 1 draws it at texture size.
     */
    private float charge = 0f;
    private final float chargeRate = 6f;
    private Sound sound;
    private boolean soundPlaying = false;

    public MindControlPower(Player hero) {
        super(hero);
        AssetManager assets = GameData.assets;
        sprite = assets.get("mind_control.png", Texture.class);
        sound = assets.get("mind_control.ogg", Sound.class);
    }

    private void releaseMinds() {
        for (Companion enemy : world.getEnemies()) {
            enemy.freeze();
        }
        resetCharge();
    }

    private void resetCharge() {
        charge = 0f;
    }

    @Override
    public void activate() {
        active = true;
        elapsed = 0f;
    }

    @Override
    public void deactivate() {
        active = false;
        elapsed = 0f;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public float getProgress() {
        return elapsed / activeTime;
    }

    @Override
    public void render(Batch batch) {
        float chargedWidth = sprite.getWidth() * charge;
        float chargedHeight = sprite.getHeight() * charge;
        float heroX = hero.getX() + 72;
        float heroY = hero.getY() + 72;

        batch.draw(sprite,
            heroX - chargedWidth / 2f,
            heroY - chargedHeight / 2f,
            chargedWidth,
            chargedHeight
        );
    }

    @Override
    public void update() {
        if (active && cooldown < 0f) {
            elapsed += Gdx.graphics.getDeltaTime();

            if (!soundPlaying) {
                soundPlaying = true;
                sound.play(GameSettings.volume);
            }

            if (elapsed > activeTime) {
                releaseMinds();

                elapsed = 0f;
                cooldown = 0f;
            }
        } else if (soundPlaying && cooldown < 0f) {
            soundPlaying = false;
            sound.stop();
        }

        if (cooldown >= 0f) {
            cooldown += Gdx.graphics.getDeltaTime();

            // The sprite grows only during the first part of the cooldown.
            if (cooldown < activeTime) {
                // At 6 per second for roughly the first 2 seconds, charge reaches about 12, so the
                // sprite is drawn about 12 times its texture size. It stays there until the
                // cooldown passes 7 seconds.
                charge += chargeRate * Gdx.graphics.getDeltaTime();
            }

            if (cooldown > maxCooldown) {
                cooldown = -1f;
                resetCharge();
            }

        }
    }
}
