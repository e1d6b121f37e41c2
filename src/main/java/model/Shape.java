/*
 * Raw mesh data: vertex layout, flat vertex floats and indexed parts.
 */
package model;

import com.badlogic.gdx.graphics.VertexAttribute;

public class Shape {
    public String id;
    public VertexAttribute[] attributes;
    public float[] vertices;
    public ShapePart[] parts;
}
