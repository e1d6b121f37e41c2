package z;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/** Stands for libGDX's Stage. */
public class h_2 extends Stage {
    public h_2(Viewport viewport) { super(viewport); }

    public void a() { dispose(); }
    public void a0() { draw(); }
    /** The stage's viewport, which the screens make as a g0.b_2. */
    public g0.b_2 j0() { return (g0.b_2) getViewport(); }
    public void P() { act(); }
    public void S(b_2 actor) { addActor((Actor) actor); }
}
