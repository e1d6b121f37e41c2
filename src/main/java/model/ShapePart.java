/*
 * One indexed piece of a Shape, drawn with a GL primitive type.
 */
package model;

public class ShapePart {
    public String id;
    public short[] indices;
    public int primitiveType;
}
