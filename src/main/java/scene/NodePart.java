/*
 * Attaches a material and a mesh slice to a SceneNode, with joint bind poses and the per-joint
 * matrices that updateParts computes.
 */
package scene;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.ArrayMap;

public class NodePart
{
	public Material material;
	public ArrayMap<SceneNode, Matrix4> bindPoses;
	/**
	 * Written by SceneNode.updateParts; length must equal bindPoses.size.
	 */
	public Matrix4[] transforms;
	public boolean enabled = true;
	
	public GridCell meshPart;
}
