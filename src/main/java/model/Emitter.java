package model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

public class Emitter {
    public String name;
    public Color ambient, diffuse, specular, emissive, reflection;
    public float shininess, opacity = 1;
    /**
     * Null until assigned; opacity alone has a default, 1.
     */
    public Array<Marker> textures;
}
