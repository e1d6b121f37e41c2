package a;

import com.badlogic.gdx.Screen;

/**
 * Stands for libGDX's Screen: a = render, d = resize, b = show, c = pause, f = resume, g = hide.
 * The screens have no dispose; libGDX's Game never calls it.
 */
public interface q_2 extends Screen {
    void a(float delta);
    void b();
    void c();
    void d(int width, int height);
    void f();
    void g();

    @Override default void render(float delta) { a(delta); }
    @Override default void show() { b(); }
    @Override default void pause() { c(); }
    @Override default void resize(int width, int height) { d(width, height); }
    @Override default void resume() { f(); }
    @Override default void hide() { g(); }
    @Override default void dispose() {}
}
