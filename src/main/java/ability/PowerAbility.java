/*
 * Three-method contract for switching a power on and off and reporting persistence.
 */
package ability;

/**
 * What a power does when the use button is held and released.
 */
public interface PowerAbility {

    void activate();

    void deactivate();

    boolean isPersistent();
}
