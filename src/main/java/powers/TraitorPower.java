/*
 * Counts time since the last round end and, after 10 seconds, raises shotType to at least 3 for a
 * 10-second trait. getHudText shows the whole seconds counted, or the whole seconds of trait left.
 */
package powers;

import com.badlogic.gdx.Gdx;

import app.game.GameData;

import app.level.Player;

public final class TraitorPower extends Power {
    private float pretenseTime = 0f;
    private float traitTimer = -1f;
    private final float traitDuration = 10f;

    public TraitorPower(Player hero) {
        super(hero);
    }

    @Override
    public void onRoundEnd() {
        pretenseTime = 0f;
    }

    @Override
    public String getHudText() {
        if (traitTimer < 0f) {
            return GameData.getText("traitor_pretense_tokens") + (int) pretenseTime;
        }
        return GameData.getText("traitor_trait_tokens") + (int) (traitDuration - traitTimer);
    }

    @Override
    public void update() {
        // The counter keeps running during the trait. Without a round end it stays at 10 or more,
        // so a new trait starts on the frame after one ends.
        pretenseTime += Gdx.graphics.getDeltaTime();

        if (pretenseTime >= 10f && traitTimer < 0f) {
            if (hero.shotType < 3) {
                hero.shotType = 3;
            }
            traitTimer = 0f;
        }

        if (traitTimer >= 0f) {
            traitTimer += Gdx.graphics.getDeltaTime();
            if (traitTimer >= traitDuration) {
                traitTimer = -1f;
                // Sets shotType to 1 whatever it was before the trait.
                hero.shotType = 1;
            }
        }
    }
}
