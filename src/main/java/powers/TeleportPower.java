/*
 * While the power is held, draws a marker 400 units right of the hero and moves the hero there
 * after each 2 seconds of holding, with a sound. Releasing resets the timer, so a hold shorter
 * than 2 seconds moves nothing. getProgress reports the timer over the 2-second duration.
 */
package powers;

import com.badlogic.gdx.Gdx;

import app.game.GameData;
import app.game.GameSettings;

import app.level.Player;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.audio.Sound;

import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.graphics.g2d.Batch;

public final class TeleportPower extends Power {

    private boolean active = false;
    private final Texture sprite;
    private final float spriteWidth;
    private final float spriteHeight;
    private float timer;
    private final float duration;
    private final Sound sound;


    public TeleportPower(Player hero) {
        super(hero);
        AssetManager assets = GameData.assets;
        sprite = assets.get("teleport.png", Texture.class);
        // The texture size is read once here, and render draws the marker at twice these
        // dimensions.
        spriteWidth = sprite.getWidth();
        spriteHeight = sprite.getHeight();
        timer = 0f;
        duration = 2.0f;
        sound = assets.get("teleport.ogg", Sound.class);
    }

    @Override
    public void activate() {
        active = true;
    }

    @Override
    public void deactivate() {
        active = false;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public float getProgress() {
        return timer / duration;
    }

    @Override
    public void render(Batch batch) {
        if (active) {
            float renderX = hero.getX() + 400;
            float renderY = hero.getY();
            batch.draw(sprite, renderX, renderY, spriteWidth * 2, spriteHeight * 2);
        }
    }

    @Override
    public void update() {
        if (active) {
            timer += Gdx.graphics.getDeltaTime();

            if (timer >= duration) {
                // Resetting to zero rather than subtracting the duration drops any overshoot, so
                // each further jump needs another full 2 seconds of holding.
                timer = 0f;
                hero.setPosition(hero.getX() + 400, hero.getY());
                sound.play(GameSettings.volume);
            }
        } else {
            timer = 0f;
        }
    }
}
