package scene;

import w.i_2;
import w.m_2;

/**
 * Each track list stays null until assigned.
 */
public class NodeAnimation
{
	public SceneNode node;
	public d0.b_2<Keyframe<m_2>> translations = null;
	public d0.b_2<Keyframe<i_2>> rotations = null;
	public d0.b_2<Keyframe<m_2>> scales = null;
}
