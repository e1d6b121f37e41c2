package x;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

/** Stands for libGDX's BoundingBox. */
public class a_2 extends BoundingBox {
    public Vector3 c(Vector3 out) { return getCenter(out); }
    /** Hands back the w.m_2 it is given, filled in, as getDimensions does. */
    public w.m_2 d(w.m_2 out) { return (w.m_2) getDimensions(out); }
}
