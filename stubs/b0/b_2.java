package b0;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;

/** Stands for libGDX's ButtonGroup. */
public class b_2<T extends Button> extends ButtonGroup<T> {
    public void a(T button) { add(button); }
    public void c(int maxCheckCount) { setMaxCheckCount(maxCheckCount); }
    public void d(int minCheckCount) { setMinCheckCount(minCheckCount); }
    public void e(boolean uncheckLast) { setUncheckLast(uncheckLast); }
}
