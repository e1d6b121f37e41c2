package g0;

import com.badlogic.gdx.utils.viewport.StretchViewport;

/** Stands for libGDX's StretchViewport. */
public class b_2 extends StretchViewport {
    public b_2(float worldWidth, float worldHeight) { super(worldWidth, worldHeight); }

    public void n(int screenWidth, int screenHeight, boolean centerCamera) { update(screenWidth, screenHeight, centerCamera); }
}
