package b0;

import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** Stands for libGDX's Slider. */
public class n_2 extends Slider implements z.b_2 {
    public n_2(float min, float max, float stepSize, boolean vertical, SliderStyle style) { super(min, max, stepSize, vertical, style); }

    public float p0() { return getMaxValue(); }
    public float s0() { return getValue(); }
    public boolean x0(float value) { return setValue(value); }

    /** Stands for Slider.SliderStyle. */
    public static class b_2 extends SliderStyle {
        public b_2(Drawable background, Drawable knob) { super(background, knob); }
    }
}
