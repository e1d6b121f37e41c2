/*
 * Keeps one list of short-lived textured particles that the spawn methods fill and that draw both
 * advances and renders. Each call to draw adds the frame's time to every particle's age, drops
 * those past the lifetime, moves the rest by their fixed velocity and draws them centred on their
 * position with alpha falling linearly to zero. isActive reports whether any remain, so a caller
 * can wait for an effect to play out.
 */
package app.effects;

import app.game.GameData;
import app.game.GameUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;

/**
 * Particles drawn over the screen on the overlay batch: smoke, sparks and a burst from the
 * centre. Each particle drifts and fades out over its lifetime.
 */
public final class EffectSystem {
    // Seconds a particle lives
    private static final float LIFETIME = 3f;

    /**
     * Fetched from GameData.assets in the constructor, so the assets must already be loaded before
     * an EffectSystem is made.
     */
    private final Texture smoke;
    private final Texture spark;
    private final Texture flash;

    private final Array<Particle> particles = new Array<>();

    public EffectSystem() {
        smoke = GameData.assets.get("black.png", Texture.class);
        spark = GameData.assets.get("yellow.png", Texture.class);
        flash = GameData.assets.get("gunshot.png", Texture.class);
    }

    // Scatters smoke over a width by height area from the origin
    public void spawnSmoke(int count, int width, int height) {
        for(int i = 0; i < count; i++) {
            // Smoke drifts sideways slowly and always has an upward y speed of 8 to 32, at 96
            // pixels across.
            particles.add(new Particle(smoke, GameUtils.randomInt(0, width), GameUtils.randomInt(0, height),
                    GameUtils.randomInt(-16, 16), GameUtils.randomInt(8, 32), 96));
        }
    }

    // Scatters sparks over a width by height area from the origin
    public void spawnSparks(int count, int width, int height) {
        for(int i = 0; i < count; i++) {
            // Sparks are small and fly in any direction at up to 64 pixels a second on each axis.
            particles.add(new Particle(spark, GameUtils.randomInt(0, width), GameUtils.randomInt(0, height),
                    GameUtils.randomInt(-64, 64), GameUtils.randomInt(-64, 64), 8));
        }
    }

    // Sends particles out from the centre of the 1152 by 648 screen
    public void spawnBurst(int count) {
        for(int i = 0; i < count; i++) {
            // 576 and 324 are half of 1152 and 648, so every burst particle starts at the screen
            // centre.
            particles.add(new Particle(flash, 576, 324,
                    GameUtils.randomInt(-256, 256), GameUtils.randomInt(-256, 256), 32));
        }
    }

    // Advances the particles by the frame's time and draws the living ones fading out
    public void draw(Batch batch) {
        float deltaTime = Gdx.graphics.getDeltaTime();

        // Walks the list backwards so removeIndex does not shift a particle that has not been
        // visited yet.
        for(int i = particles.size - 1; i >= 0; i--) {
            Particle particle = particles.get(i);
            particle.life += deltaTime;

            // Ageing happens before the check, so a particle is removed in the frame its age
            // reaches 3 seconds and is never drawn at alpha zero or below.
            if(particle.life >= LIFETIME) {
                particles.removeIndex(i);
                continue;
            }

            particle.x += particle.speedX * deltaTime;
            particle.y += particle.speedY * deltaTime;

            // Alpha is 1 minus the share of life used; at an age of 1.5 seconds it is 0.5.
            batch.setColor(1f, 1f, 1f, 1f - particle.life / LIFETIME);
            // Subtracting half the size centres the square on the particle's position.
            batch.draw(particle.texture, particle.x - particle.size / 2f, particle.y - particle.size / 2f,
                    particle.size, particle.size);
        }

        // Restores the tint so later draws on the same batch are not faded.
        batch.setColor(Color.WHITE);
    }

    // True while any particle lives
    public boolean isActive() {
        return particles.size > 0;
    }

    private static final class Particle {
        private final Texture texture;
        private float x, y;
        private final float speedX, speedY;
        private final float size;
        /**
         * Seconds lived so far, starting at zero.
         */
        private float life;

        private Particle(Texture texture, float x, float y, float speedX, float speedY, float size) {
            this.texture = texture;
            this.x = x;
            this.y = y;
            this.speedX = speedX;
            this.speedY = speedY;
            this.size = size;
        }
    }
}
