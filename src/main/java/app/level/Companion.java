package app.level;

import com.badlogic.gdx.audio.Sound;
import app.entity.Disabler;
import com.badlogic.gdx.utils.Array;
import app.game.GameData;
import app.game.GameUtils;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.Batch;
import app.state.AnimState;
import app.state.CompanionState;
import app.state.Facing;
import com.badlogic.gdx.Gdx;

/**
 * AI-controlled shooter that cycles FOLLOW, AIMING, AFTER_SHOOTING, ROAMING and back to FOLLOW.
 * FROZEN returns to FOLLOW after 7 seconds, while DISABLED and DEAD are never left once entered.
 */
public final class Companion extends Shooter implements Disabler.Target {
    // State machine states for the companion AI
    private CompanionState state;
    /**
     * Seconds since the last accepted state change; setState resets it and update adds the frame
     * delta.
     */
    private float stateTimer;

    // Target position used during ROAMING state
    private float roamX;
    private float roamY;

    // Delay before aiming begins
    private float aimDelay;

    // Group identifier (used to separate from other companions)
    private int groupId;

    // Random shot spread toggle and movement direction multipliers for collision avoidance
    public boolean jittered;
    /**
     * Slide direction (-1, 0 or 1) chosen by crate collision; while a cooldown runs it replaces
     * the heading toward the target.
     */
    private float slideX;
    private float slideY;

    // Cooldown counters for movement resistance
    private float cooldownX;
    private float cooldownY;

    // Constructor
    public Companion() {
        // A playerId of -1 is not positive, so Shooter loads the medic textures and the cosmetic
        // argument does not affect the file names.
        super(-1, 1);
        shotSound = GameData.assets.get("smg.ogg", Sound.class);
    }

    // Prevents companions from overlapping each other
    private void separateFromOthers() {
        Array<Companion> enemies = world.getEnemies();

        for(int index = 0; index < enemies.size; index++) {
            Companion other = enemies.get(index);

            // Skip own group
            if(other.groupId != groupId) {

                // Check overlap
                if(bounds.x < other.bounds.x + other.bounds.width &&
                        bounds.x + bounds.width > other.bounds.x &&
                        bounds.y < other.bounds.y + other.bounds.height &&
                        bounds.y > other.bounds.y) {

                    // Revert to the previous position
                    bounds.x = previousPosition.x;
                    // previousPosition holds the position from before this frame's moveX/moveY,
                    // so an overlap undoes the step.
                    bounds.y = previousPosition.y;
                }
            }
        }
    }

    // Determines horizontal movement direction based on player position
    private float slideDirectionX(Crate targetCrate) {
        // Returns the sign toward the player's x and restarts cooldownX; when x is already aligned
        // it returns 0 and leaves the cooldown alone.
        float playerX = world.getPlayer().bounds.x;

        if(playerX < bounds.x) {
            cooldownX = 0;
            return -1;
        } else if(playerX > bounds.x) {
            cooldownX = 0;
            return 1;
        } else {
            return 0;
        }
    }

    // Determines vertical movement direction to avoid walls
    private float pickVerticalBoundSign(Crate targetCrate) {
        // A crate near the bottom edge (y within two of this body's heights, 18 for a height of 9)
        // always sends the companion up.
        if(targetCrate.getY() <= bounds.height * 2) {
            cooldownY = 0;
            return 1;
        }

        // Example: crate y 300, height 60, own height 9 gives 300 + 60 + 18 = 378, above 374, so
        // the companion goes down instead.
        float predicted = targetCrate.getY() + targetCrate.getHeight() + bounds.height * 2;

        cooldownY = 0;

        if(predicted > 374) {
            return -1;
        }

        return 1;
    }

    // Checks if horizontal movement is slowed
    private boolean isSlowedX() {
        // True only while a nonzero slide direction exists and its cooldown is running.
        return slideX != 0 && cooldownX >= 0;
    }

    // Checks if vertical movement is slowed
    private boolean isSlowedY() {
        return slideY != 0 && cooldownY >= 0;
    }

    // Moves companion horizontally
    private void moveX(float movementX) {
        // Saves the pre-move position in previousPosition so separation and collision can
        // revert it; a zero step leaves previousPosition untouched.
        if(movementX != 0) {
            previousPosition.set(bounds.x, bounds.y);
            bounds.x = previousPosition.x + movementX;
        }
    }

    // Moves companion vertically
    private void moveY(float movementY) {
        if(movementY != 0) {
            previousPosition.set(bounds.x, bounds.y);
            bounds.y = previousPosition.y + movementY;
        }
    }

    // Changes internal state machine state
    private void setState(CompanionState newState) {

        // Ignore state changes if disabled or dead
        if(state != CompanionState.DISABLED && state != CompanionState.DEAD) {
            // DISABLED and DEAD absorb every later change, and stateTimer restarts only when a
            // change is accepted.
            state = newState;
            stateTimer = 0;
        }
    }

    // Handles horizontal collision with crates
    private void resolveXCollision() {
        // Reverts x on contact with either obstacle crate that still has hits left; if both
        // overlap, the current crate decides the side.
        int collisionSide = 0;

        // Check next crate
        if(
                world.getObstacles().getNextCrate().getHitsLeft() > 0 &&
                        world.getObstacles().getNextCrate().overlaps(
                                bounds.x,
                                bounds.y,
                                bounds.width,
                                bounds.height
                        )
        ) {
            bounds.x = previousPosition.x;
            collisionSide = 1;
        }

        // Check current crate
        if(
                world.getObstacles().getCurrentCrate().getHitsLeft() > 0 &&
                        world.getObstacles().getCurrentCrate().overlaps(
                                bounds.x,
                                bounds.y,
                                bounds.width,
                                bounds.height
                        )
        ) {
            bounds.x = previousPosition.x;
            collisionSide = 2;
        }

        float newSlideY = 0;

        // Handle collisions based on detected side
        if(collisionSide == 1) {
            newSlideY = pickVerticalBoundSign(world.getObstacles().getNextCrate());
        } else if(collisionSide == 2) {
            newSlideY = pickVerticalBoundSign(world.getObstacles().getCurrentCrate());
        }

        // Always assigned, so a frame without contact clears the vertical slide direction to 0.
        slideY = newSlideY;
    }

    // Handles vertical collision with crates
    private void resolveYCollision() {
        // Mirror of resolveXCollision: reverts y on contact and picks a horizontal slide toward
        // the player.
        int collisionSide = 0;

        // Check next crate
        if(
                world.getObstacles().getNextCrate().getHitsLeft() > 0 &&
                        world.getObstacles().getNextCrate().overlaps(
                                bounds.x,
                                bounds.y,
                                bounds.width,
                                bounds.height
                        )
        ) {
            bounds.y = previousPosition.y;
            collisionSide = 1;
        }

        // Check current crate
        if(
                world.getObstacles().getCurrentCrate().getHitsLeft() > 0 &&
                        world.getObstacles().getCurrentCrate().overlaps(
                                bounds.x,
                                bounds.y,
                                bounds.width,
                                bounds.height
                        )
        ) {
            bounds.y = previousPosition.y;
            collisionSide = 2;
        }

        float newSlideX = 0;

        // Handle collisions based on detected side
        if(collisionSide == 1) {
            newSlideX = slideDirectionX(world.getObstacles().getNextCrate());
        } else if(collisionSide == 2) {
            newSlideX = slideDirectionX(world.getObstacles().getCurrentCrate());
        }

        slideX = newSlideX;
    }

    // Freezes companion behavior
    public void freeze() {
        setState(CompanionState.FROZEN);
    }

    // Returns current state
    public CompanionState getState() {
        return state;
    }

    // Initializes companion properties for spawning
    public void spawn(float spawnX, float spawnY, int group) {
        bounds.x = spawnX;
        bounds.y = spawnY;

        // The shot cooldown is set to the same 330 ms as recoveryMillis.
        recoveryMillis = 330;
        cooldownMillis = recoveryMillis;

        // With 999 rounds a reload starts only after 999 shots.
        clipSize = 999;
        ammoInClip = clipSize;
        health = 3;
        speed = 75;

        aimDelay = 0;
        animState = AnimState.IDLE;
        frameIndex = 2;
        animTimer = 0;

        groupId = group;

        slideX = 0;
        slideY = 0;
        // -1 marks both slide cooldowns inactive at spawn.
        cooldownX = -1;
        cooldownY = -1;
        jittered = false;
        stateTimer = 0;

        // Assigned directly rather than through setState, so a DISABLED or DEAD companion can be
        // respawned.
        state = CompanionState.FOLLOW;

        bulletType = 2;
    }

    // Main update loop (state machine)
    public void update() {
        float deltaTime = Gdx.graphics.getDeltaTime();

        stateTimer += deltaTime;

        // Cooldowns advance only while active (0 or more).
        if(cooldownX >= 0) cooldownX += deltaTime;
        if(cooldownY >= 0) cooldownY += deltaTime;

        Shooter player = world.getPlayer();
        float playerX = player.getX();
        float playerY = player.getY();

        switch(state) {
            case FOLLOW:
                // Follow player if far away
                if(Vector2.dst(bounds.x, bounds.y, playerX, playerY) > 350) {

                    if(playerX < bounds.x) {
                        facing = Facing.LEFT;
                        // Each axis is moved, separated and collision-checked on its own. Vertical
                        // speed is half of horizontal; at speed 75 and delta 0.016 that is 1.2
                        // units across and 0.6 up or down.
                        float movementX = (isSlowedX() ? slideX * (speed * deltaTime) : -1 * speed * deltaTime);
                        moveX(movementX);
                        separateFromOthers();
                        resolveXCollision();
                    } else if(playerX > bounds.x) {
                        facing = Facing.RIGHT;
                        float movementX = (isSlowedX() ? slideX * (speed * deltaTime) : speed * deltaTime);
                        moveX(movementX);
                        separateFromOthers();
                        resolveXCollision();
                    }

                    if(playerY > bounds.y) {
                        float movementY = (isSlowedY() ? slideY * (speed / 2 * deltaTime) : speed / 2 * deltaTime);
                        moveY(movementY);
                        separateFromOthers();
                        resolveYCollision();
                    } else if(playerY < bounds.y) {
                        float movementY = (isSlowedY() ? slideY * (speed / 2 * deltaTime) : -1 * speed / 2 * deltaTime);
                        moveY(movementY);
                        separateFromOthers();
                        resolveYCollision();
                    }

                    setAnimState(AnimState.RUN);

                } else {
                    // Enter aiming state
                    if(player.getHealth() > 0) {
                        // Aiming starts only while the player is alive; otherwise the companion
                        // stays in FOLLOW and idles.
                        setState(CompanionState.AIMING);
                        aimDelay = GameUtils.randomInt(1, 2);
                    }
                    setAnimState(AnimState.IDLE);
                }
                break;

            case AIMING:
                // Face player
                if(playerX < bounds.x) facing = Facing.LEFT;
                else if(playerX > bounds.x) facing = Facing.RIGHT;

                // Shoot after delay
                if(stateTimer >= aimDelay) {
                    // 87 and 92 match the bullet spawn point in Shooter.shoot, so the angle is
                    // measured from the muzzle to 60 above the player's y.
                    float offsetX = (facing == Facing.RIGHT) ? 87 : -87;

                    float targetY = playerY + 60 - (bounds.y + 92);
                    float targetX = playerX - (bounds.x + offsetX);

                    float angle = MathUtils.atan2Deg(targetY, targetX);

                    tryShoot(jittered ? angle + GameUtils.randomInt(-45, 45) : angle, 1);

                    // The state advances even when tryShoot is refused by cooldown, ammo or
                    // reload, so a blocked shot is skipped rather than retried.
                    setState(CompanionState.AFTER_SHOOTING);
                }
                break;

            case AFTER_SHOOTING:
                // Wait before roaming
                if(stateTimer >= 1) {
                    setState(CompanionState.ROAMING);

                    // Roam target lies within 576 either side of the camera x and between 0 and
                    // 324 in y.
                    roamX = world.getCamera().position.x + GameUtils.randomInt(-576, 576);
                    roamY = GameUtils.randomInt(0, 324);

                    setAnimState(AnimState.RUN);
                }
                break;

            case ROAMING:
                // Move toward random roam position
                if(Math.abs(roamX - bounds.x) > 2) {
                    if(roamX < bounds.x) {
                        facing = Facing.LEFT;
                        // Unlike FOLLOW, a running cooldown with a zero slide direction gives a
                        // zero step here, holding the companion still on this axis.
                        float movementX = ((slideX == 0 && cooldownX < 0) ? -1 * speed * deltaTime : slideX * (speed * deltaTime));
                        moveX(movementX);
                        resolveXCollision();
                    } else if(roamX > bounds.x) {
                        facing = Facing.RIGHT;
                        float movementX = (slideX == 0 && cooldownX < 0 ? speed * deltaTime : slideX * (speed * deltaTime));
                        moveX(movementX);
                        resolveXCollision();
                    }
                }

                if(Math.abs(roamY - bounds.y) > 2) {
                    if(roamY > bounds.y) {
                        float movementY = (slideY == 0 && cooldownY < 0) ? speed / 2 * deltaTime : slideY * (speed / 2 * deltaTime);
                        moveY(movementY);
                        resolveYCollision();
                    } else if(roamY < bounds.y) {
                        float movementY = (slideY == 0 && cooldownY < 0) ? -1 * speed / 2 * deltaTime : slideY * (speed / 2 * deltaTime);
                        moveY(movementY);
                        resolveYCollision();
                    }
                }

                // Roaming ends after 3 seconds whether or not the target was reached, and without
                // separation from other companions.
                if(stateTimer >= 3) {
                    setState(CompanionState.FOLLOW);
                    setAnimState(AnimState.IDLE);
                }
                break;

            case FROZEN:
                // Recover after freeze
                if(stateTimer >= 7) {
                    setState(CompanionState.FOLLOW);
                }
                break;

            default:
                break;
        }

        // Update animation
        updateAnimation();

        // Reset cooldowns periodically
        if(cooldownY > 1) cooldownY = -1;
        // Each slide lasts until its cooldown passes one second, then -1 lets movement head
        // straight for the target again.
        if(cooldownX > 1) cooldownX = -1;
    }

    // Disables companion
    @Override
    public void disable() {
        setState(CompanionState.DISABLED);
    }

    // Called when damaged
    @Override
    public void onDamage(int damage) {
        // takeDamage has already subtracted the damage and ignores hits once health is 0 or below,
        // so this transition happens once.
        if(health <= 0) {
            setState(CompanionState.DEAD);
        }
    }

    // Called after shooting
    @Override
    protected void onShotFired() {}

    // Draw unless inactive
    @Override
    public void draw(Batch batch) {
        // Disabled and dead companions keep updating their state but are not drawn.
        if(state == CompanionState.DISABLED || state == CompanionState.DEAD) return;
        super.draw(batch);
    }
}
