package scene;

import com.badlogic.gdx.utils.Array;

/**
 * Holds the node tracks of one named animation, with its scale.
 */
public class Animation
{
	public String name;
	public float scale;
	public Array<NodeAnimation> nodeTracks = new Array<NodeAnimation>();
}
