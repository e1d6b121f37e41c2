/*
 * Keyframe tracks for one SceneNode's translation, rotation and scale; each track starts as null.
 */
package scene;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class NodeAnimation
{
	public SceneNode node;
	public Array<Keyframe<Vector3>> translations = null;
	public Array<Keyframe<Quaternion>> rotations = null;
	public Array<Keyframe<Vector3>> scales = null;
}
