/*
 * Identifies a slice of a mesh by primitive type, offset and size, and caches the slice's box
 * half-sizes and bounding radius. updateBounds fills the cache from the mesh, and equals compares
 * only the slice.
 */
package scene;

import com.badlogic.gdx.graphics.Mesh;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class GridCell
{
	public String name;
	public Mesh mesh;
	public int primitiveType, offset, size;
	
	public final Vector3 center = new Vector3();
	public final Vector3 halfExtents = new Vector3();
	/**
	 * Stays -1 until updateBounds runs.
	 */
	public float radius = -1.0f;
	
	/**
	 * One scratch box shared by all instances and overwritten on each updateBounds call.
	 */
	private static final BoundingBox bounds = new BoundingBox();
	
	/**
	 * Matches on the same mesh object, primitive type, offset and size; name and bounds are ignored.
	 */
	public boolean sameCell(GridCell other)
	{
		if (other == this)
			return true;
		
		if (other == null)
			return false;
		
		return other.mesh == this.mesh && other.primitiveType == this.primitiveType && other.offset == this.offset &&
				other.size == this.size;
	}
	
	public void updateBounds()
	{
		mesh.calculateBoundingBox(bounds, offset, size);
		
		bounds.getCenter(center);
		// For example, a 4 by 2 by 2 box gives halfExtents (2, 1, 1) and a radius of sqrt(6),
		// about 2.45.
		bounds.getDimensions(halfExtents).scl(0.5f);
		radius = halfExtents.len();
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		
		if (o == this)
			return true;
		
		if (!(o instanceof GridCell))
			return false;
		
		return sameCell((GridCell) o);
	}
}
