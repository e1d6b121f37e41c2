/*
 * Plays short stretches of a real level built by TestLevel. Tests push touches into GameScreen at
 * fixed screen points, or spawn shots and enemies straight into the GameWorld singleton, then step
 * the world with a chosen frame time and check health, kills, rewards, scrolling and the screen
 * that follows. start refreshes the screen, world and player fields and must run first in every
 * test; stop puts Gdx.graphics back afterwards.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import app.game.GameData;
import app.game.GameSettings;
import app.level.Companion;
import app.level.Crate;
import app.level.LevelScroller;
import app.level.Player;
import app.screen.GameScreen;
import app.screen.MainMenuScreen;
import app.state.Facing;

class GameWorldTest {
    // Touch points, y growing down: joystick centre and the buttons
    private static final int STICK_X = 144, STICK_Y = 504, FIRE_X = 1056, FIRE_Y = 552, USE_X = 936,
            USE_Y = 432, EXIT_X = 1056, EXIT_Y = 312;

    private GameScreen screen;
    private GameWorld world;
    private Player player;

    private void start(int character) {
        screen = TestLevel.start(character);
        world = GameWorld.getInstance();
        player = world.getPlayer();
        // Shots are limited by clip and reload only, not by the wall clock
        player.cooldownMillis = -1;
    }

    @AfterEach
    void stop() {
        TestLevel.stop();
    }

    private Companion enemyAhead() {
        // spawnEnemy adds to the end of the list and peek returns the last element, so this is the
        // new enemy. It is placed 300 to the right, level with the player, in the path of a shot
        // fired forward.
        world.spawnEnemy(0, 0);
        Companion enemy = world.getEnemies().peek();
        enemy.setPosition(player.getX() + 300, player.getY());
        return enemy;
    }

    private void fireOnce() {
        // Fire is held on pointer 0 for one frame, then 30 frames of 1/64 s (about 0.47 s) let the
        // shot travel the 300 px to the enemy.
        screen.touchDown(FIRE_X, FIRE_Y, 0, 0);
        TestLevel.frames(1 / 64f, 1);
        screen.touchUp(FIRE_X, FIRE_Y, 0, 0);
        TestLevel.frames(1 / 64f, 30);
    }

    @Test
    void playersShotKillsAnEnemyAfterItsHealthsWorthOfHitsForOnePointAndFiveMoney() {
        start(1);
        Companion enemy = enemyAhead();
        int points = GameSettings.points, money = GameSettings.money;

        // The enemy starts with 3 health and each shot takes 1. Two hits leave 1 health and no
        // reward yet; the third removes the enemy and pays one point and five money.
        fireOnce();
        fireOnce();
        assertEquals(1, enemy.getHealth());
        assertEquals(points, GameSettings.points);
        fireOnce();

        assertFalse(world.getEnemies().contains(enemy, true));
        assertEquals(points + 1, GameSettings.points);
        assertEquals(money + 5, GameSettings.money);
    }

    @Test
    void aPlayerShotIsSpentOnTheFirstEnemyItHits() {
        start(1);
        Companion hit = enemyAhead();
        world.spawnEnemy(0, 0);
        Companion atOrigin = world.getEnemies().peek();
        atOrigin.setPosition(0, 0);

        // The shot starts 10 left of the near enemy, and a single 1 ms frame keeps it from
        // travelling far. Health 2 shows it hit exactly once.
        world.spawnShot(hit.getX() - 10, hit.getY() + 50, 0, 1);
        TestLevel.frames(1 / 1000f, 1);

        assertEquals(2, hit.getHealth());
        assertEquals(3, atOrigin.getHealth(), "the freed shot, reset to 0, 0, hits nothing more");
    }

    @Test
    void heldStanceRaisesTheShotsTypeToItsLimit() {
        start(7); // damage 2, StancePower: 2 + 2 capped at 3
        Companion enemy = enemyAhead();
        // Without the stance, one shot of damage 2 leaves 3 − 2 = 1 health.
        fireOnce();
        assertEquals(1, enemy.getHealth());

        // Use is held on pointer 1 while fireOnce uses pointer 0, and the held stance turns the
        // next shot into a kill of the 1-health enemy.
        screen.touchDown(USE_X, USE_Y, 1, 0);
        fireOnce();
        assertFalse(world.getEnemies().contains(enemy, true));
        assertEquals(2, player.shotType);
    }

    @Test
    void eachPointerKeepsItsControl() {
        start(1);
        float x = player.getX();
        screen.touchDown(STICK_X, STICK_Y, 0, 0);
        // A 10 px drag stays in the joystick's dead zone. A 90 px drag moves the player 33 px left
        // in 0.1 s and turns them to face left.
        screen.touchDragged(STICK_X - 10, STICK_Y, 0);
        TestLevel.frames(0.1f, 1);
        assertEquals(x, player.getX(), "a small deflection is ignored");

        screen.touchDragged(STICK_X - 90, STICK_Y, 0);
        screen.touchDown(FIRE_X, FIRE_Y, 1, 0);
        TestLevel.frames(0.1f, 1);
        assertEquals(x - 33, player.getX(), 0.01f);
        assertEquals(Facing.LEFT, player.getFacing());
        float ammo = player.getAmmoRatio();
        assertTrue(ammo < 1);

        // Lifting pointer 0 stops the movement only; fire held by pointer 1 keeps spending ammo
        // until that pointer lifts too.
        screen.touchUp(STICK_X - 90, STICK_Y, 0, 0);
        x = player.getX();
        TestLevel.frames(0.1f, 1);
        assertEquals(x, player.getX());
        assertTrue(player.getAmmoRatio() < ammo, "still firing");

        screen.touchUp(FIRE_X, FIRE_Y, 1, 0);
        ammo = player.getAmmoRatio();
        TestLevel.frames(0.1f, 1);
        assertEquals(ammo, player.getAmmoRatio());
    }

    @Test
    void enemyShotsHitThePlayerAndACrateUntilItBreaks() {
        start(1);
        Crate crate = world.getObstacles().getNextCrate();
        // This crate stands in the path of the later shots at y 50. The current crate is sent to y
        // 500, out of that path, so only one crate takes hits.
        crate.initialize(player.getX() + 200, 0, Crate.CrateType.WOOD1);
        world.getObstacles().getCurrentCrate().initialize(player.getX() + 400, 500, Crate.CrateType.WOOD1);
        int health = player.getHealth();

        // An angle of 180 sends the shot left from 100 px in front of the player, back into them,
        // for one point of damage.
        world.spawnShot(player.getX() + 100, player.getY() + 60, 180, 2);
        TestLevel.frames(1 / 64f, 30);
        assertEquals(health - 1, player.getHealth());

        // Each of three shots lowers the crate's hits left to 2, 1 and then 0.
        for (int hitsLeft = 2; hitsLeft >= 0; hitsLeft--) {
            world.spawnShot(player.getX() + 100, 50, 0, 2);
            TestLevel.frames(1 / 64f, 30);
            assertEquals(hitsLeft, crate.getHitsLeft());
        }
        world.spawnShot(player.getX() + 100, 50, 0, 2);
        TestLevel.frames(1 / 64f, 30);
        assertEquals(0, crate.getHitsLeft(), "a broken crate lets shots through");
    }

    @Test
    void scrollerPausesForANewSegmentUntilSixKills() {
        start(1);
        LevelScroller scroller = world.getScroller();
        // With delta 19 the distance grows by 19 × 32 = 608, so the scroller moves 32 units per
        // second of frame time.
        TestLevel.setDelta(19);
        scroller.update(); // 1728 + 19 * 32 passes the first segment at 2304
        float paused = scroller.getDistance();

        for (int kill = 0; kill < 6; kill++) {
            TestLevel.setDelta(1);
            scroller.update();
            assertEquals(paused, scroller.getDistance());
            // takeDamage(3) kills a 3-health enemy, and the zero-time frame lets the world process
            // the kill without any time passing.
            world.getEnemies().peek().takeDamage(3);
            TestLevel.frames(0, 1);
        }
        TestLevel.setDelta(1);
        scroller.update();
        // After the sixth kill a one-second update advances 32 again.
        assertEquals(paused + 32, scroller.getDistance());
    }

    @Test
    void exitSmokeIsDrawnForThreeSeconds() {
        start(1);
        // With a one-second frame time, the exit smoke is still active after two renders and gone
        // after the third.
        screen.touchDown(EXIT_X, EXIT_Y, 0, 0);
        TestLevel.setDelta(1);
        screen.render(1);
        screen.render(1);
        assertTrue(world.getEffects().isActive());
        screen.render(1);
        assertFalse(world.getEffects().isActive());
    }

    @ParameterizedTest
    @ValueSource(strings = {"progress", "death", "exit"})
    void levelEndsAndStoresPointsAndMoney(String cause) {
        start(1);
        GameSettings.points = 12;
        GameSettings.money = 34;
        switch (cause) {
            case "progress" -> {
                // 100 s at 32 per second passes the end, which sets progress to 1 and clears the
                // enemies.
                TestLevel.setDelta(100);
                world.getScroller().update();
                assertEquals(1f, world.getScroller().getProgress());
                assertEquals(0, world.getEnemies().size, "the end of the world clears every enemy");
            }
            case "death" -> player.takeDamage(player.getMaxHealth());
            default -> screen.touchDown(EXIT_X, EXIT_Y, 0, 0);
        }

        // A zero-time frame starts the ending but stays in the level; 3.5 s more reaches the main
        // menu with the points and money stored.
        TestLevel.frames(0, 1);
        assertFalse(GameData.game.getScreen() instanceof MainMenuScreen);
        TestLevel.frames(3.5f, 1);
        assertTrue(GameData.game.getScreen() instanceof MainMenuScreen);
        Preferences prefs = Gdx.app.getPreferences("krprefs");
        assertEquals(12, prefs.getInteger("points", 0));
        assertEquals(34, prefs.getInteger("money", 0));
    }
}
