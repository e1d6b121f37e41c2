package scene;

/**
 * Holds the node tracks of one named animation, with its scale.
 */
public class Animation
{
	public String name;
	public float scale;
	public d0.b_2<NodeAnimation> nodeTracks = new d0.b_2<NodeAnimation>();
}
