package model;

public class Scene {
    public String name;
    /**
     * Always two entries; the array is final and only its values change.
     */
    public final short[] size = new short[2];
    public final d0.b_2<Shape> shapes = new d0.b_2<>();
    public final d0.b_2<model.Emitter> emitters = new d0.b_2<>();
    public final d0.b_2<model.Node> nodes = new d0.b_2<>();
    public final d0.b_2<model.Category> categories = new d0.b_2<>();
}
