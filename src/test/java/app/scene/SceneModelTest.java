/*
 * Builds a small hand-made Scene and checks that SceneModel turns it into a node tree, mesh parts
 * with bounds, materials with resolved textures, bind poses and animations, and that it disposes
 * what it loaded. A texture resolver is passed in so a mock texture can be traced through to
 * dispose.
 */
package app.scene;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.GdxRuntimeException;

import app.Headless;
import model.*;
import scene.GridCell;
import scene.NodeAnimation;
import scene.NodePart;
import scene.SceneNode;

class SceneModelTest {
    /**
     * A mock so the test can verify dispose is called on it.
     */
    private final Texture tex = mock(Texture.class);

    /**
     * Gives the node one pose using material "mat" and the named mesh part when part is non-null.
     */
    private static Node node(String name, float x, float y, float z, String part) {
        Node n = new Node();
        n.name = name;
        n.translation = new Vector3(x, y, z);
        if (part != null) {
            Pose pose = new Pose();
            pose.materialId = "mat";
            pose.meshPartId = part;
            n.parts = new Pose[] {pose};
        }
        return n;
    }

    private Scene scene(String partId) {
        Scene s = new Scene();
        Shape shape = new Shape();
        shape.attributes = new VertexAttribute[] {VertexAttribute.Position()};
        // Position only is 3 floats per vertex: (0,0,0), (2,0,0), (0,2,0) and (4,4,4).
        shape.vertices = new float[] {0, 0, 0, 2, 0, 0, 0, 2, 0, 4, 4, 4};
        ShapePart p1 = new ShapePart(), p2 = new ShapePart();
        // p1 is one triangle on the first three vertices; p2 is the single point at index 3.
        p1.id = "p1"; p1.indices = new short[] {0, 1, 2}; p1.primitiveType = GL20.GL_TRIANGLES;
        p2.id = "p2"; p2.indices = new short[] {3}; p2.primitiveType = GL20.GL_POINTS;
        shape.parts = new ShapePart[] {p1, p2};
        s.shapes.add(shape);

        Emitter mat = new Emitter();
        mat.name = "mat";
        mat.diffuse = new Color(1, 0, 0, 1);
        // Expected to become a blending attribute with opacity 0.5.
        mat.opacity = 0.5f;
        Marker marker = new Marker();
        marker.path = "skin.png";
        marker.usage = 2;
        mat.textures = new Array<>();
        mat.textures.add(marker);
        s.materials.add(mat);

        // Root at (1,2,3) with a child at (0,0,5) puts the child at (1,2,8) in world space.
        Node root = node("root", 1, 2, 3, partId);
        root.children = new Node[] {node("child", 0, 0, 5, null)};
        root.parts[0].matrices = new ArrayMap<>(String.class, Matrix4.class);
        // The test expects the built bind pose to be the inverse, a translation of (0,0,-1).
        root.parts[0].matrices.put("other", new Matrix4().setToTranslation(0, 0, 1));
        s.nodes.add(root);
        // A second top-level node so "other" resolves to a node for the bind pose.
        s.nodes.add(node("other", 0, 0, 0, "p2"));

        Category walk = new Category();
        walk.name = "walk";
        Group track = new Group();
        track.name = "child";
        track.translations = new Array<>();
        // Keytimes are out of order and carry no value; the expected duration 1.5 is the largest.
        for (float t : new float[] {0, 1.5f, 0.8f}) {
            Keyframe<Vector3> k = new Keyframe<>();
            k.keytime = t;
            track.translations.add(k);
        }
        walk.nodeAnimations.add(track);
        s.animations.add(walk);
        return s;
    }

    @Test
    void buildsNodesPartsMaterialsAndAnimations() {
        // Only the backend is needed, not game assets.
        Headless.start();
        // The resolver yields the mock only for skin.png.
        SceneModel model = new SceneModel(scene("p1"), path -> path.equals("skin.png") ? tex : null);

        // Counts top-level nodes only; the child is reached through getNode.
        assertEquals(2, model.nodes.size);
        SceneNode root = model.getNode("root"), child = model.getNode("child"), other = model.getNode("other");
        assertSame(root, child.getParent());
        assertEquals(new Vector3(1, 2, 8), child.worldTransform.getTranslation(new Vector3()));

        GridCell p1 = model.meshParts.get(0), p2 = model.meshParts.get(1);
        assertEquals(0, p1.offset);
        // p2's offset of 3 follows p1's three indices.
        assertEquals(3, p1.size);
        assertEquals(3, p2.offset);
        // Centre of the box around p1's three vertices.
        assertEquals(new Vector3(1, 1, 0), new Vector3(p1.center));
        assertEquals(new Vector3(4, 4, 4), new Vector3(p2.center));
        // Half the box diagonal: extents (1,1,0) give sqrt(2).
        assertEquals(Math.sqrt(2), p1.radius, 1e-5);

        NodePart part = root.parts.get(0);
        assertSame(p1, part.meshPart);
        Material mat = part.material;
        assertEquals("mat", mat.id);
        assertEquals(Color.RED, ((ColorAttribute) mat.get(ColorAttribute.Diffuse)).color);
        assertEquals(0.5f, ((BlendingAttribute) mat.get(BlendingAttribute.Type)).opacity);
        TextureAttribute ta = (TextureAttribute) mat.get(TextureAttribute.Diffuse);
        assertSame(tex, ta.textureDescription.texture);
        assertEquals(1, ta.scaleU);
        // Compared by raw matrix values with a tolerance.
        assertArrayEquals(new Matrix4().setToTranslation(0, 0, -1).val, part.bindPoses.get(other).val, 1e-5f);

        assertEquals(1, model.animations.size);
        assertEquals(1.5f, model.animations.get(0).duration);
        NodeAnimation anim = model.animations.get(0).nodeTracks.get(0);
        assertSame(child, anim.node);
        // The second keyframe's value is expected to equal the child's own translation.
        assertEquals(new Vector3(0, 0, 5), new Vector3(anim.translations.get(1).value));

        model.dispose();
        // The model disposes textures it got through the resolver.
        verify(tex).dispose();
    }

    @Test
    void unknownPartIdThrows() {
        Headless.start();
        // No shape part has id "nope", so the pose cannot be resolved.
        assertThrows(GdxRuntimeException.class, () -> new SceneModel(scene("nope"), path -> tex));
    }
}
