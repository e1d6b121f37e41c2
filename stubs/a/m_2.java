package a;

import com.badlogic.gdx.InputProcessor;

/** Stands for libGDX's InputProcessor. */
public interface m_2 extends InputProcessor {
    boolean I(int screenX, int screenY);
    boolean L(int keycode);
    boolean M(int screenX, int screenY, int pointer, int button);
    boolean O(int screenX, int screenY, int pointer, int button);
    boolean j(float amountX, float amountY);
    boolean o(char character);
    boolean s(int keycode);
    boolean t(int screenX, int screenY, int pointer, int button);
    boolean z(int screenX, int screenY, int pointer);

    @Override default boolean mouseMoved(int screenX, int screenY) { return I(screenX, screenY); }
    @Override default boolean keyDown(int keycode) { return L(keycode); }
    @Override default boolean touchCancelled(int screenX, int screenY, int pointer, int button) { return M(screenX, screenY, pointer, button); }
    @Override default boolean touchUp(int screenX, int screenY, int pointer, int button) { return O(screenX, screenY, pointer, button); }
    @Override default boolean scrolled(float amountX, float amountY) { return j(amountX, amountY); }
    @Override default boolean keyTyped(char character) { return o(character); }
    @Override default boolean keyUp(int keycode) { return s(keycode); }
    @Override default boolean touchDown(int screenX, int screenY, int pointer, int button) { return t(screenX, screenY, pointer, button); }
    @Override default boolean touchDragged(int screenX, int screenY, int pointer) { return z(screenX, screenY, pointer); }
}
