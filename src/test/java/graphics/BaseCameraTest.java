/*
 * Checks that BaseCamera's project and unproject invert each other, using an anonymous subclass
 * whose update builds a perspective projection and look-at view and then their combined matrix and
 * its inverse.
 */
package graphics;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

import app.Headless;

class BaseCameraTest {
    @Test
    void projectAndUnprojectRoundTrip() {
        Headless.start();
        BaseCamera camera = new BaseCamera() {
            @Override
            public void update() {
                // A 67 degree field of view with an aspect of 800/600 from the viewport set below.
                projection.setToProjection(near, far, 67, viewportWidth / viewportHeight);
                view.setToLookAt(position, new Vector3(position).add(direction), up);
                combined.set(projection).mul(view);
                invProjectionView.set(combined).inv();
            }
        };
        camera.viewportWidth = 800;
        camera.viewportHeight = 600;
        camera.position.set(0, 0, 5);
        camera.update();

        Vector3 screen = camera.project(new Vector3(1, 2, -10), 0, 0, 800, 600);
        // A point on the view axis lands at the centre of the 800 wide viewport, x 400.
        assertEquals(400, camera.project(new Vector3(0, 0, -10), 0, 0, 800, 600).x, 1e-3f);
        // project gives y counted up from the bottom, while unproject takes y counted down from
        // the top, so y is flipped against the screen height first.
        screen.y = Gdx.graphics.getHeight() - screen.y;
        Vector3 world = camera.unproject(screen, 0, 0, 800, 600);
        assertTrue(world.epsilonEquals(new Vector3(1, 2, -10), 1e-3f), world.toString());
    }
}
