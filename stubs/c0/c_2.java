package c0;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Stands for libGDX's ClickListener: libGDX calls clicked, which calls l. libGDX hands a plain
 * InputEvent, which is no z.f_2, and no l reads its event, so l gets null for it.
 */
public abstract class c_2 extends ClickListener {
    public abstract void l(z.f_2 event, float x, float y);

    @Override
    public void clicked(InputEvent event, float x, float y) { l(null, x, y); }
}
