package j;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;

/** Stands for libGDX's SpriteBatch. */
public class k_2 extends SpriteBatch {
    public void a() { dispose(); }
    public void d() { end(); }
    public void E() { begin(); }
    public void K(Matrix4 projection) { setProjectionMatrix(projection); }
    public void s(Texture texture, float x, float y, float width, float height) { draw(texture, x, y, width, height); }
    public void t(Texture texture, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) { draw(texture, x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight, flipX, flipY); }
}
