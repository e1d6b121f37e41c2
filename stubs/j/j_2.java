package j;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/** Stands for libGDX's Sprite. */
public class j_2 extends Sprite {
    public j_2(Texture texture) { super(texture); }

    public void a(boolean x, boolean y) { flip(x, y); }
    public void A(float alpha) { setAlpha(alpha); }
    public void B(float x, float y, float width, float height) { setBounds(x, y, width, height); }
    public void G(float x, float y) { setPosition(x, y); }
    public void J(float width, float height) { setSize(width, height); }
    public void o(Texture texture) { setTexture(texture); }
    public void p(Batch batch) { draw(batch); }
    public Color q() { return getColor(); }
    public float r() { return getHeight(); }
    public float v() { return getWidth(); }
    public float w() { return getX(); }
    public float x() { return getY(); }
}
