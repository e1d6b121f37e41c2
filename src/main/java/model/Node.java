package model;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

public class Node {
    public String name, text;
    public Vector3 texture, overlay;
    public Quaternion region;
    /**
     * Both arrays are null until assigned.
     */
    public Pose[] tracks;
    public Node[] children;
}
