package b0;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** Stands for libGDX's Label. */
public class h_2 extends Label implements z.b_2 {
    public h_2(CharSequence text, a_2 style) { super(text, style.real()); }

    public void n0(int alignment) { setAlignment(alignment); }
    public void q0(CharSequence newText) { setText(newText); }
    public void r0(boolean wrap) { setWrap(wrap); }

    /** Stands for Label.LabelStyle; a = font, b = fontColor. */
    public static class a_2 extends LabelStyle {
        public BitmapFont a;
        public Color b;

        /** Writes a and b into the real fields the label reads. */
        a_2 real() { font = a; fontColor = b; return this; }
    }
}
