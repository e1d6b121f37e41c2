package scene;

import com.badlogic.gdx.graphics.Mesh;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class GridCell
{
	public String name;
	public Mesh transform;
	public int tileX, tileY, layer;
	
	public final Vector3 position = new Vector3();
	public final Vector3 size = new Vector3();
	public float radius = -1.0f;
	
	/**
	 * Shared by every instance, so updateBounds calls must not run concurrently.
	 */
	private static final BoundingBox tmpMatrix = new BoundingBox();
	
	/**
	 * Matches on the same transform object, tile and layer; name and bounds are ignored.
	 */
	public boolean sameCell(GridCell grid)
	{
		if (grid == this)
			return true;
		
		if (grid == null)
			return false;
		
		return grid.transform == this.transform && grid.tileX == this.tileX && grid.tileY == this.tileY &&
				grid.layer == this.layer;
	}
	
	public void updateBounds()
	{
		transform.calculateBoundingBox(tmpMatrix, tileY, layer);
		
		tmpMatrix.getCenter(position);
		tmpMatrix.getDimensions(size).scl(0.5f);
		radius = size.len();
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
