/*
 * A node in a transform hierarchy: each node builds a local matrix from position, rotation and
 * scale, and a world matrix from its parent's world matrix. updateWorld must run on a parent
 * before its children, which its own recursion does. updateParts reads joint world matrices, so it
 * belongs after updateWorld. insertChild and removeChild keep parent and children consistent and
 * refuse cycles.
 */
package scene;

import com.badlogic.gdx.math.Matrix4;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

public class SceneNode
{
	public String name;
	public boolean isAnimated;

	public boolean inheritTransform = true;

	public final Vector3 localPosition = new Vector3();
	public final Quaternion localRotation = new Quaternion(0, 0, 0, 1);
	public final Vector3 localScale = new Vector3(1, 1, 1);
	public final Matrix4 localTransform = new Matrix4();
	public final Matrix4 worldTransform = new Matrix4();

	public Array<NodePart> parts = new Array<NodePart>(2);

	protected SceneNode parent;
	private final Array<SceneNode> children = new Array<SceneNode>(2);

	/**
	 * Checks the whole list first, then, only if recursive, searches each node's children
	 * depth-first; it returns the first match, or null.
	 */
	public static SceneNode findNode(Array<SceneNode> nodes, String id, boolean recursive, boolean ignoreCase)
	{
		final int n = nodes.size;
		SceneNode node;

		if (ignoreCase)
		{
			for (int i = 0; i < n; ++i)
				if ((node = nodes.get(i)).name.equalsIgnoreCase(id))
					return node;
		}
		else
		{
			for (int i = 0; i < n; ++i)
				if ((node = nodes.get(i)).name.equals(id))
					return node;
		}

		if (recursive)
		{
			for (int i = 0; i < n; ++i)
			{
				node = nodes.get(i);
				node = findNode(node.children, id, true, ignoreCase);

				if (node != null)
					return node;
			}
		}

		return null;
	}

	public <T extends SceneNode> int addChild(T child)
	{
		return insertChild(-1, child);
	}

	/**
	 * Parts without bindPoses or transforms, or whose transforms length differs from bindPoses.size,
	 * are skipped unchanged.
	 */
	public void updateParts(boolean recursive)
	{
		for (NodePart part : parts)
		{
			if (part.bindPoses == null || part.transforms == null)
				continue;

			if (part.bindPoses.size != part.transforms.length)
				continue;

			int i = 0;
			final int n = part.bindPoses.size;

			// Each transform is the joint's world matrix times its bind pose; e.g. an identity
			// bind pose simply copies the joint's world matrix.
			for (; i < n; ++i)
				part.transforms[i].set(part.bindPoses.keys[i].worldTransform).mul(part.bindPoses.values[i]);
		}

		if (recursive)
		{
			for (SceneNode child : children)
				child.updateParts(true);
		}
	}

	public Matrix4 updateLocal()
	{
		// Animated nodes keep whatever localTransform already holds; position, rotation and scale
		// are ignored for them.
		if (!isAnimated)
			localTransform.set(localPosition, localRotation, localScale);

		return localTransform;
	}

	public void updateWorld(boolean recursive)
	{
		updateLocal();
		calculateWorld();

		if (recursive)
		{
			for (SceneNode child : children)
				child.updateWorld(true);
		}
	}

	public Matrix4 calculateWorld()
	{
		// This reads the parent's stored worldTransform, so the result is current only if the
		// parent was updated first.
		if (!inheritTransform || parent == null)
			worldTransform.set(localTransform);
		else
			worldTransform.set(parent.worldTransform).mul(localTransform);

		return worldTransform;
	}

	public SceneNode getParent()
	{
		return parent;
	}

	public <T extends SceneNode> int insertChild(int index, T child)
	{
		// refuse to create a cycle in the hierarchy
		for (SceneNode p = this; p != null; p = p.getParent())
		{
			if (p == child)
				throw new GdxRuntimeException("Cannot add a parent as a child");
		}

		final SceneNode p = child.getParent();

		// The child is detached from any old parent first, so it never sits in two child lists.
		if (p != null && !p.removeChild(child))
			throw new GdxRuntimeException("Could not remove child from its current parent");

		// An out-of-range index appends and returns the real position; e.g. -1 with three children
		// returns 3.
		if (index < 0 || index >= children.size)
		{
			index = children.size;
			children.add(child);
		}
		else
			children.insert(index, child);

		child.parent = this;

		return index;
	}

	public <T extends SceneNode> boolean removeChild(T child)
	{
		if (!children.removeValue(child, true))
			return false;

		child.parent = null;

		return true;
	}
}
