package z;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/** Stands for libGDX's Group. */
public class e_2 extends Group implements b_2 {
    public void h0(Actor actor) { addActor(actor); }
}
