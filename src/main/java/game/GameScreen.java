package game;

import a.i_2;

import app.game.GameData;
import app.game.GameSettings;

import graphics.b_2;
import com.badlogic.gdx.graphics.Texture;

import j.j_2;
import j.k_2;

import v.n_2;

/**
 * HUD for the current GameWorld. It reads the world through the singleton, so it must be created
 * after GameWorld.instance is set.
 */
public class GameScreen {
    private final GameWorld world = GameWorld.getInstance();
    private final b_2 greenColor = new b_2(0f, 1f, 0f, 0.5f);
    private final b_2 blueColor = new b_2(0f, 0f, 1f, 0.5f);
    private final b_2 redColor = new b_2(1f, 0f, 0f, 0.5f);
    private final b_2 blackColor = new b_2(0f, 0f, 0f, 0.5f);
    private final b_2 grayColor = new b_2(0.5f, 0.5f, 0.5f, 0.85f);

    private final j_2 fadeOverlay;
    private boolean fading;

    public GameScreen() {
        this.fadeOverlay = new j_2(GameData.assets.get("black.png", Texture.class));
        // The overlay covers a 1152 by 648 rectangle from the origin and starts fully transparent.
        this.fadeOverlay.B(0f, 0f, 1152f, 648f);
        this.fadeOverlay.A(0f);
        this.fading = false;
    }

    public void renderBars(n_2 shapes) {
        // Draw dark backgrounds for bars
        shapes.k(blackColor);
        shapes.t(64, 584, 216, 48);
        shapes.t(326, 584, 500, 48);
        shapes.t(920, 584, 216, 48);

        // Boss bar
        if (world.getPlayer().getPower().getProgress() > 0f)
            shapes.t(468, 64, 216, 48);

        // Health bar
        if (world.getPlayer().getHealth() > 0) {
            shapes.k(greenColor);
            // The fill is inset 8 px in the 216 px background, leaving 200 px at full ratio.
            shapes.t(72f, 592f, 200f * world.getPlayer().getHealthRatio(), 32f);
        }

        // Progress bar
        shapes.k(blueColor);
        // Progress fills a 490 px track, 5 px inside each side of the 500 px background.
        shapes.t(331f, 592f, 490f * world.getInput().getProgress(), 32f);

        // Ammo bar
        shapes.k(redColor);
        shapes.t(928f, 592f, 200f * world.getPlayer().getAmmoRatio(), 32f);

        // Boss health bar
        if (world.getPlayer().getPower().getProgress() > 0f) {
            shapes.k(grayColor);
            shapes.t(476f, 72f, 200f * world.getPlayer().getPower().getProgress(), 32f);
        }
    }

    public void drawOverlay(k_2 overlayBatch) {
        // Draw the fade overlay
        fadeOverlay.p(overlayBatch);

        if (GameSettings.showFps)
            GameData.hudFont.draw(overlayBatch, "FPS: " + i_2.b.d(),
                    0f, 32f);

        // Draw boss name
        if (!world.getPlayer().getPower().getHudText().contentEquals(""))
            GameData.hudFont.draw(overlayBatch, world.getPlayer().getPower().getHudText(), 8f, 552f);
    }

    public void update() {
        float dt = i_2.b.k();
        // Update the fade overlay effect
        if (world.getPlayer().getHealth() <= 0 || world.getInput().getProgress() >= 1.0f || world.getEffects().isActive())
            fading = true;
        // Alpha rises by 0.25 per second and is clamped to 1, so a full fade takes 4 seconds.
        if (fading && fadeOverlay.getColor().a < 1f) {
            fadeOverlay.A(fadeOverlay.getColor().a += dt * 0.25f);
            if (fadeOverlay.getColor().a > 1f)
                fadeOverlay.A(1f);
        }
    }
}
