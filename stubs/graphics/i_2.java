package graphics;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.math.collision.BoundingBox;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/** Stands for libGDX's Mesh. */
public class i_2 extends Mesh {
    public i_2(boolean isStatic, int maxVertices, int maxIndices, VertexAttributes attributes) { super(isStatic, maxVertices, maxIndices, attributes); }

    public ShortBuffer M(boolean forWriting) { return getIndicesBuffer(forWriting); }
    public FloatBuffer R(boolean forWriting) { return getVerticesBuffer(forWriting); }
    public BoundingBox t(BoundingBox out, int offset, int count) { return calculateBoundingBox(out, offset, count); }
}
