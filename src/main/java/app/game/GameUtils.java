/*
 * Shared helpers: the angle between two points, an in-place quicksort of companions by y, an
 * inclusive random integer, and pixel scaling to the virtual resolution.
 */
package app.game;

import com.badlogic.gdx.Gdx;

import app.level.Companion;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

public final class GameUtils {
    /**
     * Taken when the class is first initialized; MainGame.dispose adds the time since then to the
     * saved play time.
     */
    public static long startTime = TimeUtils.millis();

    /**
     * Gives the direction from the second point to the first in [0, 360): for (0, -1) and (0, 0),
     * atan2 yields -90, which becomes 270.
     */
    public static float angleDegrees(float x1, float y1, float x2, float y2) {
        // radians to degrees
        float result = (float) (Math.atan2(y1 - y2, x1 - x2) * 57.29577951308232);
        if (result < 0) result += 360;
        return result;
    }

    /**
     * Lomuto partition around the last item's y: returns the pivot's final index, with items of
     * smaller or equal y to its left.
     */
    private static int partition(Array<Companion> items, int left, int right) {
        float pivot = items.get(right).getY();
        int i = left - 1;
        for (int j = left; j < right; j++) {
            if (items.get(j).getY() <= pivot) {
                i++;
                Companion temp = items.get(i);
                items.set(i, items.get(j));
                items.set(j, temp);
            }
        }
        Companion temp = items.get(i + 1);
        items.set(i + 1, items.get(right));
        items.set(right, temp);
        return i + 1;
    }

    /** Sorts the items in place by their sort key, ascending. */
    public static void quickSort(Array<Companion> items, int left, int right) {
        // Bounds are inclusive, so pass 0 and size - 1 for a whole array; an empty array gives
        // right = -1 and returns at once.
        if (left < right) {
            int pivot = partition(items, left, right);
            quickSort(items, left, pivot - 1);
            quickSort(items, pivot + 1, right);
        }
    }

    /**
     * Both ends inclusive: randomInt(2, 5) draws nextInt(4) + 2, so 2 to 5.
     */
    public static int randomInt(int min, int max) {
        return GameData.random.nextInt(max - min + 1) + min;
    }

    // Converts screen pixels to the 1152x648 virtual resolution
    public static int scaleX(int value) {
        // On a 1920-pixel-wide screen the factor is 0.6, so 100 becomes 60; the cast truncates.
        return (int) (value * (1152f / Gdx.graphics.getWidth()));
    }

    public static int scaleY(int value) {
        return (int) (value * (648f / Gdx.graphics.getHeight()));
    }
}
