package d0;

import com.badlogic.gdx.utils.Pool;

/** Stands for libGDX's Pool: libGDX calls newObject, which calls d. */
public abstract class c0_2<T> extends Pool<T> {
    public c0_2(int initialCapacity, int max) { super(initialCapacity, max); }

    protected abstract T d();

    @Override
    protected T newObject() { return d(); }

    public void b(T object) { free(object); }
    public T e() { return obtain(); }

    /** Stands for Pool.Poolable: reset calls a. */
    public interface a_2 extends Poolable {
        void a();

        @Override
        default void reset() { a(); }
    }
}
