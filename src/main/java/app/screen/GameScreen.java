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
    private final GameWorld touchHandler;
    private final OrthographicCamera worldViewport, hudViewport;
    private final SpriteBatch worldRenderer, hudRenderer;
    private final ShapeRenderer sceneGraph;
    /**
     * Set once the game has ended; render() then keeps calling update but no longer renders.
     */
    private boolean finished = false;

    public GameScreen() {
        Gdx.input.setInputProcessor(this);

        worldViewport = new OrthographicCamera();
        worldViewport.setToOrtho(false, 1152, 648);
        worldViewport.position.x += worldViewport.viewportWidth;
        worldViewport.update();
        hudViewport = new OrthographicCamera();
        hudViewport.setToOrtho(false, 1152, 648);
        worldRenderer = new SpriteBatch();
        hudRenderer = new SpriteBatch();
        sceneGraph = new ShapeRenderer();

        final BitmapFont hudFont = GameData.hudFont;
        hudFont.setColor(Color.WHITE);
        // Sets the shared hudFont's value back to 1, since the settings and community screens
        // change it.
        hudFont.getData().setScale(1);

        // Built last, as it takes both viewports and this screen as its listener.
        this.touchHandler = new GameWorld(this, worldViewport, hudViewport);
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
        // Only the pointer is passed on; touch-up coordinates are neither scaled nor used.
        touchHandler.touchUp(pointer);
        return false;
    }

    public void render(final float delta) {
        touchHandler.update();

        // If update ends the game, this check keeps render off the renderers that resetAll has
        // just reset.
        if(finished) return;

        touchHandler.render(worldRenderer, hudRenderer, sceneGraph);
    }

    public void show() {
        
    }

    public void pause() {
        
    }

    public void resize(int width, int height) {
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public void onGameFinished() {
        resetAll();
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

    public void resetAll() {
        hudRenderer.dispose();
        worldRenderer.dispose();
        sceneGraph.dispose();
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
        // Touch-down and drag coordinates go through GameUtils scaling before reaching GameWorld.
        int vectorX = GameUtils.scaleX(screenX);
        int vectorY = GameUtils.scaleY(screenY);

        touchHandler.touchDown(vectorX, vectorY, pointer);
        return false;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        int vectorX = GameUtils.scaleX(screenX);
        int vectorY = GameUtils.scaleY(screenY);

        touchHandler.touchDragged(vectorX, vectorY, pointer);
        return false;
    }

}
