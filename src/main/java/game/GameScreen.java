/*
 * Draws the HUD for the current GameWorld and runs its fade-to-black effect, all on a 1152 by 648
 * screen. renderBars draws translucent filled rectangles inside an open ShapeRenderer. drawOverlay
 * draws the fade sprite and the text inside an open SpriteBatch. update raises the fade once the
 * player dies, the level is done or the effects are active.
 */
package game;

import com.badlogic.gdx.Gdx;

import app.game.GameData;
import app.game.GameSettings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class GameScreen {
    /**
     * Read when the object is built. GameWorld sets its instance before it creates a GameScreen,
     * so this is the world under construction.
     */
    private final GameWorld world = GameWorld.getInstance();
    private final Color greenColor = new Color(0f, 1f, 0f, 0.5f);
    private final Color blueColor = new Color(0f, 0f, 1f, 0.5f);
    private final Color redColor = new Color(1f, 0f, 0f, 0.5f);
    private final Color blackColor = new Color(0f, 0f, 0f, 0.5f);
    private final Color grayColor = new Color(0.5f, 0.5f, 0.5f, 0.85f);

    private final Sprite fadeOverlay;
    private boolean fading;

    public GameScreen() {
        this.fadeOverlay = new Sprite(GameData.assets.get("black.png", Texture.class));
        // Covers the whole 1152 by 648 screen and starts fully transparent.
        this.fadeOverlay.setBounds(0f, 0f, 1152f, 648f);
        this.fadeOverlay.setAlpha(0f);
        this.fading = false;
    }

    public void renderBars(ShapeRenderer shapes) {
        // Draw dark backgrounds for bars
        shapes.setColor(blackColor);
        // The three backgrounds frame the health, progress and ammo bars. The health and ammo bars
        // sit 8 pixels inside their frames, and the progress bar sits 5 pixels inside.
        shapes.rect(64, 584, 216, 48);
        shapes.rect(326, 584, 500, 48);
        shapes.rect(920, 584, 216, 48);

        // Power bar
        if (world.getPlayer().getPower().getProgress() > 0f)
            shapes.rect(468, 64, 216, 48);

        // Health bar
        if (world.getPlayer().getHealth() > 0) {
            shapes.setColor(greenColor);
            // The 200-pixel width scales with the ratio, so a ratio of 0.5 draws 100 pixels.
            shapes.rect(72f, 592f, 200f * world.getPlayer().getHealthRatio(), 32f);
        }

        // Progress bar
        shapes.setColor(blueColor);
        // A progress of 0.25 fills 122.5 of the 490 pixels.
        shapes.rect(331f, 592f, 490f * world.getScroller().getProgress(), 32f);

        // Ammo bar
        shapes.setColor(redColor);
        shapes.rect(928f, 592f, 200f * world.getPlayer().getAmmoRatio(), 32f);

        // Power progress bar
        if (world.getPlayer().getPower().getProgress() > 0f) {
            shapes.setColor(grayColor);
            // Drawn near the bottom of the screen, over the background that is only drawn while
            // progress is above zero.
            shapes.rect(476f, 72f, 200f * world.getPlayer().getPower().getProgress(), 32f);
        }
    }

    public void drawOverlay(SpriteBatch overlayBatch) {
        // Draw the fade overlay
        fadeOverlay.draw(overlayBatch);

        // Drawn after the fade sprite, so the FPS and power text stay visible even when the screen
        // has faded to black.
        if (GameSettings.showFps)
            GameData.hudFont.draw(overlayBatch, "FPS: " + Gdx.graphics.getFramesPerSecond(),
                    0f, 32f);

        // Draw the power's HUD text
        if (!world.getPlayer().getPower().getHudText().contentEquals(""))
            GameData.hudFont.draw(overlayBatch, world.getPlayer().getPower().getHudText(), 8f, 552f);
    }

    public void update() {
        float dt = Gdx.graphics.getDeltaTime();
        // Update the fade overlay effect
        if (world.getPlayer().getHealth() <= 0 || world.getScroller().getProgress() >= 1.0f || world.getEffects().isActive())
            fading = true;
        // Once set, fading is never cleared. The alpha rises by 0.25 per second and is clamped at
        // 1, so a full fade takes 4 seconds. GameWorld finishes the game 3 seconds after the same
        // conditions, when alpha is about 0.75.
        if (fading && fadeOverlay.getColor().a < 1f) {
            fadeOverlay.setAlpha(fadeOverlay.getColor().a += dt * 0.25f);
            if (fadeOverlay.getColor().a > 1f)
                fadeOverlay.setAlpha(1f);
        }
    }
}
