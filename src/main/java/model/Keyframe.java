/*
 * Mutable time and value pair; SceneModelTest builds animation tracks from these.
 */
package model;

public class Keyframe<T> {
    public float keytime;
    public T value;
}
