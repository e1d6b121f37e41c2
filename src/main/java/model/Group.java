/*
 * A named set of translation, rotation and scale keyframe arrays; each array stays null until
 * assigned.
 */
package model;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class Group {
    public String name;
    public Array<Keyframe<Vector3>> translations;
    public Array<Keyframe<Quaternion>> rotations;
    public Array<Keyframe<Vector3>> scales;
}
