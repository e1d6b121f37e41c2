/*
 * Draws a scrolling level background around the camera and manages two crates that are reused as
 * the camera moves. The constructor builds random wall, floor-band and floor-tile layouts from
 * GameSettings.level once, so the level must be set before construction. After that, draw reads
 * only the parts of those arrays under the camera's x, and recycleCrates sends a crate that has
 * passed the left edge of the view back to its right edge. Throughout, camera x minus 576 and plus
 * 576 are treated as the left and right edges of the view.
 */
package app.level;

import app.game.GameData;
import app.game.GameSettings;
import app.game.GameUtils;
import com.badlogic.gdx.graphics.g2d.Batch;
import game.GameWorld;
import com.badlogic.gdx.graphics.Texture;

public final class Backdrop {
    // Game instance
    private final GameWorld world = GameWorld.getInstance();

    // Wall and floor tiles
    private Texture[] wallSprites;
    private Texture[] floorSprites;

    // Type mapping for wall and floor sections
    private int[] wallTypes;
    /**
     * Both arrays hold one entry per 192-pixel segment, and draw uses both as indexes into
     * wallSprites, not floorSprites.
     */
    private int[] floorTypes;

    // Randomized floor tiling
    private int[][] floorTiles;

    // Recycled crates
    private final Crate nextCrate;
    /**
     * The two crate objects are created once and re-initialized by recycleCrates instead of being
     * replaced.
     */
    private final Crate currentCrate;

    // Constructor
    public Backdrop() {
        // Load assets and initialize randomness
        loadSprites();
        randomizeWallTypes();
        randomizeFloorTiles();

        // Initialize recycled crates
        nextCrate = new Crate(world.getCamera().position.x + 576, GameUtils.randomInt(0, 374), pickCrateType());
        // The next crate starts at the right view edge and the current one at the camera centre,
        // each at a random y from 0 to 374 with a type picked for the level.
        currentCrate = new Crate(world.getCamera().position.x, GameUtils.randomInt(0, 374), pickCrateType());
    }

    // Randomizes floor tile layout
    private void randomizeFloorTiles() {
        final int ROWS = 11;
        final int COLS = 100;

        // There are 11 rows by 100 columns, and draw reads 17 consecutive columns of every row
        // starting at tileIndex, so the camera can scroll only as far as column 99 allows.
        floorTiles = new int[ROWS][COLS];

        for(int row = 0; row < ROWS; row++) {
            for(int col = 0; col < COLS; col++) {

                // Assign tile ranges based on level
                switch(GameSettings.level) {
                    case 1:
                        // Each level draws from its own band of three floor textures: level 1 uses
                        // 1 to 3, level 2 uses 4 to 6 and level 3 uses 7 to 9.
                        floorTiles[row][col] = GameUtils.randomInt(1, 3);
                        break;
                    case 2:
                        floorTiles[row][col] = GameUtils.randomInt(4, 6);
                        break;
                    case 3:
                        floorTiles[row][col] = GameUtils.randomInt(7, 9);
                        break;
                }
            }
        }
    }

    // Load wall and floor sprites
    private void loadSprites() {
        // Slot 0 is left null so that a type value from 1 to 6 indexes wall_N.png directly.
        wallSprites = new Texture[] {
                null,
                GameData.assets.get("wall_1.png", Texture.class),
                GameData.assets.get("wall_2.png", Texture.class),
                GameData.assets.get("wall_3.png", Texture.class),
                GameData.assets.get("wall_4.png", Texture.class),
                GameData.assets.get("wall_5.png", Texture.class),
                GameData.assets.get("wall_6.png", Texture.class)
        };

        // Slot 0 is null here too, so floor tile values 1 to 9 match floor_1.png to floor_9.png.
        floorSprites = new Texture[] {
                null,
                GameData.assets.get("floor_1.png", Texture.class),
                GameData.assets.get("floor_2.png", Texture.class),
                GameData.assets.get("floor_3.png", Texture.class),
                GameData.assets.get("floor_4.png", Texture.class),
                GameData.assets.get("floor_5.png", Texture.class),
                GameData.assets.get("floor_6.png", Texture.class),
                GameData.assets.get("floor_7.png", Texture.class),
                GameData.assets.get("floor_8.png", Texture.class),
                GameData.assets.get("floor_9.png", Texture.class)
        };
    }

    // Randomizes wall and floor variations based on level
    private void randomizeWallTypes() {
        final int SEGMENTS = 35;

        wallTypes = new int[SEGMENTS];
        floorTypes = new int[SEGMENTS];

        for(int i = 0; i < SEGMENTS; i++) {
            switch(GameSettings.level) {
                case 1:
                    wallTypes[i] = GameUtils.randomInt(1, 2);
                    floorTypes[i] = GameUtils.randomInt(1, 2);
                    break;
                case 2:
                    wallTypes[i] = GameUtils.randomInt(3, 4);
                    // Level 2 uses texture 4 for every floor band segment, while its walls vary
                    // between 3 and 4.
                    floorTypes[i] = 4;
                    break;
                case 3:
                    wallTypes[i] = GameUtils.randomInt(5, 6);
                    floorTypes[i] = GameUtils.randomInt(5, 6);
                    break;
            }
        }
    }

    // Chooses crate theme based on level
    private Crate.CrateType pickCrateType() {
        // Level 1 mixes ruin and wood crates, level 2 iron and wood, and level 3 only wood; any
        // level outside 1 to 3 falls through to WOOD1 at the end.
        switch(GameSettings.level) {
            case 1:
                switch(GameUtils.randomInt(1, 4)) {
                    case 1: return Crate.CrateType.RUIN1;
                    case 2: return Crate.CrateType.RUIN2;
                    case 3: return Crate.CrateType.WOOD1;
                    case 4: return Crate.CrateType.WOOD2;
                }
                break;
            case 2:
                switch(GameUtils.randomInt(1, 4)) {
                    case 1: return Crate.CrateType.IRON1;
                    case 2: return Crate.CrateType.IRON2;
                    case 3: return Crate.CrateType.WOOD1;
                    case 4: return Crate.CrateType.WOOD2;
                }
                break;
            case 3:
                switch(GameUtils.randomInt(1, 2)) {
                    case 1: return Crate.CrateType.WOOD1;
                    case 2: return Crate.CrateType.WOOD2;
                }
                break;
        }

        return Crate.CrateType.WOOD1;
    }

    // Getters
    public Crate getNextCrate() {
        return nextCrate;
    }

    public Crate getCurrentCrate() {
        return currentCrate;
    }

    // Draws backdrop and floor tiles
    public void draw(Batch batch) {
        // Determine range of visible wall segments
        int segmentIndex = (int) (world.getCamera().position.x - 576) / 192;

        // Draw wall sections
        for(int i = 0; i < 7; i++) {
            // Example: camera x 1000 gives (1000 - 576) / 192 = 2, so segments 2 to 8 are drawn at
            // x 384 to 1536. Seven 192-pixel segments span 1344 pixels, which is more than the
            // 1152-pixel view, so a partly visible segment at each end is still covered. Walls sit
            // at y 456 and the floor band at y 264.
            batch.draw(wallSprites[wallTypes[i + segmentIndex]], (i + segmentIndex) * 192.0F, 456);
            batch.draw(wallSprites[floorTypes[i + segmentIndex]], (i + segmentIndex) * 192.0F, 264);
        }

        // Draw floor tiles
        int tileIndex = (int) (world.getCamera().position.x - 576) / 84 - 1;
        // With camera x 1000, tileIndex is 424 / 84 - 1 = 4, so columns 4 to 20 are drawn at
        // 83-pixel steps and rows at 34-pixel steps. The extra leading column starts the strip
        // left of the view edge.
        for(int x = 0; x < 17; x++) {
            for(int y = 0; y < 11; y++) {
                batch.draw(floorSprites[floorTiles[y][tileIndex + x]], (tileIndex + x) * 83, y * 34);
            }
        }

        // Draw recycled crates
        nextCrate.draw(batch);
        // Crates are drawn after the tiles so they appear on top of the floor.
        currentCrate.draw(batch);
    }

    // Recycles crates when they exit the visible area
    public void recycleCrates() {
        // Reset next crate
        if(nextCrate.getX() + nextCrate.getWidth() < world.getCamera().position.x - 576) {
            // A crate is reset only once its right edge is fully left of camera x - 576. It then
            // reappears at camera x + 576 with a new random y and type. The two checks are
            // independent, so both crates can be reset in the same call.
            nextCrate.initialize(world.getCamera().position.x + 576, GameUtils.randomInt(0, 374), pickCrateType());
        }

        // Reset current crate
        if(currentCrate.getX() + currentCrate.getWidth() < world.getCamera().position.x - 576) {
            currentCrate.initialize(world.getCamera().position.x + 576, GameUtils.randomInt(0, 374), pickCrateType());
        }
    }
}
