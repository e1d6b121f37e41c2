/*
 * Pairs a material id and a mesh part id with named Matrix4 entries.
 */
package model;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.ArrayMap;

public class Pose {
    public String materialId, meshPartId;
    public ArrayMap<String, Matrix4> matrices;
}
