package app.screen;

import a.m_2;
import a.q_2;

import v.n_2;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import game.GameListener;
import game.GameWorld;

import app.game.GameData;
import app.game.GameUtils;

/**
 * The main gameplay screen.
 */

public final class GameScreen implements q_2, m_2, GameListener {
    private final GameWorld touchHandler;
    private final i.j_2 worldViewport, hudViewport;
    private final j.k_2 worldRenderer, hudRenderer;
    private final n_2 sceneGraph;
    /**
     * Set once the game has ended; a() then keeps calling update but no longer renders.
     */
    private boolean finished = false;

    public GameScreen() {
        a.i_2.d.f(this);

        worldViewport = new i.j_2();
        worldViewport.d(false, 1152, 648);
        worldViewport.position.x += worldViewport.viewportWidth;
        worldViewport.c();
        hudViewport = new i.j_2();
        hudViewport.d(false, 1152, 648);
        worldRenderer = new j.k_2();
        hudRenderer = new j.k_2();
        sceneGraph = new n_2();

        final BitmapFont hudFont = GameData.hudFont;
        hudFont.setColor(i.b_2.e);
        // Sets the shared hudFont's value back to 1, since the settings and community screens
        // change it.
        hudFont.getData().setScale(1);

        // Built last, as it takes both viewports and this screen as its listener.
        this.touchHandler = new GameWorld(this, worldViewport, hudViewport);
    }

    public boolean I(int arg0, int arg1) {
        return false;
    }

    public boolean L(int arg0) {
        return false;
    }

    public boolean M(int arg0, int arg1, int arg2, int arg3) {
        return false;
    }

    public boolean O(final int screenX, final int screenY, final int pointer, final int button) {
        // Only the pointer is passed on; touch-up coordinates are neither scaled nor used.
        touchHandler.touchUp(pointer);
        return false;
    }

    public void a(final float arg0) {
        touchHandler.update();

        // If update ends the game, this check keeps render off the renderers that resetAll has
        // just reset.
        if(finished) return;

        touchHandler.render(worldRenderer, hudRenderer, sceneGraph);
    }

    public void b() {
        
    }

    public void c() {
        
    }

    public void d(int arg0, int arg1) {
        a.i_2.g.i(0, 0, a.i_2.b.b(), a.i_2.b.c());
    }

    public void onGameFinished() {
        resetAll();
        GameData.game.setScreen(new MainMenuScreen());
        finished = true;
    }

    public void f() {
        
    }

    public void g() {
        
    }

    public void resetAll() {
        hudRenderer.a();
        worldRenderer.a();
        sceneGraph.a();
    }

    public boolean j(float arg0, float arg1) {
        return false;
    }

    public boolean o(char arg0) {
        return false;
    }

    public boolean s(int arg0) {
        return false;
    }

    public boolean t(int arg0, int arg1, int arg2, int arg3) {
        // Touch-down and drag coordinates go through GameUtils scaling before reaching GameWorld.
        int vectorX = GameUtils.scaleX(arg0);
        int vectorY = GameUtils.scaleY(arg1);

        touchHandler.touchDown(vectorX, vectorY, arg2);
        return false;
    }

    public boolean z(int arg0, int arg1, int arg2) {
        int vectorX = GameUtils.scaleX(arg0);
        int vectorY = GameUtils.scaleY(arg1);

        touchHandler.touchDragged(vectorX, vectorY, arg2);
        return false;
    }

}
