package w;

import com.badlogic.gdx.math.Vector3;

/** Stands for libGDX's Vector3. */
public class m_2 extends Vector3 {
    public m_2() { super(); }
    public m_2(float x, float y, float z) { super(x, y, z); }
    public m_2(Vector3 vector) { super(vector); }

    public float f() { return len(); }
    public Vector3 k(float scalar) { return scl(scalar); }
    public Vector3 m(Vector3 vector) { return set(vector); }
}
