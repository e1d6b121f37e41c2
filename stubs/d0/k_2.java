package d0;

import com.badlogic.gdx.utils.GdxRuntimeException;

/** Stands for libGDX's GdxRuntimeException. */
public class k_2 extends GdxRuntimeException {
    public k_2(String message) { super(message); }
}
