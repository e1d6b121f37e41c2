package model;

import com.badlogic.gdx.math.Matrix4;

public class Pose {
    public String name, type;
    /**
     * Null until assigned.
     */
    public d0.c_2<String, Matrix4> matrices;
}
