package b;

import com.badlogic.gdx.assets.AssetManager;

/** Stands for libGDX's AssetManager. */
public class d_2 extends AssetManager {
    public <T> T I(String fileName, Class<T> type) { return get(fileName, type); }
    public boolean h0() { return update(); }
    public float S() { return getProgress(); }
}
