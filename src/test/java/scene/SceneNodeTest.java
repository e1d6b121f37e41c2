/*
 * Covers SceneNode's parent and child bookkeeping, name lookup across a list of nodes, and how
 * world transforms and bind poses combine.
 */
package scene;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.GdxRuntimeException;

class SceneNodeTest {
    private static SceneNode node(String name) {
        SceneNode n = new SceneNode();
        n.name = name;
        return n;
    }

    @Test
    void hierarchyRefusesCyclesAndMovesChildren() {
        SceneNode a = node("a"), b = node("b"), c = node("c"), d = node("d");
        a.addChild(b);
        b.addChild(c);
        // Adding a node to its own descendant, or to itself, throws instead of making a cycle.
        assertThrows(GdxRuntimeException.class, () -> c.addChild(a));
        assertThrows(GdxRuntimeException.class, () -> a.addChild(a));

        // Adding c, which already has parent b, moves it under d and returns its index there.
        // Inserting b at 0 then pushes c to index 1.
        assertEquals(0, d.addChild(c));
        assertEquals(0, d.insertChild(0, b));
        // An index past the end is clamped, so e goes last at index 2.
        assertEquals(2, d.insertChild(5, node("e")));
        assertSame(d, b.getParent());
        // Moving b away left a with no children, so even a recursive search finds no b.
        assertNull(SceneNode.findNode(arrayOf(a), "b", true, false));
        // removeChild returns false for a node that is not a direct child and true when it removes
        // one.
        assertFalse(a.removeChild(c));
        assertTrue(d.removeChild(c));
        assertNull(c.getParent());
    }

    @Test
    void findNodeSearchesOneLevelBeforeDescending() {
        SceneNode a = node("a"), deep = node("t"), top = node("T");
        a.addChild(deep);
        Array<SceneNode> nodes = arrayOf(a, top);
        // The third argument turns on recursion and the fourth ignores case. With case ignored,
        // the top-level T is found before the deeper t under a, because the whole top level is
        // searched before descending.
        assertSame(top, SceneNode.findNode(nodes, "t", true, true));
        assertSame(deep, SceneNode.findNode(nodes, "t", true, false));
        assertNull(SceneNode.findNode(nodes, "t", false, false));
    }

    @Test
    void worldTransformsFollowParentsAndBindPoses() {
        SceneNode parent = node("p"), child = node("c"), loose = node("l");
        parent.localPosition.set(1, 0, 0);
        child.localPosition.set(0, 2, 0);
        loose.localPosition.set(0, 0, 3);
        // A node that does not inherit takes its local position as its world position, (0, 0, 3),
        // whatever its parent's position.
        loose.inheritTransform = false;
        parent.addChild(child);
        parent.addChild(loose);

        NodePart part = new NodePart();
        part.bindPoses = new ArrayMap<>(SceneNode.class, Matrix4.class);
        // The part's transform for child is the child's world transform times this bind pose,
        // translate(1, 2, 0) scaled by 2.
        part.bindPoses.put(child, new Matrix4().setToScaling(2, 2, 2));
        part.transforms = new Matrix4[] {new Matrix4()};
        parent.parts.add(part);

        parent.updateWorld(true);
        parent.updateParts(true);
        assertEquals(new Vector3(1, 2, 0), child.worldTransform.getTranslation(new Vector3()));
        assertEquals(new Vector3(0, 0, 3), loose.worldTransform.getTranslation(new Vector3()));
        assertArrayEquals(new Matrix4().setToTranslation(1, 2, 0).scl(2).val, part.transforms[0].val, 1e-5f);

        // With isAnimated set, updateWorld leaves the earlier world transform in place even though
        // the local position changed.
        child.isAnimated = true;
        child.localPosition.set(9, 9, 9);
        child.updateWorld(false);
        assertEquals(new Vector3(1, 2, 0), child.worldTransform.getTranslation(new Vector3()));
    }

    private static Array<SceneNode> arrayOf(SceneNode... nodes) {
        Array<SceneNode> array = new Array<>();
        array.addAll(nodes);
        return array;
    }
}
