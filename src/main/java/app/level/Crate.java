package app.level;

import app.game.GameData;
import app.game.GameSettings;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Represents a breakable crate in the level. Each crate type has its own
 * strength, size and texture.
 */
public final class Crate {

    // This enum defines the different types of crates available in the game.
    public enum CrateType { RUIN1, RUIN2, IRON1, IRON2, WOOD1, WOOD2 }

    // Position and size properties for collision handling.
    private float x, y, width, height;
    // Index of the texture to use, chosen by the crate type.
    private int frameIndex;

    // Textures for all crate types.
    private Texture[] frames;
    // The number of hits the crate can still endure before breaking.
    private int hitsLeft;
    // Respective sound effects for different crate materials to simulate a hit.
    private Sound metalHitSound, stoneHitSound, woodHitSound;

    /**
     * Initializes a new crate at the specified location with the given type.
     * This constructor sets up the crate's properties and textures based on the type.
     *
     * @param x The initial X coordinate of the crate.
     * @param y The initial Y coordinate of the crate.
     * @param type The material type of the crate.
     */
    public Crate(float x, float y, CrateType type) {
        initialize(x, y, type);
    }
    
    /**
     * Plays a sound representing a hit on the crate. The specific sound is played based on
     * the texture index of the crate.
     * 
     * This method is called once the crate is destroyed.
     */
    private void playHitSound() {
    	// 0 = ruin1, 1 = ruin2, 2 = wood1, 3 = wood2, 4 = iron1, 5 = iron2
    	switch (this.frameIndex) {
    		case (0):
    			stoneHitSound.play(GameSettings.volume);
    			break;
    		case (1):
    			stoneHitSound.play(GameSettings.volume);
    			break;
    		case (2):
    			woodHitSound.play(GameSettings.volume);
    			break;
    		case (3):
    			woodHitSound.play(GameSettings.volume);
    			break;
    		case (4):
    			metalHitSound.play(GameSettings.volume);
    			break;
    		case (5):
    			metalHitSound.play(GameSettings.volume);
    			break;
    	}
    }
    
    /**
     * Checks if the specified rectangle overlaps with the crate's rectangle.
     * Useful for collision detection with the player or other game objects.
     *
     * @param ox The X coordinate of the other object's corner.
     * @param oy The Y coordinate of the other object's corner.
     * @param ow The width of the other object.
     * @param oh The height of the other object.
     * @return true if there is an overlap in the bounding rectangles, false otherwise.
     */
    public boolean overlaps(float ox, float oy, float ow, float oh) {
        // Strict comparisons: touching edges do not count, so a box ending at x exactly does not
        // overlap. This ignores hitsLeft, so a destroyed crate still reports overlaps.
        return ox + ow > x && ox < x + width && oy + oh > y && oy < y + height;
    }
    
    /**
     * Processes a hit on the crate. Reduces the number of hits the crate can endure
     * and, once no hits are left, plays the sound defined by {@link #playHitSound()}.
     *
     * @param amount The number of hits to apply to the crate.
     */
    public void hit(int amount) {
    	// The sound plays on every hit once hitsLeft reaches zero, not only the breaking one,
    	// because hitsLeft keeps dropping below zero.
    	hitsLeft-=amount;
    	if (hitsLeft <= 0)
    		playHitSound();
    }

    public float getHeight() { return height; }
    public int getHitsLeft() { return hitsLeft; }
    public float getWidth() { return width; }
    public float getX() { return x; }
    public float getY() { return y; }

    /**
     * Configures the crate with the specified position and type. This method sets up
     * the texture frames and sound effects based on the crate type and positions it
     * in the game world.
     *
     * @param newX The new X coordinate to place the crate.
     * @param newY The new Y coordinate to place the crate.
     * @param type The type of crate to set up.
     */
    public void initialize(float newX, float newY, CrateType type) {
        x = newX;
        y = newY;
        // Assets are looked up on every call, so a crate can be re-initialized to another type.
        // This also resets hitsLeft.
        frames = new Texture[]{ GameData.assets.get("box_1.png", Texture.class), 
						    GameData.assets.get("box_2.png", Texture.class), 
						    GameData.assets.get("box_3.png", Texture.class),
						    GameData.assets.get("box_4.png", Texture.class),
						    GameData.assets.get("box_5.png", Texture.class),
						    GameData.assets.get("box_6.png", Texture.class) };
        metalHitSound = GameData.assets.get("metall_hit.ogg", Sound.class);
        stoneHitSound = GameData.assets.get("stone_hit.ogg", Sound.class);
        woodHitSound = GameData.assets.get("wood_hit.ogg", Sound.class);

        // Initialize crate types. Frame index 0 is box_1, 1 is box_2 and so on.
        // 0 = ruin1, 1 = ruin2, 2 = wood1, 3 = wood2, 4 = iron1, 5 = iron2
        switch (type) {
            case RUIN1:
            	width = 205;
            	height = 162;
            	hitsLeft = 6;
            	frameIndex = 0;
            	break;
            case RUIN2:
            	width = 162;
            	height = 185;
            	hitsLeft = 6;
            	frameIndex = 1;
            	break;
            case IRON1:
            	width = 205;
            	height = 162;
            	hitsLeft = 6;
            	frameIndex = 4;
            	break;
            case IRON2:
            	width = 162;
            	height = 185;
            	hitsLeft = 6;
            	frameIndex = 5;
            	break;
            case WOOD1:
            	width = 132;
            	height = 111;
            	hitsLeft = 3;
            	frameIndex = 2;
            	break;
            case WOOD2:
            // Any value not matched above gets WOOD2's settings.
            default:
                width = 111;
                height = 122;
                hitsLeft = 3;
                frameIndex = 3;
                break;
        }
    }
    
    /**
     * Renders the crate on the screen if it's not destroyed.
     * <br><br>
     * Uses the provided {@link Batch} object to draw the crate.
     *
     * @param batch The sprite batch used to draw the crate.
     */
    public void draw(Batch batch) {
        // Only draw the crate if it still has hits left (is not destroyed).
        if (hitsLeft > 0) {
        batch.draw(frames[frameIndex], x, y, width, height);
        }
    }

}
