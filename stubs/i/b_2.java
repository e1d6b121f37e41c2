package i;

import com.badlogic.gdx.graphics.Color;

/** Stands for libGDX's Color: its constants WHITE (e), DARK_GRAY (h) and BLACK (i). */
public class b_2 extends Color {
    public static final Color e = Color.WHITE;
    public static final Color h = Color.DARK_GRAY;
    public static final Color i = Color.BLACK;
}
