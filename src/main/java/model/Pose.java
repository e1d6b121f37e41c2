package model;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.ArrayMap;

public class Pose {
    public String name, type;
    /**
     * Null until assigned.
     */
    public ArrayMap<String, Matrix4> matrices;
}
