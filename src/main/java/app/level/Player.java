/*
 * Turns touches on the overlay controls into movement, shooting, reloading, turning and power use
 * for the selected character. Touch handlers record which control each pointer started on, so
 * drags and releases act on that control; tick then reads the shared knob offset and firing flag
 * each frame to move, fire, clamp to the camera view and advance reload, animation and power. The
 * constructor copies the character's stats from GameData and picks one Power subclass by character
 * index; that power receives update, render, hit and death calls from here.
 */
package app.level;

import app.character.CharacterInfo;
import app.game.GameData;
import app.game.GameSettings;
import app.state.AnimState;
import app.state.Facing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import powers.DavidPower;
import powers.HealthGatedPower;
import powers.InsidiousPower;
import powers.LuckyPower;
import powers.MindControlPower;
import powers.NikoPower;
import powers.Power;
import powers.StancePower;
import powers.TeleportPower;
import powers.TraitorPower;

/**
 * The shooter the touch controls move. Its stats come from the selected character, and it holds
 * that character's power.
 */
public final class Player extends Shooter {
    // Controls a pointer can hold
    private static final int NONE = 0;
    /**
     * Stored per pointer in pointerControls; NONE (zero) is also the default of the new array.
     */
    private static final int JOYSTICK = 1;
    private static final int FIRE = 2;
    private static final int USE = 3;

    // Joystick radius, and the share of it a deflection must pass when the deadzone is on
    private static final float RADIUS = 96;
    /**
     * With RADIUS 96 the deadzone is 19.2 pixels of knob offset.
     */
    private static final float DEADZONE = 0.2f;

    /**
     * Type, and so damage, of the player's shots; the powers raise it to 3 and set it back to 1.
     */
    public int shotType;
    // Flipped by InsidiousPower
    public boolean timeWarp;

    /**
     * Chosen once in the constructor and never replaced.
     */
    private final Power power;

    // Controls, in the 1152 by 648 overlay with y growing up
    private final Texture joystickBack, joystickKnob;
    private final Texture fireButton, reloadButton, turnButton, useButton, exitButton;
    /**
     * A 192-pixel square whose centre at (144, 144) is the origin moveKnob measures from.
     */
    private final Rectangle joystickArea = new Rectangle(48, 48, RADIUS * 2, RADIUS * 2);
    private final Rectangle fireArea = new Rectangle(1008, 48, 96, 96);
    private final Rectangle reloadArea = new Rectangle(888, 48, 96, 96);
    private final Rectangle turnArea = new Rectangle(1008, 168, 96, 96);
    private final Rectangle useArea = new Rectangle(888, 168, 96, 96);
    private final Rectangle exitArea = new Rectangle(1008, 288, 96, 96);

    // Knob offset from the joystick centre
    private final Vector2 knob = new Vector2();
    // Control held by each pointer
    private final int[] pointerControls = new int[20];
    /**
     * True only while a pointer that went down on the fire button is still held.
     */
    private boolean firing;

    // Constructor
    public Player() {
        // The cosmetic is looked up by the same character index.
        super(GameSettings.character, GameSettings.cosmetics[GameSettings.character]);

        CharacterInfo info = GameData.getSelectedCharacter();
        speed = info.getSpeed();
        // Kept so NikoPower can restore the speed after rage
        baseSpeed = speed;
        recoveryMillis = info.getAttackCooldown();
        // Cooldown starts equal to the character's attack cooldown.
        cooldownMillis = recoveryMillis;
        maxHealth = info.getMaxHealth();
        health = maxHealth;
        shotType = info.getDamage();
        clipSize = info.getClip();
        ammoInClip = clipSize;

        // Type 1 makes GameWorld send the shots as the ones that hit enemies
        bulletType = 1;
        shotSound = GameData.assets.get("gunshot.ogg", Sound.class);
        animState = AnimState.IDLE;

        // Starts at the camera's position.
        setPosition(world.getCamera().position.x, world.getCamera().position.y);

        joystickBack = GameData.assets.get("joystick_back.png", Texture.class);
        joystickKnob = GameData.assets.get("joystick_knob.png", Texture.class);
        fireButton = GameData.assets.get("button_fire.png", Texture.class);
        reloadButton = GameData.assets.get("button_reload.png", Texture.class);
        turnButton = GameData.assets.get("button_turn.png", Texture.class);
        useButton = GameData.assets.get("button_use.png", Texture.class);
        exitButton = GameData.assets.get("button_exit.png", Texture.class);

        // Indices 1 to 9 get their own power; 0 and any other index get the base Power.
        switch(GameSettings.character) {
            case 1: power = new DavidPower(this); break;
            case 2: power = new HealthGatedPower(this); break;
            case 3: power = new InsidiousPower(this); break;
            case 4: power = new LuckyPower(this); break;
            case 5: power = new MindControlPower(this); break;
            case 6: power = new NikoPower(this); break;
            case 7: power = new StancePower(this); break;
            case 8: power = new TeleportPower(this); break;
            case 9: power = new TraitorPower(this); break;
            default: power = new Power(this); break;
        }
    }

    // Moves, shoots, reloads, animates and updates the power, once per frame
    public void tick() {
        float deltaTime = Gdx.graphics.getDeltaTime();

        // A dead player neither moves nor shoots, but clamping, reload, animation and the power
        // still update below.
        if(health > 0) {
            // Only the knob's direction is used, so any deflection past the deadzone gives full
            // speed; a knob of (30, 40) moves by (0.6, 0.8) times speed per second.
            if(!knob.isZero()) {
                // Full speed along the joystick's direction
                bounds.x += knob.x / knob.len() * speed * deltaTime;
                bounds.y += knob.y / knob.len() * speed * deltaTime;
                // A purely vertical knob keeps the current facing.
                if(knob.x < 0) facing = Facing.LEFT;
                else if(knob.x > 0) facing = Facing.RIGHT;
                setAnimState(AnimState.RUN);
            } else {
                setAnimState(AnimState.IDLE);
            }

            if(firing) {
                // While the power is active, the shots' type is raised by its step up to its limit.
                int baseShotType = shotType;
                // For example, base type 1 with step 1 and limit 3 fires at type 2.
                if(power.isActive()) shotType = Math.min(shotType + power.getStackStep(), power.getStackLimit());
                // Shoots along the facing: 180 degrees for left, 0 for right.
                tryShoot(facing == Facing.LEFT ? 180 : 0, 1);
                // Restored straight after the shot so the raised type never becomes the stored
                // base.
                shotType = baseShotType;
            }
        }

        // Stays on the floor inside the view
        float cameraX = world.getCamera().position.x;
        // Keeps the whole body inside the 1152-wide view, from 576 left of the camera to 576 right
        // of it minus the width.
        bounds.x = MathUtils.clamp(bounds.x, cameraX - 576, cameraX + 576 - bounds.width);
        bounds.y = MathUtils.clamp(bounds.y, 0, 374);

        updateReload();
        updateAnimation();
        // Runs every frame, including after death.
        power.update();
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);
        // Drawn after the shooter so the power's visuals sit on top.
        power.render(batch);
    }

    // Draws the joystick and buttons on the overlay
    public void drawControls(Batch batch) {
        batch.draw(joystickBack, joystickArea.x, joystickArea.y, joystickArea.width, joystickArea.height);
        // The knob is a RADIUS square offset by RADIUS/2, so at rest it spans 96 to 192 and is
        // centred on the joystick's centre at 144.
        batch.draw(joystickKnob, joystickArea.x + RADIUS / 2 + knob.x, joystickArea.y + RADIUS / 2 + knob.y, RADIUS, RADIUS);
        batch.draw(fireButton, fireArea.x, fireArea.y, fireArea.width, fireArea.height);
        batch.draw(reloadButton, reloadArea.x, reloadArea.y, reloadArea.width, reloadArea.height);
        batch.draw(turnButton, turnArea.x, turnArea.y, turnArea.width, turnArea.height);
        batch.draw(useButton, useArea.x, useArea.y, useArea.width, useArea.height);
        batch.draw(exitButton, exitArea.x, exitArea.y, exitArea.width, exitArea.height);
    }

    // Coordinates are in the 1152 by 648 screen with y growing down
    public void touchDown(int x, int y, int pointer) {
        // Flips to the overlay's y-up space; a touch at y 600 becomes 48.
        y = 648 - y;

        // The areas do not overlap, so at most one control takes a touch.
        if(joystickArea.contains(x, y)) {
            pointerControls[pointer] = JOYSTICK;
            moveKnob(x, y);
        } else if(fireArea.contains(x, y)) {
            pointerControls[pointer] = FIRE;
            firing = true;
        } else if(useArea.contains(x, y)) {
            pointerControls[pointer] = USE;
            // Non-persistent powers work only while held, deactivated in touchUp; persistent ones
            // ignore the use button here.
            if(!power.isPersistent()) power.activate();
        } else if(reloadArea.contains(x, y)) {
            // Reload, turn and exit act once on touch and leave the pointer at NONE, so releasing
            // them does nothing.
            startReload();
        } else if(turnArea.contains(x, y)) {
            facing = (facing == Facing.LEFT) ? Facing.RIGHT : Facing.LEFT;
        } else if(exitArea.contains(x, y)) {
            // The effects being active makes GameWorld end the level
            world.emitSmoke(100, 1152, 648);
        }
    }

    public void touchDragged(int x, int y, int pointer) {
        // Drag keeps steering even outside the joystick area as long as the pointer started on it.
        if(pointerControls[pointer] == JOYSTICK) moveKnob(x, 648 - y);
    }

    public void touchUp(int pointer) {
        // Undoes what the pointer's control started; NONE and one-shot buttons fall through.
        switch(pointerControls[pointer]) {
            case JOYSTICK:
                knob.setZero();
                break;
            case FIRE:
                firing = false;
                break;
            case USE:
                if(!power.isPersistent()) power.deactivate();
                break;
        }
        // Cleared so a reused pointer index does not inherit the old control.
        pointerControls[pointer] = NONE;
    }

    // Places the knob at the touch, within the joystick's radius
    private void moveKnob(float x, float y) {
        // Offset from the joystick centre, capped at RADIUS; a touch at (300, 144) gives (156, 0),
        // limited to (96, 0).
        knob.set(x - (joystickArea.x + RADIUS), y - (joystickArea.y + RADIUS)).limit(RADIUS);
        // A zeroed knob makes tick treat the player as idle.
        if(GameSettings.deadzoneEnabled && knob.len() < RADIUS * DEADZONE) knob.setZero();
    }

    public void recordKill() {
        // Kills reach the power as hits.
        power.onHit();
    }

    public void heal(int amount) {
        // Capped at maxHealth: health 8 of 10 healed by 5 gives 10.
        health = Math.min(health + amount, maxHealth);
    }

    public float getAmmoRatio() {
        // Float division; 6 of a 12-round clip gives 0.5.
        return (float) ammoInClip / (float) clipSize;
    }

    public Power getPower() {
        return power;
    }

    /**
     * Called after takeDamage, and passes death to the power whenever health is at or below zero.
     */
    @Override
    public void onDamage(int damage) {
        // takeDamage has already subtracted the damage; LuckyPower may heal it back here.
        if(health <= 0) power.onDeath();
    }

    /**
     * The player adds nothing after a shot.
     */
    @Override
    protected void onShotFired() {}
}
