/*
 * Drives one companion through its state machine in quarter-second frames of a test level and
 * checks the timing of each transition.
 */
package app.level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import app.state.CompanionState;
import game.GameWorld;
import game.TestLevel;

class CompanionTest {
    private Companion companion;

    @BeforeEach
    void start() {
        TestLevel.start(1);
        GameWorld world = GameWorld.getInstance();
        world.spawnEnemy(0, 0);
        companion = world.getEnemies().peek();
        // 200 to the right of the player, well inside 350.
        companion.setPosition(world.getPlayer().getX() + 200, world.getPlayer().getY());
    }

    @AfterEach
    void stop() {
        TestLevel.stop();
    }

    /** Frames of a quarter second until the companion is in the state. */
    private int framesUntil(CompanionState state) {
        // Gives up after 100 frames (25 seconds) and returns -1.
        for (int frames = 1; frames <= 100; frames++) {
            TestLevel.frames(0.25f, 1);
            if (companion.getState() == state) return frames;
        }
        return -1;
    }

    @Test
    void followsAimsShootsRoamsAndFollowsAgain() {
        assertEquals(CompanionState.FOLLOW, companion.getState());
        assertEquals(1, framesUntil(CompanionState.AIMING), "the player is within 350");
        int aim = framesUntil(CompanionState.AFTER_SHOOTING);
        // Each frame is 0.25 s, so 4 or 8 frames means an aim of 1 or 2 seconds.
        assertTrue(aim == 4 || aim == 8, "1 or 2 s, was " + aim + " frames");
        // Counting restarts at each state, so ROAMING follows AFTER_SHOOTING after 1 s and FOLLOW
        // follows ROAMING after 3 s.
        assertEquals(4, framesUntil(CompanionState.ROAMING));
        assertEquals(12, framesUntil(CompanionState.FOLLOW));
    }

    @Test
    void staysFrozenForSevenSeconds() {
        companion.freeze();
        // 28 frames of 0.25 s is 7 seconds.
        assertEquals(28, framesUntil(CompanionState.FOLLOW));
    }

    @Test
    void disabledAndDeadAreNeverLeft() {
        // Disabling first means a later freeze cannot replace DISABLED.
        companion.disable();
        companion.freeze();
        companion.update();
        assertEquals(CompanionState.DISABLED, companion.getState());

        // After the damage the companion is DEAD, and freeze and disable leave it so.
        companion.spawn(0, 0, 1);
        companion.takeDamage(3);
        companion.freeze();
        companion.disable();
        companion.update();
        assertEquals(CompanionState.DEAD, companion.getState());
    }
}
