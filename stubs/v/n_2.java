package v;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;

/** Stands for libGDX's ShapeRenderer. */
public class n_2 extends ShapeRenderer {
    public void a() { dispose(); }
    public void d() { end(); }
    public void j(ShapeType type) { begin(type); }
    public void k(Color color) { setColor(color); }
    public void K(Matrix4 matrix) { setProjectionMatrix(matrix); }
    public void t(float x, float y, float width, float height) { rect(x, y, width, height); }

    /** Stands for ShapeRenderer.ShapeType (an enum, so a holder of its constants). */
    public static final class a_2 {
        public static final ShapeType Filled = ShapeType.Filled;
    }
}
