package app.level;

import com.badlogic.gdx.Gdx;

import app.game.GameData;

import com.badlogic.gdx.utils.Pool;

import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import com.badlogic.gdx.math.MathUtils;

/**
 * Represents a spark object.
 * This handles the spark's position, movement, and rendering.
 */
public final class Spark implements Pool.Poolable {
	
    private float x = 0, y = 0;
    private float speed, angle;
    private int type;
    private boolean active;
    
    private final float height, width;
    private final Texture sprite;

	  public Spark() {
	        // Dimensions of the spark.
		  	height = 4; width = 12;
	        // Initial angle.
	        angle = 0;	       
	        // Initial default speed of the spark, until launch() sets one.
	        speed = 750;
	        // Indicates whether the spark is currently active.
	        active = false;
	        // Load the texture for the spark.
	        sprite = GameData.assets.get("yellow.png", Texture.class);
	        // Type of the spark, default is 0.
	        type = 0;
	  }

    /**
     * Resets the spark's position and active status, if it is pooled and needs to be reset.
     */
	@Override
	public void reset() {
		// Speed, angle and type are kept; launch() replaces them before the next use.
		x = 0;
		y = 0;
		active = false;
	}
	
	public int getType() { return type; }
    public float getHeight() { return height; }
    public float getWidth() { return width; }
    public float getX() { return x; }
    public float getY() { return y; }
    
    /**
     * Launches a spark from a specific position with defined angle, speed, and type.
     * Activates the spark for updates.
     *
     * @param newX The initial X coordinate of the spark.
     * @param newY The initial Y coordinate of the spark.
     * @param newAngle The angle of the spark's trajectory.
     * @param sparkSpeed The speed at which the spark travels.
     * @param sparkType The type of the spark.
     */
    public void launch(float newX, float newY, float newAngle, float sparkSpeed, int sparkType) {
        x = newX;
        y = newY;
        angle = newAngle;
        active = true;
        type = sparkType;
        speed = sparkSpeed;
    }
    
    /**
     * Renders the spark on the screen. Applies a rotation according to
     * the spark's current angle.
     *
     * @param batch The sprite batch used for rendering.
     */
    public void draw(SpriteBatch batch) {
    	// Draws whether or not the spark is active; only update() checks the active flag.
    	batch.draw(
			sprite,
			x, y,
			0, 0,
			width, height,
			1, 1,
			angle,
			0, 0,
			1, 1,
			false, false
		);
    }
    
    /**
     * Updates the spark's position based on its speed, angle and the frame's delta time.
     * If the spark is not active, the update is skipped.
     */
    public void update() {
    	if (active) {
    		// Movement per frame is speed times delta: at 750 and 0.02 that is 15 units along the
    		// angle.
    		float timer = Gdx.graphics.getDeltaTime();
			x += MathUtils.cosDeg(angle)*speed*timer;
			y += MathUtils.sinDeg(angle)*speed*timer;
    	}
    }

}
