/*
 * Tests each character's power on a GameWorld built directly with a mocked GameListener, using one
 * orthographic camera for both camera arguments. Player.tick runs under a mocked Gdx.graphics that
 * reports 0.25 s per frame, so every duration in these tests is a whole number of quarter-second
 * ticks. Touches go straight to the world. start saves the global character, and restore puts it
 * back only if start ran.
 */
package powers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.OrthographicCamera;

import app.Headless;
import app.game.GameSettings;
import app.level.Companion;
import app.level.Player;
import app.state.CompanionState;
import game.GameListener;
import game.GameWorld;

/** Each character's power, driven through its Player in a headless GameWorld on a 0.25 s frame time. */
class PowersTest {
    private int character;
    private GameWorld world;

    private Player start(int character) {
        Headless.loadGame();
        this.character = GameSettings.character;
        GameSettings.character = character;
        OrthographicCamera camera = new OrthographicCamera();
        camera.setToOrtho(false, 1152, 648);
        world = new GameWorld(mock(GameListener.class), camera, camera);
        return world.getPlayer();
    }

    @AfterEach
    void restore() {
        // world is set only by start, so a test that failed before start does not overwrite the
        // character with an unset value.
        if (world != null) GameSettings.character = character;
    }

    /** Runs frames with Gdx.graphics reporting the given frame time. */
    private static void frames(int count, float delta, Runnable frame) {
        Graphics real = Gdx.graphics;
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getDeltaTime()).thenReturn(delta);
        try {
            for (int i = 0; i < count; i++) frame.run();
        } finally {
            // Restored in finally so that an exception inside a frame does not leave the mock in
            // place for later tests.
            Gdx.graphics = real;
        }
    }

    private static void play(Player player, float seconds) {
        // Four ticks per second, rounded: 12 s gives 48 ticks and 0.25 s gives 1.
        frames(Math.round(seconds * 4), 0.25f, player::tick);
    }

    // The use button is at (936, 432) and fire at (1056, 552) in the y-down screen.
    private void holdUse() {
        world.touchDown(936, 432, 0);
    }

    private Companion enemyAt(float x, float y) {
        // The new enemy is taken from the end of the list and moved to exactly (x, y).
        world.spawnEnemy(x, y);
        Companion enemy = world.getEnemies().peek();
        enemy.setPosition(x, y);
        return enemy;
    }

    @Test
    void healthGatedPowerHealsAfterTwelveSecondsBelowFullHealth() {
        Player player = start(2);
        player.takeDamage(3);
        // Twelve seconds below full health is not yet enough; the next tick, at 12.25 s, heals
        // back to full.
        play(player, 12f);
        assertEquals(player.getMaxHealth() - 3, player.getHealth());
        play(player, 0.25f);
        assertEquals(player.getMaxHealth(), player.getHealth());
    }

    @Test
    void luckyPowerSpendsATokenBankedByAKillToSurviveADeath() {
        Player player = start(4);
        // One kill banks a token, so the first lethal hit leaves the player at full health. The
        // second, with no token left, leaves 0.
        player.recordKill();
        player.takeDamage(player.getMaxHealth());
        assertEquals(player.getMaxHealth(), player.getHealth());
        player.takeDamage(player.getMaxHealth());
        assertEquals(0, player.getHealth());
    }

    @Test
    void nikoPowerRagesAtTwentyKillsForFiveSeconds() {
        Player player = start(6);
        // Nineteen kills are not enough to rage. The twentieth, counted while use is released,
        // raises the shot type to 3 and the cooldown to 150 ms.
        for (int i = 0; i < 19; i++) player.recordKill();
        holdUse();
        assertEquals(1, player.shotType);
        world.touchUp(0);
        player.recordKill();
        holdUse();
        assertEquals(3, player.shotType);
        assertEquals(150L, player.cooldownMillis);
        // The joystick pushed fully right: one frame moves 450 * 0.25.
        world.touchDown(239, 504, 1);
        float x = player.getX();
        play(player, 0.25f);
        assertEquals(x + 112.5f, player.getX(), 0.01f);
        // With the first quarter second this makes 4.75 s of rage; the tick at 5 s ends it and
        // puts back the normal cooldown.
        play(player, 4.5f);
        assertEquals(3, player.shotType);
        play(player, 0.25f);
        assertEquals(1, player.shotType);
        assertEquals(player.getRecoveryMillis(), player.cooldownMillis);
    }

    @Test
    void traitorPowerRaisesTheShotTypeAfterTenSecondsForTenSeconds() {
        Player player = start(9);
        // The shot type stays 1 through 9.75 s, rises at 10 s, holds through 19.75 s and drops
        // back at 20 s.
        play(player, 9.75f);
        assertEquals(1, player.shotType);
        play(player, 0.25f);
        assertEquals(3, player.shotType);
        play(player, 9.5f);
        assertEquals(3, player.shotType);
        play(player, 0.25f);
        assertEquals(1, player.shotType);
    }

    @Test
    void mindControlPowerFreezesEveryEnemyAfterTwoSecondsHeld() {
        Player player = start(5);
        // The two enemies are far apart, so freezing both shows the power reaches every enemy and
        // not just nearby ones.
        Companion first = enemyAt(100, 100), second = enemyAt(900, 300);
        holdUse();
        // After 2 s held nothing has happened yet; the tick at 2.25 s freezes them.
        play(player, 2f);
        assertEquals(CompanionState.FOLLOW, first.getState());
        play(player, 0.25f);
        assertEquals(CompanionState.FROZEN, first.getState());
        assertEquals(CompanionState.FROZEN, second.getState());
    }

    @Test
    void teleportPowerMovesThePlayerFourHundredRightAfterTwoSecondsHeld() {
        Player player = start(8);
        float x = player.getX();
        holdUse();
        // At 1.75 s held the player has not moved; the tick at 2 s moves them 400 right.
        play(player, 1.75f);
        assertEquals(x, player.getX());
        play(player, 0.25f);
        assertEquals(x + 400, player.getX());
    }

    @Test
    void insidiousPowerFlipsTheWarpOnPlayerAndEnemiesWhileHeld() {
        Player player = start(3);
        Companion enemy = enemyAt(100, 100);
        holdUse();
        // At 1 s the warp is still off; the tick at 1.25 s turns it on for the player and the
        // enemy, and doubles the cooldown.
        play(player, 1f);
        assertFalse(player.timeWarp);
        play(player, 0.25f);
        assertTrue(player.timeWarp && enemy.jittered);
        assertEquals(player.getRecoveryMillis() * 2, player.cooldownMillis);
        // After the flip a one-second pause, then another second held flips it back.
        play(player, 2.25f);
        assertFalse(player.timeWarp || enemy.jittered);
        assertEquals(player.getRecoveryMillis(), player.cooldownMillis);
    }

    @Test
    void davidPowerPunishesOnceItsBeamHasTouchedAnEnemyForAHundredTokens() {
        Player player = start(1);
        // The beam runs from 32 to 432 right of the player, 100 to 132 above it.
        enemyAt(player.getX() + 100, player.getY());
        holdUse();
        // 14.25 s of holding leaves the shot type at 1; the tick at 14.5 s raises it to 3.
        play(player, 14.25f);
        assertEquals(1, player.shotType);
        play(player, 0.25f);
        assertEquals(3, player.shotType);
    }

    @Test
    void stancePowerHeldMakesTheShotDoThree() {
        Player player = start(7);
        // 87 px ahead is close enough for the shot to arrive within the single 0.01 s world update
        // below.
        Companion enemy = enemyAt(player.getX() + 87, player.getY());
        holdUse();
        world.touchDown(1056, 552, 1);
        frames(1, 0.01f, world::update);
        // Health going from 3 to 0 in one update means one stance shot dealt 3.
        assertEquals(0, enemy.getHealth());
    }
}
