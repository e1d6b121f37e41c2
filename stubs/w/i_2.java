package w;

import com.badlogic.gdx.math.Quaternion;

/** Stands for libGDX's Quaternion. */
public class i_2 extends Quaternion {
    public i_2(float x, float y, float z, float w) { super(x, y, z, w); }
    public i_2(Quaternion quaternion) { super(quaternion); }

    public Quaternion c(Quaternion quaternion) { return set(quaternion); }
}
