/*
 * Checks GameUtils' in-place sort of companions by y and its angle helper.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.utils.Array;

import app.Headless;
import app.level.Companion;

class GameUtilsTest {
    @Test
    void quickSortOrdersCompanionsByY() {
        Headless.loadGame();
        // Includes a duplicate 10 to cover equal keys.
        float[] ys = {300, 10, 150, 10, 42};
        Array<Companion> items = new Array<>();
        for (float y : ys) {
            Companion companion = new Companion();
            companion.setPosition(0, y);
            items.add(companion);
        }

        // Both bounds are inclusive, hence size minus 1.
        GameUtils.quickSort(items, 0, items.size - 1);

        float[] sorted = new float[items.size];
        for (int i = 0; i < items.size; i++) sorted[i] = items.get(i).getY();
        assertArrayEquals(new float[] {10, 10, 42, 150, 300}, sorted);
    }

    @Test
    void angleDegreesPointsFromTheSecondPointToTheFirstWithin0To360() {
        // (5, 2) lies due right of (1, 2), so the angle is 0.
        assertEquals(0f, GameUtils.angleDegrees(5, 2, 1, 2), 1e-4f);
        assertEquals(90f, GameUtils.angleDegrees(1, 5, 1, 2), 1e-4f);
        assertEquals(180f, GameUtils.angleDegrees(-3, 2, 1, 2), 1e-4f);
        // Points below give 270 rather than -90, keeping results between 0 and 360.
        assertEquals(270f, GameUtils.angleDegrees(1, -1, 1, 2), 1e-4f);
    }
}
