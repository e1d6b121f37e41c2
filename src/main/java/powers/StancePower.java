/*
 * Held-state power: activate and deactivate set a flag that isActive reports. It raises the stack
 * limit to 3 and the stack step to 2.
 */
package powers;

import app.level.Player;

public final class StancePower extends Power {
    private boolean held = false;

    public StancePower(Player hero) {
        super(hero);
    }

    @Override
    public void activate() {
        held = true;
    }

    @Override
    public void deactivate() {
        held = false;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public int getStackLimit() {
        return 3;
    }

    @Override
    public int getStackStep() {
        return 2;
    }

    @Override
    public boolean isActive() {
        return held;
    }
}
