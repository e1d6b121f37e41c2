/*
 * Holds the shared state and behaviour of an armed character: health, a clip with a timed reload,
 * a shot cooldown, a two-frame animation and sprite drawing. Subclasses set the stats and supply
 * onDamage and onShotFired. shoot checks the cooldown, ammo and reload before asking the game
 * world to spawn a shot, then records the time that both the cooldown and the muzzle flash in draw
 * read. takeDamage lowers health and then hands control to the subclass's onDamage.
 * updateAnimation and updateReload advance their timers by the frame delta each time they are
 * called.
 */
package app.level;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.TimeUtils;
import app.game.GameData;
import app.game.GameSettings;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.graphics.g2d.Batch;
import app.state.AnimState;
import app.state.Facing;
import com.badlogic.gdx.Gdx;
import game.GameWorld;
import com.badlogic.gdx.graphics.Texture;

public abstract class Shooter {
    // Stats
    protected int health;
    protected int maxHealth;

    /**
     * Minimum milliseconds between shots; a shot is allowed only once strictly more than this has
     * passed since lastShotTime.
     */
    public long cooldownMillis;
    protected long recoveryMillis;
    protected float baseSpeed;

    protected int ammoInClip;
    protected int clipSize;

    protected float speed;
    /**
     * Seconds spent reloading, or -1 when no reload is running; updateReload counts it up and
     * refills the clip once it passes 3.
     */
    protected float reloadTimer;

    /**
     * Stays 0 until the first shot, so the first cooldown check passes at once and no muzzle flash
     * is drawn before any shot.
     */
    protected long lastShotTime;
    protected int bulletType;

    // Position & collision
    protected final Rectangle bounds;
    protected final Vector2 previousPosition;

    protected GameWorld world;

    // Textures
    protected Facing facing;
    protected final Texture[] frames;
    protected final Texture muzzleFlash;

    protected AnimState animState;
    protected float animTimer;
    /**
     * Alternates between 1 and 2; draw combines it with animState to pick one of the three frames.
     */
    protected int frameIndex;

    // Audio
    protected Sound reloadSound;
    protected Sound shotSound;

    // Constructor
    public Shooter(int playerId, int cosmetic) {
        // Reference to game world
        world = GameWorld.getInstance();

        // Initialize bounds and previous position
        bounds = new Rectangle(0f, 0f, 36, 9);
        // Subclasses keep the position from before their last move here.
        previousPosition = new Vector2(bounds.x, bounds.y);

        // Load muzzle flash texture
        muzzleFlash = GameData.assets.get("gunshot.png", Texture.class);

        // Generate texture file names based on player/cosmetic
        String idle1 = (playerId > 0) ? "p" + playerId + "_c" + cosmetic + "_idle_1.png" : "medic_idle_1.png";
        // For playerId 2 and cosmetic 3 the names become p2_c3_idle_1.png, p2_c3_idle_2.png and
        // p2_c3_run_1.png; a playerId of 0 or less selects the medic textures and ignores
        // cosmetic.
        String idle2 = (playerId > 0) ? "p" + playerId + "_c" + cosmetic + "_idle_2.png" : "medic_idle_2.png";
        String run = (playerId > 0) ? "p" + playerId + "_c" + cosmetic + "_run_1.png" : "medic_run_1.png";

        // Load animation frames
        frames = new Texture[] {
                GameData.assets.get(idle1, Texture.class),
                GameData.assets.get(idle2, Texture.class),
                GameData.assets.get(run, Texture.class)
        };

        // Load reload sound
        reloadSound = GameData.assets.get("reload.ogg", Sound.class);

        // Initial animation state
        frameIndex = 1;

        // Default values
        facing = Facing.RIGHT;
        reloadTimer = -1;
    }

    /**
     * Damage is ignored once health is 0 or less, so onDamage runs only for a hit on a live
     * shooter; a large hit can still drive health below zero.
     */
    public void takeDamage(int damage) {
        if(health <= 0) return;
        health -= damage;
        onDamage(damage);
    }

    /**
     * This is float division, so a maxHealth of 0 yields infinity or NaN rather than an exception.
     */
    public float getHealthRatio() {
        return (float)health / (float)maxHealth;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    public float getX() {
        return bounds.x;
    }

    public float getY() {
        return bounds.y;
    }

    public abstract void onDamage(int damage);
    protected abstract void onShotFired();

    public boolean overlaps(float x, float y, float width, float height) {
        // The vertical test uses a fixed height of 144 instead of bounds.height, which is 9, so a
        // shooter counts as 144 pixels tall here.
        return x + width > bounds.x && x < bounds.x + bounds.width && y + height > bounds.y && y < bounds.y + 144;
    }

    public long getRecoveryMillis() {
        return recoveryMillis;
    }

    public float getBaseSpeed() {
        return baseSpeed;
    }

    public Facing getFacing() {
        return facing;
    }

    public int getHealth() {
        return health;
    }

    /**
     * RUN advances every 0.33 s and IDLE every 1.2 s, and in both frameIndex toggles between 1 and
     * 2; any other state leaves it unchanged.
     */
    protected void updateAnimation() {
        animTimer += Gdx.graphics.getDeltaTime();

        switch(animState) {
            case RUN:
                if(animTimer > 0.33f) {
                    frameIndex++;
                    if(frameIndex > 2) frameIndex = 1;
                    animTimer = 0;
                }
                break;
            case IDLE:
                if(animTimer > 1.2f) {
                    frameIndex++;
                    if(frameIndex > 2) frameIndex = 1;
                    animTimer = 0;
                }
                break;
        }
    }

    protected void updateReload() {
        // Increase reload timer if active
        if(reloadTimer >= 0) {
            reloadTimer += Gdx.graphics.getDeltaTime();
        }

        // Finish reload after threshold
        if(reloadTimer > 3) {
            reloadTimer = -1;
            ammoInClip = clipSize;
        }
    }

    /**
     * Does nothing for a dead shooter or while a reload is already running, so repeated calls
     * neither restart the timer nor replay the sound.
     */
    public void startReload() {
        if(health <= 0) return;
        if(reloadTimer < 0) {
            reloadTimer = 0;
            reloadSound.play(GameSettings.volume);
        }
    }

    public void draw(Batch batch) {
        // Calculate frame index for animation
        int frame = (animState == AnimState.RUN) ?
                (frameIndex == 1 ? 2 : 0) :
                (frameIndex == 2 ? 1 : 0);

        // In RUN, frameIndex 1 shows the run frame and 2 the first idle frame; otherwise
        // frameIndex 2 shows the second idle frame and 1 the first, so each state alternates
        // between two textures.
        Texture texture = frames[frame];

        // Determine flipping based on facing direction
        boolean flip = (facing == Facing.LEFT);

        // Compute draw position
        float x = (facing == Facing.RIGHT) ?
                bounds.x - 32 :
                bounds.x - 80;

        // x sits 32 pixels left of bounds.x when facing right and 80 when facing left, where the
        // sprite is also flipped; y keeps the sprite's bottom on the collision box's bottom.
        float y = bounds.y;

        // Draw the shooter sprite
        batch.draw(
                texture,
                x,
                y,
                texture.getWidth(),
                texture.getHeight(),
                0,
                0,
                texture.getWidth(),
                texture.getHeight(),
                flip,
                false
        );

        // Draw muzzle flash if recently shot
        if(TimeUtils.timeSinceMillis(lastShotTime) <= 100) {
            // The flash is centred on the sprite's left edge when facing left and on its right
            // edge when facing right, 93 pixels above bounds.y, for 100 ms after each shot.
            x = (facing == Facing.LEFT) ? x : x + texture.getWidth();
            x -= muzzleFlash.getWidth() / 2f;

            y = bounds.y + 93;
            y -= muzzleFlash.getHeight() / 2f;

            batch.draw(muzzleFlash, x, y, muzzleFlash.getWidth(), muzzleFlash.getHeight());
        }
    }

    public void setSpeed(float speedValue) {
        this.speed = speedValue;
    }

    protected boolean isCooldownOver() {
        return TimeUtils.timeSinceMillis(lastShotTime) > cooldownMillis;
    }

    protected boolean isReloading() {
        return reloadTimer >= 0f;
    }

    /**
     * Plays the shot sound at the plain game volume.
     */
    protected boolean tryShoot(float angle, int bulletCount) {
        return shoot(angle, bulletCount, 1.0f);
    }

    /**
     * Returns false with no side effects if the cooldown has not passed, the clip holds fewer than
     * bulletCount rounds, or a reload is running.
     */
    protected boolean shoot(float angle, int bulletCount, float volume) {
        if(!isCooldownOver()) return false;
        if(ammoInClip < bulletCount) return false;
        if(isReloading()) return false;

        // The shot starts 87 pixels to the facing side of bounds.x and 92 pixels above bounds.y.
        float spawnX = (facing == Facing.LEFT) ? bounds.x - 87 : bounds.x + 87;
        float spawnY = bounds.y + 92;

        world.spawnShot(spawnX, spawnY, angle, bulletType);

        shotSound.play(GameSettings.volume * volume);

        ammoInClip -= bulletCount;

        // Emptying the clip starts the reload at once, so the next shot waits until updateReload
        // refills it.
        if(ammoInClip <= 0) {
            startReload();
        }

        onShotFired();
        // lastShotTime is set last, and it restarts both the cooldown and the 100 ms muzzle flash.
        lastShotTime = TimeUtils.millis();

        return true;
    }

    /**
     * Only a real change resets the frame and timer, so calling this every frame with the same
     * state lets the animation keep advancing.
     */
    protected void setAnimState(AnimState newState) {
        if(animState != newState) {
            animState = newState;
            frameIndex = 1;
            animTimer = 0;
        }
    }

    /**
     * Moves the collision box directly without updating previousPosition.
     */
    public void setPosition(float x, float y) {
        bounds.x = x;
        bounds.y = y;
    }
}
