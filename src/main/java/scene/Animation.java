package scene;

import com.badlogic.gdx.utils.Array;

/**
 * Holds the node tracks of one named animation, with its duration.
 */
public class Animation
{
	public String name;
	public float duration;
	public Array<NodeAnimation> nodeTracks = new Array<NodeAnimation>();
}
