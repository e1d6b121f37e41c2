package a;

import com.badlogic.gdx.Preferences;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Stands for libGDX's Preferences, as handed out by {@code a.i_2.a.j(name)}: the real preferences
 * behind the members below.
 */
public interface p_2 extends Preferences {
    default Preferences b(String key, int val) { return putInteger(key, val); }
    default Preferences d(String key, String val) { return putString(key, val); }
    default Preferences f(String key, boolean val) { return putBoolean(key, val); }
    default Preferences g(String key, float val) { return putFloat(key, val); }

    /** The real preferences seen as a p_2: the members above, every other call to {@code real}. */
    static p_2 of(Preferences real) {
        return (p_2) Proxy.newProxyInstance(p_2.class.getClassLoader(), new Class<?>[] {p_2.class},
                (proxy, m, args) -> m.isDefault() ? InvocationHandler.invokeDefault(proxy, m, args) : m.invoke(real, args));
    }
}
