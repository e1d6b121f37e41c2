package app.level;

import com.badlogic.gdx.Gdx;

import app.game.GameSettings;
import app.game.GameUtils;

import game.GameWorld;

/**
 * Handles background scrolling, new segment spawning, and obstacle placement.
 */
public final class LevelScroller {

    // Spawn intervals and spawn counts, indexed by GameSettings.difficulty.
    private final float[] spawnIntervals = { 5, 2.50f, 2.50f, 1, 1 };
    /**
     * Both arrays are indexed by GameSettings.difficulty, which must stay within 0 to 4.
     */
    private final int[] spawnCounts = { 1, 1, 2, 2, 3 };

    // The game world that objects are spawned into.
    private final GameWorld world;

    // Variables for distance, segment, and timing.
    private float distance, nextSegmentAt;
    private int cooldown;
    private float spawnTimer;

    /**
     * Constructs a new {@link LevelScroller} to manage level scrolling and segment spawning.
     * Initializes distance tracking, segment spawn points, and spawn timing parameters.
     */
    public LevelScroller() {
    	world = GameWorld.getInstance();
        distance = world.getCamera().position.x;
        nextSegmentAt = 2304;
        cooldown = 0;
        spawnTimer = 0;
    }

    // Returns the current scroll distance.
    public float getDistance() { return distance; }

    // Returns the scroll distance mapped so that 1728 is 0 and each further 3072 adds 1.
    public float getProgress() {
        // Distance 1728 gives 0, and the 4800 end of the level gives (4800 - 1728) / 3072 = 1.0.
        return (distance - 1728.0f) / 3072.0f;
    }

    // Counts the segment cooldown down by one.
    public void updateCooldown() {
        // Called from outside. Scrolling resumes once this reaches zero.
        if (cooldown > 0) cooldown--;
    }
    
    // Advances the spawn timer and the distance scrolled by the frame's delta time.
    public void update() {
        float delta = Gdx.graphics.getDeltaTime();
        spawnTimer += delta;

        // Each burst spawns spawnCounts pairs, one object on each side. The timer is set to 0
        // rather than reduced, so any overshoot past the interval is dropped.
        if (spawnTimer > spawnIntervals[GameSettings.difficulty]) {
            for (int spawnIndex = 0; spawnIndex < spawnCounts[GameSettings.difficulty]; spawnIndex++) {
            	// 576 + 144 = 720 units from the camera on either side, at a random height from 0
            	// to 364.
            	world.spawnEnemy(world.getCamera().position.x + 576.0f + 144.0f, 
                		  GameUtils.randomInt(0, 364));
                world.spawnEnemy(world.getCamera().position.x - 576.0f - 144.0f, 
		          		  GameUtils.randomInt(0, 364));
                spawnTimer = 0;
            }
        }

        if (cooldown <= 0) {
            // Scrolls 32 units per second, and only while no segment cooldown is running.
            distance += delta * 32.0f;
        }

        // Start a new segment if scrolled far enough.
        if (distance > nextSegmentAt) {
            // Segments start at 2304 and then every 1152 units. Each new one pauses scrolling for
            // 6 cooldown ticks.
            cooldown = 6;
            nextSegmentAt += 1152.0f;
            
            float leftEdgePosition = world.getCamera().position.x - 576.0f;
            float rightEdgePosition = world.getCamera().position.x + 576.0f;
            
            // Add objects to the left and right edges of the scrolling area.
            world.spawnEnemy(leftEdgePosition - 144.0f, 0);
            world.spawnEnemy(leftEdgePosition - 144.0f, 144.0f);
            world.spawnEnemy(leftEdgePosition - 144.0f, 384.0f);

            world.spawnEnemy(rightEdgePosition + 144.0f, 0);
            world.spawnEnemy(rightEdgePosition + 144.0f, 144.0f);
            world.spawnEnemy(rightEdgePosition + 144.0f, 384.0f);
        }

        // Stop scrolling at the end of the world.
        if (distance >= 4800.0f) {
            // Distance stays clamped at 4800, so clearEnemies() is called again on every later
            // update.
            distance = 4800.0f;
            world.clearEnemies();
        }
    }

}
