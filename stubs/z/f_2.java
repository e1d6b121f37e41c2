package z;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** Stands for libGDX's InputEvent (the type of the click handlers' unread event parameter). */
public class f_2 extends InputEvent {
}
