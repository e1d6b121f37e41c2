package a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

/**
 * Stands for libGDX's Gdx: static holders for app, graphics, input and gl that hand each call on to
 * the object libGDX holds at call time.
 */
public class i_2 extends Gdx {
    public static final App a = new App();
    public static final Graphics b = new Graphics();
    public static final Input d = new Input();
    public static final Gl g = new Gl();

    /** Gdx.app */
    public static final class App {
        public p_2 j(String name) { return p_2.of(Gdx.app.getPreferences(name)); }
    }

    /** Gdx.graphics */
    public static final class Graphics {
        public int b() { return Gdx.graphics.getWidth(); }
        public int c() { return Gdx.graphics.getHeight(); }
        public int d() { return Gdx.graphics.getFramesPerSecond(); }
        public float k() { return Gdx.graphics.getDeltaTime(); }
    }

    /** Gdx.input */
    public static final class Input {
        public void f(InputProcessor processor) { Gdx.input.setInputProcessor(processor); }
    }

    /** Gdx.gl */
    public static final class Gl {
        public void a(int cap) { Gdx.gl.glEnable(cap); }
        public void i(int x, int y, int width, int height) { Gdx.gl.glViewport(x, y, width, height); }
        public void m(int sfactor, int dfactor) { Gdx.gl.glBlendFunc(sfactor, dfactor); }
        public void P(int cap) { Gdx.gl.glDisable(cap); }
    }
}
