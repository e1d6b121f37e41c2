/*
 * Groups a nested callback type with a single no-argument disable method.
 */
package app.entity;

/**
 * Holds the interface of entities that can be switched off.
 */
public interface Disabler {
    /**
     * An entity that can be switched off for good.
     */
    interface Target {
        void disable();
    }
}
