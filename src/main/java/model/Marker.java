/*
 * A plain record of a name, a path, an integer usage, and UV translation and scaling.
 */
package model;

import com.badlogic.gdx.math.Vector2;

public class Marker {
    public String name, path;
    public int usage;
    public Vector2 uvTranslation, uvScaling;
}
