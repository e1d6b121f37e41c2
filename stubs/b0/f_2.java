package b0;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** Stands for libGDX's ImageButton. */
public class f_2 extends ImageButton implements z.b_2 {
    public f_2(a_2 style) { super(style.real()); }

    public void a1(boolean isChecked) { setChecked(isChecked); }

    /** Stands for ImageButton.ImageButtonStyle; p = imageUp, f = checked. */
    public static class a_2 extends ImageButtonStyle {
        public Drawable p, f;

        /** Writes p and f into the real fields the button reads. */
        a_2 real() { imageUp = p; checked = f; return this; }
    }
}
