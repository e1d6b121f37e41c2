/*
 * A tree node: a named transform with a mesh id, Pose parts and child nodes.
 */
package model;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

public class Node {
    public String name, meshId;
    public Vector3 translation, scale;
    public Quaternion rotation;
    public Pose[] parts;
    public Node[] children;
}
