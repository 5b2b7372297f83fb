/*
 * Loads a small pause icon and places it as a button on a scene the caller provides; any click on
 * it calls BaseGameActivity.pauseGame(). Call loadResources before attachButton, since the button
 * is built from pauseTexture.
 */
package com.obvotra.games.matching;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.opengl.c.a.a.b;

public class PauseButton implements org.andengine.c.d.e {
    private org.andengine.opengl.c.a.a.a_2 atlas;
    private org.andengine.opengl.c.c.d pauseTexture;
    private org.andengine.c.d.d pauseButton;
    protected void loadResources() {
        // Load graphics into texture atlas
        atlas = new org.andengine.opengl.c.a.a.a_2(BaseGameActivity.getInstance().getTextureManager(), 64, 64, org.andengine.opengl.c.f.f);
        pauseTexture = b.a(atlas, BaseGameActivity.getInstance(), "btn_pause.png", 0, 0);
        // The atlas goes to the engine's i().a(...) here, where the scenes call atlas.f().
        BaseGameActivity.getInstance().getEngine().i().a(atlas);
           }
    protected void attachButton(float x, float y, org.andengine.c.b.e scene) {
        pauseButton = new org.andengine.c.d.d(x, y, pauseTexture, BaseGameActivity.getInstance().getVertexBufferObjectManager());
        pauseButton.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        pauseButton.a(this);
        pauseButton.a(BaseGameActivity.getInstance().highlightColor);
        scene.a((org.andengine.c.b.d) pauseButton);
        scene.b((org.andengine.c.c_2) pauseButton);
    }
    @Override
    public void a(org.andengine.c.d.d pButton, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            BaseGameActivity.getInstance().pauseGame();
            }
    /**
     * Repeat calls do nothing, because the field is nulled after x() runs.
     */
    protected void releaseButton() {
        if (pauseButton != null) {
            pauseButton.x();
            pauseButton = null;
        }
        }
}
