/*
 * Time and value pair whose value is fixed once constructed.
 */
package scene;

public class Keyframe<T>
{
	public float keytime;
	public final T value;

	public Keyframe(float keytime, T value)
	{
		this.keytime = keytime;
		this.value = value;
	}
}
