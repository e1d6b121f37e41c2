package model;

import com.badlogic.gdx.utils.Array;

public class Scene {
    public String name;
    /**
     * Always two entries; the array is final and only its values change.
     */
    public final short[] size = new short[2];
    public final Array<Shape> shapes = new Array<>();
    public final Array<model.Emitter> emitters = new Array<>();
    public final Array<model.Node> nodes = new Array<>();
    public final Array<model.Category> categories = new Array<>();
}
