package d0;

import com.badlogic.gdx.utils.Disposable;

/** Stands for libGDX's Disposable: dispose calls a. */
public interface h_2 extends Disposable {
    void a();

    @Override
    default void dispose() { a(); }
}
