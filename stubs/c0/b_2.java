package c0;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Stands for libGDX's ChangeListener: libGDX calls changed, which calls b. libGDX hands a plain
 * ChangeEvent, which is no a_2, and no b reads its event, so b gets null for it.
 */
public abstract class b_2 extends ChangeListener {
    public abstract void b(a_2 event, z.b_2 actor);

    @Override
    public void changed(ChangeEvent event, Actor actor) { b(null, (z.b_2) actor); }

    /** Stands for ChangeListener.ChangeEvent. */
    public static class a_2 extends ChangeEvent {
    }
}
