package w;

import com.badlogic.gdx.math.MathUtils;

/** Stands for libGDX's MathUtils (a final class, so a holder of its static members). */
public final class f_2 {
    public static float c(float value, float min, float max) { return MathUtils.clamp(value, min, max); }
    public static float f(float degrees) { return MathUtils.cosDeg(degrees); }
    public static float m(float degrees) { return MathUtils.sinDeg(degrees); }
}
