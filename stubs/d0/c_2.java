package d0;

import com.badlogic.gdx.utils.ArrayMap;

/** Stands for libGDX's ArrayMap. */
public class c_2<K, V> extends ArrayMap<K, V> {
    @SuppressWarnings("deprecation")
    public c_2(Class keyArrayType, Class valueArrayType) { super(keyArrayType, valueArrayType); }

    public void a() { clear(); }
    public Entries<K, V> b() { return entries(); }
    public int f(K key, V value) { return put(key, value); }
}
