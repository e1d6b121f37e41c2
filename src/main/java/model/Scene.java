/*
 * The root holder: a name, a two-short version, and final lists of shapes, materials, nodes and
 * animations that start empty.
 */
package model;

import com.badlogic.gdx.utils.Array;

public class Scene {
    public String name;
    public final short[] version = new short[2];
    public final Array<Shape> shapes = new Array<>();
    public final Array<Emitter> materials = new Array<>();
    public final Array<Node> nodes = new Array<>();
    public final Array<Category> animations = new Array<>();
}
