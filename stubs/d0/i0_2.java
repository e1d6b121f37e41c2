package d0;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.ScreenUtils;

/** Stands for libGDX's ScreenUtils (a final class, so a holder of its static members). */
public final class i0_2 {
    public static void b(Color color) { ScreenUtils.clear(color); }
}
