/*
 * Plays a looping sound while the power is held, and each second of holding toggles a time warp on
 * the hero and current enemies. Each toggle is followed by a one-second pause. During the pause,
 * holding adds no time, and the sound keeps playing until the pause ends and stops it. Releasing
 * outside a pause stops the sound. deactivate resets the hold time without undoing the warp, so
 * the warp stays in whatever state the last toggle left.
 */
package powers;

import com.badlogic.gdx.Gdx;

import app.game.GameSettings;
import app.game.GameData;

import app.level.Companion;
import app.level.Player;

import com.badlogic.gdx.audio.Sound;

public final class InsidiousPower extends Power {

    private float elapsed = 0f;
    private final float duration = 1.0f;
    private boolean active = false;
    /**
     * -1 means no pause is running. Otherwise it holds the seconds since the last toggle and is
     * cleared after more than 1 second.
     */
    private float cooldown = -1f;

    private boolean timeWarp = false;
    private Sound loopSound;
    private boolean soundPlaying = false;


    public InsidiousPower(Player hero) {
        super(hero);
        loopSound = GameData.assets.get("insidious.ogg", Sound.class);
    }

    // Flips the time warp on the hero and all enemies; the hero recovers twice as slowly while it is on.
    private void toggleTimeWarp() {
        timeWarp = !timeWarp;
        hero.timeWarp = timeWarp;

        // Only enemies in the list at toggle time are changed.
        for (Companion enemy : world.getEnemies()) {
            enemy.jittered = timeWarp;
        }

        if (timeWarp) {
            hero.cooldownMillis = hero.getRecoveryMillis() * 2;
        } else {
            hero.cooldownMillis = hero.getRecoveryMillis();
        }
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
        return elapsed / duration;
    }

    @Override
    public void update() {
        if (cooldown >= 0f) {
            cooldown += Gdx.graphics.getDeltaTime();
            if (cooldown > 1f) {
                cooldown = -1f;
                soundPlaying = false;
                loopSound.stop();
            }
        }

        if (active && cooldown < 0f) {
            elapsed += Gdx.graphics.getDeltaTime();

            if (!soundPlaying) {
                soundPlaying = true;
                loopSound.play(GameSettings.volume);
            }

            if (elapsed > duration) {
                elapsed = 0f;
                cooldown = 0f;

                toggleTimeWarp();
            }
        } else if (soundPlaying && cooldown < 0f) {
            soundPlaying = false;
            loopSound.stop();
        }
    }
}
