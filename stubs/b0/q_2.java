package b0;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** Stands for libGDX's TextButton. */
public class q_2 extends TextButton implements z.b_2 {
    public q_2(String text, a_2 style) { super(text, style.real()); }

    public void f1(String text) { setText(text); }

    /** Stands for TextButton.TextButtonStyle; p = font, q = fontColor, a = up. */
    public static class a_2 extends TextButtonStyle {
        public BitmapFont p;
        public Color q;
        public Drawable a;

        /** Writes p, q and a into the real fields the button reads. */
        a_2 real() { font = p; fontColor = q; up = a; return this; }
    }
}
