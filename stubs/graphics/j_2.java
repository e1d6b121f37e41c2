package graphics;

import com.badlogic.gdx.graphics.OrthographicCamera;

/** Stands for libGDX's OrthographicCamera. */
public class j_2 extends OrthographicCamera {
    public void c() { update(); }
    public void d(boolean yDown, float viewportWidth, float viewportHeight) { setToOrtho(yDown, viewportWidth, viewportHeight); }
}
