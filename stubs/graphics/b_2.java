package graphics;

import com.badlogic.gdx.graphics.Color;

/** Stands for libGDX's Color. */
public class b_2 extends Color {
    public b_2(float r, float g, float b, float a) { super(r, g, b, a); }
}
