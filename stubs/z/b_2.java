package z;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;

/**
 * Stands for libGDX's Actor. Variables of this type hold images, labels, buttons, sliders and
 * groups, so it is an interface their stand-ins implement, each member handed on to the Actor.
 */
public interface b_2 {
    default void a0(float width, float height) { ((Actor) this).setSize(width, height); }
    default void d0(boolean visible) { ((Actor) this).setVisible(visible); }
    default void e0(float y) { ((Actor) this).setY(y); }
    default float G() { return ((Actor) this).getWidth(); }
    default float H() { return ((Actor) this).getX(); }
    default float I() { return ((Actor) this).getY(); }
    default boolean k(EventListener listener) { return ((Actor) this).addListener(listener); }
    default void W(String name) { ((Actor) this).setName(name); }
    default float w() { return ((Actor) this).getHeight(); }
    default String x() { return ((Actor) this).getName(); }
    default void Z(float x, float y) { ((Actor) this).setPosition(x, y); }
}
