/*
 * Holds one level's state and drives it every frame. update moves the backdrop, player and
 * scroller, then player shots against enemies, dead enemies back to their pool, and enemy
 * projectiles against crates and the player. After that it shakes the camera, updates the HUD
 * fade, and ends the game 3 seconds after death, completion or active effects. render draws the
 * world with the world camera, then the controls, effects and overlay with the HUD camera, then
 * the blended HUD bars. Sparks and companions are reused through pools, and touches are passed on
 * to the player.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import app.effects.EffectSystem;

import app.game.GameSettings;
import app.game.GameUtils;

import app.level.Backdrop;
import app.level.Companion;
import app.level.LevelScroller;
import app.level.Player;
import app.level.Shooter;
import app.level.Spark;

import app.state.CompanionState;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.TimeUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public final class GameWorld {
    /**
     * Set by each constructor call, so the most recently built world is returned, and the value is
     * null before any world exists.
     */
    private static GameWorld instance;

    /**
     * Shake strength: a player shot sets it to 1 and each hit on the player adds 0.5. It falls by
     * deltaTime every update, and the camera jitter reaches up to shake times 8 pixels.
     */
    private float shake;
    private long lastShakeTime = 0L;
    /**
     * The camera is moved at most once per 16 ms while shake is enabled.
     */
    private final long shakeIntervalMs = 16L;
    private final GameListener screen;
    private final OrthographicCamera worldCamera;
    private final OrthographicCamera hudCamera;
    private final Backdrop obstacles;
    private final GameScreen screenHud;
    private final LevelScroller scroller;
    private final Player player;
    private final EffectSystem effects;
    private final Array<Spark> playerShots;
    private final Array<Spark> projectiles;
    private final Array<Companion> enemies;
    private final Pool<Spark> projectilePool;
    private final Pool<Companion> enemyPool;
    /**
     * A value of -1 means no end condition has happened yet. After one does, this counts the
     * seconds since.
     */
    private float endTimer;
    /**
     * Goes up once per spawned enemy and is passed to the enemy's spawn call.
     */
    private int spawnCount;

    public GameWorld(GameListener screen, OrthographicCamera worldCamera, OrthographicCamera hudCamera) {
        // Assigned first so that the GameScreen built below can reach this world through
        // getInstance.
        GameWorld.instance = this;
        this.screen = screen;
        this.worldCamera = worldCamera;
        this.hudCamera = hudCamera;
        this.obstacles = new Backdrop();
        this.screenHud = new GameScreen();
        this.scroller = new LevelScroller();
        this.player = new Player();
        this.effects = new EffectSystem();
        this.playerShots = new Array<>();
        this.projectiles = new Array<>();
        this.enemies = new Array<>();
        // The libGDX Pool arguments are the initial capacity and the most free objects kept;
        // player shots and enemy projectiles share this pool.
        this.projectilePool = new Pool<Spark>(20, 100) {
            @Override
            protected Spark newObject() {
                return new Spark();
            }
        };
        this.enemyPool = new Pool<Companion>(25, 50) {
            @Override
            protected Companion newObject() {
                return new Companion();
            }
        };
        this.endTimer = -1f;
        this.spawnCount = 0;
    }

    public static GameWorld getInstance() {
        return GameWorld.instance;
    }

    /**
     * Each kill gives 1 point and 5 money, and also updates the scroller cooldown and the player's
     * kill record.
     */
    private void awardKill() {
        GameSettings.points++;
        GameSettings.money += 5;
        scroller.updateCooldown();
        player.recordKill();
    }

    private void spawnProjectile(float x, float y, float direction) {
        Spark bullet = projectilePool.obtain();
        // Enemy projectiles are launched with 400 and 1, while player shots use 750 and the
        // player's shotType.
        bullet.launch(x, y, direction, 400f, 1);
        projectiles.add(bullet);
    }

    private void spawnPlayerShot(float x, float y, float direction) {
        // Player shots are taken from the projectile pool and must be returned to that same pool.
        Spark shot = projectilePool.obtain();
        shot.launch(x, y, direction, 750f, player.shotType);
        playerShots.add(shot);
        // A player's shot sets the shake to full strength; it decays in update.
        shake = 1f;
    }

    public LevelScroller getScroller() {
        return scroller;
    }

    public Array<Companion> getEnemies() {
        return enemies;
    }

    public Backdrop getObstacles() {
        return obstacles;
    }

    public EffectSystem getEffects() {
        return effects;
    }

    public Player getPlayer() {
        return player;
    }

    public OrthographicCamera getCamera() {
        return worldCamera;
    }

    public void emitSmoke(int count, int width, int height) {
        effects.spawnSmoke(count, width, height);
    }

    public void emitSparks(int count, int width, int height) {
        effects.spawnSparks(count, width, height);
    }

    public void emitBurst(int count) {
        effects.spawnBurst(count);
    }

    // Touches, in the 1152 by 648 screen with y growing down, go to the player's controls
    public void touchDown(int x, int y, int pointer) {
        player.touchDown(x, y, pointer);
    }

    public void touchDragged(int x, int y, int pointer) {
        player.touchDragged(x, y, pointer);
    }

    public void touchUp(int pointer) {
        player.touchUp(pointer);
    }

    public void render(SpriteBatch mainBatch, SpriteBatch overlayBatch, ShapeRenderer shapeRenderer) {
        // ============================================
        // PASS 1: Background Layer (Main Batch)
        // ============================================
        ScreenUtils.clear(Color.BLACK);
        // The world camera's x follows the scroller distance (see update), while the HUD camera
        // stays fixed.
        mainBatch.setProjectionMatrix(worldCamera.combined);
        mainBatch.begin();

        // Draw backdrop
        obstacles.draw(mainBatch);

        // Sort enemies, then draw them from last to first
        GameUtils.quickSort(enemies, 0, enemies.size - 1);
        // Walks the sorted list from its end back, so element 0 is drawn last and lies above the
        // others.
        for (int i = enemies.size - 1; i >= 0; --i) {
            enemies.get(i).draw(mainBatch);
        }

        // Draw projectiles
        for (Spark projectile : projectiles) {
            projectile.draw(mainBatch);
        }

        // Draw player shots
        for (Spark shot : playerShots) {
            shot.draw(mainBatch);
        }

        // Draw player
        player.draw(mainBatch);
        // The player is drawn last in this pass, on top of enemies and shots.
        mainBatch.end();

        // ============================================
        // PASS 2: HUD and Effects (Overlay Batch)
        // ============================================
        overlayBatch.setProjectionMatrix(hudCamera.combined);
        // The fade sprite is drawn after the controls and effects, so a fade covers them as well.
        overlayBatch.begin();

        // Draw the touch controls
        player.drawControls(overlayBatch);

        // Draw particle effects
        effects.draw(overlayBatch);

        // Draw screen overlay (fade effect)
        screenHud.drawOverlay(overlayBatch);
        overlayBatch.end();

        // ============================================
        // PASS 3: UI Bars (Shape Renderer)
        // ============================================
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Blending lets the HUD colours, with their alpha of 0.5 or 0.85, show the world through
        // them.
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(hudCamera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        screenHud.renderBars(shapeRenderer);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /**
     * Spawn shot (a player shot for type 1, a projectile otherwise)
     */
    public void spawnShot(float startX, float startY, float direction, int type) {
        // A type of 1 makes a player shot, and any other value makes an enemy projectile.
        if (type == 1)
            spawnPlayerShot(startX, startY, direction);
        else
            spawnProjectile(startX, startY, direction);
    }

    /**
     * Manually spawn an enemy at specific position
     */
    public void spawnEnemy(float x, float y) {
        // At 50 live enemies the call does nothing, and spawnCount does not change.
        if (enemies.size >= 50) return;

        spawnCount++;
        Companion enemy = enemyPool.obtain();
        enemy.spawn(x, y, spawnCount);
        enemies.add(enemy);

        // Find free space (collision avoidance)
        for (int j = 0; (obstacles.getNextCrate().overlaps(enemy.getX(), enemy.getY(), 144f, 144f) ||
                obstacles.getCurrentCrate().overlaps(enemy.getX(), enemy.getY(), 144f, 144f)) && j < 10; ++j) {
            // While the enemy's 144 by 144 box overlaps either crate, it is moved to a random spot
            // in x 1 to 1007 and y 1 to 364. After 10 tries it stays where the last try put it,
            // even if it still overlaps.
            enemy.setPosition(GameUtils.randomInt(1, 1007), GameUtils.randomInt(1, 364));
        }
    }

    public void update() {
        float deltaTime = Gdx.graphics.getDeltaTime();

        // Update backdrop
        obstacles.recycleCrates();

        // Update player logic
        player.tick();

        // Update level scroller
        scroller.update();

        // Update player shots
        for (Spark projectile : playerShots) {
            // The 576-pixel margin is half the 1152 width, so a shot is dropped once its left edge
            // reaches the left side of the view or its right edge reaches the right side.
            projectile.update();
            // Remove shots that leave the view
            if (projectile.getX() <= worldCamera.position.x - 576f || projectile.getX() + projectile.getWidth() >= worldCamera.position.x + 576f) {
                playerShots.removeValue(projectile, true);
                projectilePool.free(projectile);
            } else {
                // Damage any enemy the shot hits
                for (Shooter enemy : enemies) {
                    if (enemy.overlaps(projectile.getX(), projectile.getY(), projectile.getWidth(), projectile.getHeight())) {
                        // Only the first enemy the shot overlaps takes damage. The shot is then
                        // returned to the pool, and break stops it from hitting a second enemy.
                        enemy.takeDamage(projectile.getType());
                        playerShots.removeValue(projectile, true);
                        projectilePool.free(projectile);
                        break;
                    }
                }
            }
        }

        // Update enemies
        for (Companion enemy : enemies) {
            enemy.update();
            // Reclaim dead enemies
            if (enemy.getState() == CompanionState.DEAD) {
                enemies.removeValue(enemy, true);
                enemyPool.free(enemy);
                awardKill();
            }
        }

        // Update projectiles
        for (Spark projectile : projectiles) {
            projectile.update();
            // Projectiles hitting a barrier damage it
            if (obstacles.getNextCrate().getHitsLeft() > 0 && obstacles.getNextCrate().overlaps(projectile.getX(), projectile.getY(), projectile.getWidth(), projectile.getHeight())) {
                obstacles.getNextCrate().hit(projectile.getType());
            } else if (obstacles.getCurrentCrate().getHitsLeft() > 0 && obstacles.getCurrentCrate().overlaps(projectile.getX(), projectile.getY(), projectile.getWidth(), projectile.getHeight())) {
                obstacles.getCurrentCrate().hit(1);
            } else if (!(projectile.getX() <= worldCamera.position.x - worldCamera.viewportWidth / 2f || projectile.getX() + projectile.getWidth() >= worldCamera.position.x + worldCamera.viewportWidth / 2f)) {
                // Inside the view, a projectile is only removed when it hits the player
                if (!player.overlaps(projectile.getX(), projectile.getY(), projectile.getWidth(), projectile.getHeight()))
                    continue;
                // Each hit costs the player 1 health and adds 0.5 to the shake. A projectile
                // outside the view skips this branch and is simply removed.
                player.takeDamage(1);
                shake = shake + 0.5f;
            }
            // Hide and reclaim the projectile
            projectiles.removeValue(projectile, true);
            // Reached after a crate hit, a player hit, or leaving the view; a projectile in view
            // that hits nothing was skipped by continue.
            projectilePool.free(projectile);
        }

        // Scale damping for screen shake
        if (shake > 0f && (shake = shake - deltaTime) < 0f) shake = 0f;
        // Camera shake, updated at a fixed interval
        if (GameSettings.shakeEnabled) {
            // With shake at 1, the x and y offsets are random values from -8 to 8 around the
            // scroller distance and 324, which is half the 648 height. Since shake drops by
            // deltaTime each update, a shake of 1 dies out after about one second.
            if (TimeUtils.timeSinceMillis(lastShakeTime) >= shakeIntervalMs) {
                worldCamera.position.x = scroller.getDistance() + GameUtils.randomInt((int) (-shake * 8f), (int) (shake * 8f));
                worldCamera.position.y = GameUtils.randomInt((int) (-shake * 8f), (int) (shake * 8f)) + 324f;
                worldCamera.update();
                lastShakeTime = TimeUtils.millis();
            }
        } else {
            // Without shake, only x follows the scroller and y keeps its last value.
            worldCamera.position.x = scroller.getDistance();
            worldCamera.update();
        }

        // Update the HUD fade
        screenHud.update();

        // Trigger Level Completion or Game Over
        if (player.getHealth() <= 0 && endTimer < 0f ||
                scroller.getProgress() >= 1f && endTimer < 0f ||
                effects.isActive() && endTimer < 0f)
            endTimer = 0f;
        // endTimer is set to 0 only while it is still negative, so the first end condition starts
        // the 3-second count and later ones do not restart it.
        if (endTimer >= 0)
            endTimer += deltaTime;
        if (endTimer > 3f) {
            // Save points and money
            Preferences prefs = Gdx.app.getPreferences("krprefs");
            // Points and money are saved under those keys in the krprefs preferences, and flush
            // writes them out before the listener is told the game is finished.
            prefs.putInteger("points", GameSettings.points);
            prefs.putInteger("money", GameSettings.money);
            prefs.flush();
            screen.onGameFinished();
        }
    }

    /**
     * Removes enemies from the enemy list
     */
    public void clearEnemies() {
        int enemyCount = enemies.size;
        if (enemyCount > 0) {
            // Removing from the end back takes the last element each time, so nothing has to
            // shift.
            for (int i = enemies.size - 1; i >= 0; --i) {
                enemies.removeIndex(i);
            }
        }
    }
}
