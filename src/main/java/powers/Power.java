/*
 * Base power whose hooks do nothing, for subclasses to override as needed. By default a power is
 * persistent and not active, reports -1 progress and empty HUD text, and has a stack limit and
 * step of 1.
 */
package powers;

import app.level.Player;

import game.GameWorld;

import com.badlogic.gdx.graphics.g2d.Batch;

import ability.PowerAbility;

public class Power implements PowerAbility {

    /**
     * Read once when each power is constructed, so a power keeps the world instance that was
     * current at that moment.
     */
    protected GameWorld world = GameWorld.getInstance();
    protected Player hero;

    public Power(Player hero) {
        this.hero = hero;
    }

    @Override
    public void activate() {
    }

    @Override
    public void deactivate() {
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    public int getStackLimit() {
        return 1;
    }

    public int getStackStep() {
        return 1;
    }

    public float getProgress() {
        return -1f;
    }

    public boolean isActive() {
        return false;
    }

    public void onHit() {
    }

    public void onDeath() {
    }

    public void onRoundEnd() {
    }

    public void render(Batch batch) {
    }

    public String getHudText() {
        return "";
    }

    public void update() {
    }
}
