package d0;

import com.badlogic.gdx.utils.ObjectMap;

/** Stands for libGDX's ObjectMap. */
public class z_2<K, V> extends ObjectMap<K, V> {
    public void a() { clear(); }
    public boolean c(K key) { return containsKey(key); }
    public Entries<K, V> d() { return entries(); }
    public V e(K key) { return get(key); }
    public V k(K key, V value) { return put(key, value); }
}
