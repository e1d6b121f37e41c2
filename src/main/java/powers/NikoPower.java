/*
 * Builds rage tokens from hits, up to 20, and lets activate spend a full 20 on a 5-second rage.
 * The rage sets shotType 3, a 150 ms cooldown and speed 450. update counts the rage time and, when
 * it ends, restores shotType 1, the hero's recovery cooldown and its base speed.
 */
package powers;

import com.badlogic.gdx.Gdx;

import app.game.GameData;

import app.level.Player;

public final class NikoPower extends Power {
    private int rageTokens = 0;
    private final int maxRageTokens = 20;
    private float rageTimer;
    private final float rageDuration = 5f;

    public NikoPower(Player hero) {
        super(hero);
        rageTimer = -1f;
    }

    @Override
    public void activate() {
        if (rageTokens < maxRageTokens) return;

        rageTokens = 0;
        rageTimer = 0f;
        hero.shotType = 3;
        hero.cooldownMillis = 150L;
        hero.setSpeed(450f);
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public void onHit() {
        // No tokens are gained during rage or once the cap is reached, so the count never exceeds
        // 20.
        if (rageTimer >= 0f || rageTokens >= maxRageTokens) return;
        rageTokens++;
    }

    @Override
    public String getHudText() {
        if (rageTimer < 0f) {
            return GameData.getText("niko_rage_tokens") + rageTokens + "/" + maxRageTokens;
        }
        return GameData.getText("niko_rage_active");
    }

    @Override
    public void update() {
        if (rageTimer >= 0f) {
            rageTimer += Gdx.graphics.getDeltaTime();
            if (rageTimer >= rageDuration) {
                rageTimer = -1f;
                hero.shotType = 1;
                hero.cooldownMillis = hero.getRecoveryMillis();
                hero.setSpeed(hero.getBaseSpeed());
            }
        }
    }
}
