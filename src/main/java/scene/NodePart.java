package scene;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.math.Matrix4;

public class NodePart
{
	public Material mesh;
	public d0.c_2<SceneNode, Matrix4> bindPoses;
	/**
	 * Written by SceneNode.updateParts; length must equal bindPoses.c.
	 */
	public Matrix4[] transforms;
	public boolean enabled = true;
	
	public GridCell placement;
}
