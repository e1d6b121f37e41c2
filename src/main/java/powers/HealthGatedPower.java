/*
 * Restores the hero to full health once health has stayed below maximum for more than 12 seconds
 * in a row.
 */
package powers;

import com.badlogic.gdx.Gdx;

import app.level.Player;

public final class HealthGatedPower extends Power {

    /**
     * -1 marks the idle state, and any other value is seconds spent below full health. Reaching
     * full health resets it, so a new countdown starts from zero.
     */
    private float chargeTimer = -1f;
    private final float duration = 12f;

    public HealthGatedPower(Player hero) {
        super(hero);
    }

    @Override
    public float getProgress() {
        return chargeTimer / duration;
    }

    @Override
    public void update() {
        if (hero.getHealth() < hero.getMaxHealth()) {
            if (chargeTimer < 0f) {
                chargeTimer = 0f;
            }
        } else {
            chargeTimer = -1f;
        }

        if (chargeTimer >= 0f) {
            chargeTimer += Gdx.graphics.getDeltaTime();
            if (chargeTimer > duration) {
                chargeTimer = -1f;
                hero.heal(hero.getMaxHealth());
            }
        }
    }
}
