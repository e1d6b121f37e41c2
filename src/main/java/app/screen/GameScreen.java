/*
 * Runs gameplay by passing per-frame calls and touch input to a GameWorld, and owns the two
 * cameras and the renderers it lends to it. Touch-down and drag coordinates go through GameUtils
 * scaling first; touch-up passes only the pointer. Each frame calls world.update and then
 * world.render, unless the game has finished. When GameWorld calls onGameFinished, the renderers
 * are freed and the screen switches to MainMenuScreen. Every input handler returns false.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.GameListener;
import game.GameWorld;

import app.game.GameData;
import app.game.GameUtils;

/**
 * The main gameplay screen.
 */

public final class GameScreen implements Screen, InputProcessor, GameListener {
    private final GameWorld world;
    private final OrthographicCamera worldCamera, hudCamera;
    private final SpriteBatch worldBatch, hudBatch;
    private final ShapeRenderer shapeRenderer;
    /**
     * Set once the game has ended; render() then keeps calling update but no longer renders.
     */
    private boolean finished = false;

    public GameScreen() {
        // This screen is the input processor itself, with no stage in between; key, scroll and
        // mouse-move events are ignored.
        Gdx.input.setInputProcessor(this);

        worldCamera = new OrthographicCamera();
        worldCamera.setToOrtho(false, 1152, 648);
        // setToOrtho centres the camera at x 576; adding the viewport width moves it to 1728, so
        // the world view spans x 1152 to 2304 while the HUD camera stays on 0 to 1152.
        worldCamera.position.x += worldCamera.viewportWidth;
        worldCamera.update();
        hudCamera = new OrthographicCamera();
        hudCamera.setToOrtho(false, 1152, 648);
        worldBatch = new SpriteBatch();
        hudBatch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();

        final BitmapFont hudFont = GameData.hudFont;
        hudFont.setColor(Color.WHITE);
        // Other screens leave their own scale on this shared font (CommunityScreen uses 1.5), so
        // it is reset to 1 here.
        hudFont.getData().setScale(1);

        // Built last, as it takes both cameras and this screen as its listener.
        this.world = new GameWorld(this, worldCamera, hudCamera);
    }

    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    public boolean keyDown(int keycode) {
        return false;
    }

    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    public boolean touchUp(final int screenX, final int screenY, final int pointer, final int button) {
        // Only the pointer index is passed on; the release position does not reach the world.
        world.touchUp(pointer);
        return false;
    }

    public void render(final float delta) {
        world.update();

        // If update ends the game, this check keeps render off the renderers that disposeScreen has
        // just disposed.
        if(finished) return;

        world.render(worldBatch, hudBatch, shapeRenderer);
    }

    public void show() {
        
    }

    public void pause() {
        
    }

    public void resize(int width, int height) {
        // The GL viewport covers the whole back buffer while both cameras keep their 1152x648
        // projection, so the image stretches to fit the window.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public void onGameFinished() {
        // The renderers are freed before the switch; finished only needs to be true by the time
        // world.update returns to render.
        disposeScreen();
        GameData.game.setScreen(new MainMenuScreen());
        finished = true;
    }

    public void resume() {
        
    }

    public void hide() {
        
    }

    /**
     * Game never calls this; onGameFinished frees the batches and the shape renderer instead.
     */
    public void dispose() {
        
    }

    public void disposeScreen() {
        // After these calls the batches and the shape renderer cannot be used again.
        hudBatch.dispose();
        worldBatch.dispose();
        shapeRenderer.dispose();
    }

    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    public boolean keyTyped(char character) {
        return false;
    }

    public boolean keyUp(int keycode) {
        return false;
    }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only touchDown and touchDragged carry coordinates, so only they are converted through
        // GameUtils.
        int scaledX = GameUtils.scaleX(screenX);
        int scaledY = GameUtils.scaleY(screenY);

        world.touchDown(scaledX, scaledY, pointer);
        return false;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        int scaledX = GameUtils.scaleX(screenX);
        int scaledY = GameUtils.scaleY(screenY);

        world.touchDragged(scaledX, scaledY, pointer);
        return false;
    }

}
