package d0;

import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

/** Stands for libGDX's Array. */
public class b_2<T> extends Array<T> {
    public b_2() { super(); }
    public b_2(int capacity) { super(capacity); }

    public void a(T value) { add(value); }
    public T[] g(int additionalCapacity) { return ensureCapacity(additionalCapacity); }
    public T i(int index) { return get(index); }
    public void k(int index, T value) { insert(index, value); }
    public T p(int index) { return removeIndex(index); }
    public boolean r(T value, boolean identity) { return removeValue(value, identity); }
    public void t(int index, T value) { set(index, value); }
    public void v(Comparator<? super T> comparator) { sort(comparator); }
}
