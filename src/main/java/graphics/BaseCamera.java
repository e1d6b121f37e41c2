/*
 * Base camera state: position, orientation, clip planes, viewport size and matrices, plus
 * conversions between world space and window coordinates. Subclasses supply update; project reads
 * combined and unproject reads invProjectionView, neither of which this class computes, so they
 * must be current before those calls. Both conversions change the passed vector and return it.
 */
package graphics;

import com.badlogic.gdx.math.Matrix4;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.math.Frustum;
import com.badlogic.gdx.math.Vector3;

import com.badlogic.gdx.math.collision.Ray;

public abstract class BaseCamera {
    public final Vector3 position = new Vector3();
    public final Vector3 direction = new Vector3(0, 0, -1);
    public final Vector3 up = new Vector3(0, 1, 0);
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 view = new Matrix4();
    public final Matrix4 combined = new Matrix4();
    public final Matrix4 invProjectionView = new Matrix4();
    public float near = 1;
    public float far = 100;
    public float viewportWidth = 0;
    public float viewportHeight = 0;
    public final Frustum frustum = new Frustum();

    private final Vector3 tmp = new Vector3();
    private final Ray ray = new Ray(new Vector3(), new Vector3());

    public abstract void update();

    /** Projects the {@link Vector3} given from world space to window coordinates. **/
    public Vector3 project(Vector3 worldCoords, float viewportX, float viewportY, float viewportWidth, float viewportHeight) {
        // prj leaves the point in normalized device coordinates from -1 to 1; x = 0 with viewportX
        // 0 and width 800 maps to 400, and depth maps to 0 to 1.
        worldCoords.prj(combined);

        worldCoords.x = viewportWidth * (worldCoords.x + 1) / 2 + viewportX;
        worldCoords.y = viewportHeight * (worldCoords.y + 1) / 2 + viewportY;
        worldCoords.z = (worldCoords.z + 1) / 2;

        return worldCoords;
    }

    /** Projects the {@link Vector3} given from window coordinates to world space. **/
    public Vector3 unproject(Vector3 screenCoords, float viewportX, float viewportY, float viewportWidth, float viewportHeight) {
        // Flips y, since window y grows downward: in a 600-high window and viewport at 0, y 100
        // becomes 500, giving normalized y of about 0.67.
        float x = screenCoords.x - viewportX, y = Gdx.graphics.getHeight() - screenCoords.y - viewportY;
        screenCoords.x = (2*x) / viewportWidth - 1;
        screenCoords.y = (2*y) / viewportHeight - 1;
        screenCoords.z = 2*screenCoords.z - 1;
        screenCoords.prj(invProjectionView);
        return screenCoords;
    }
}
