package d0;

import com.badlogic.gdx.utils.TimeUtils;

/** Stands for libGDX's TimeUtils (a final class, so a holder of its static members). */
public final class t0 {
    public static long a() { return TimeUtils.millis(); }
    public static long c(long prevTime) { return TimeUtils.timeSinceMillis(prevTime); }
}
