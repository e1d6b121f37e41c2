package scene;

import graphics.i_2;

import w.m_2;

public class GridCell
{
	public String name;
	public i_2 transform;
	public int tileX, tileY, layer;
	
	public final m_2 position = new m_2();
	public final m_2 size = new m_2();
	public float radius = -1.0f;
	
	/**
	 * Shared by every instance, so updateBounds calls must not run concurrently.
	 */
	private static final x.a_2 tmpMatrix = new x.a_2();
	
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
		transform.t(tmpMatrix, tileY, layer);
		
		tmpMatrix.c(position);
		tmpMatrix.d(size).k(0.5f);
		radius = size.f();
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
