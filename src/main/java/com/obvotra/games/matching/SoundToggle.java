/*
 * Singleton corner toggle that flips BaseGameActivity's sound flag on click. It keeps two icon
 * sprites at the same spot, and updateVisibility passes true to b(...) on the one that matches the
 * flag and false to the other. Field initializers create the atlas and both textures before the
 * constructor body runs, so the constructor can already use soundOnTexture to place the sprites.
 * attachTo adds both sprites to a scene, detaching from the previous one first.
 */
package com.obvotra.games.matching;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.opengl.c.a.a.b;

public class SoundToggle implements org.andengine.c.d.e {
    private static SoundToggle instance;
    private org.andengine.c.b.e parentScene;
    private boolean attached = false;
    private org.andengine.opengl.c.a.a.a_2 atlas = new org.andengine.opengl.c.a.a.a_2(BaseGameActivity.getInstance().getTextureManager(), 128, 64, org.andengine.opengl.c.f.f);
    private org.andengine.opengl.c.c.d soundOnTexture = b.a(atlas, BaseGameActivity.getInstance(), "sound_on.png", 0, 0);
    /**
     * Placed at atlas x 64, beside sound_on.png at x 0, in the 128x64 atlas.
     */
    private org.andengine.opengl.c.c.d soundOffTexture = b.a(atlas, BaseGameActivity.getInstance(), "sound_off.png", 64, 0);
    private org.andengine.c.d.d soundOnSprite, soundOffSprite;
    private SoundToggle() {
        BaseGameActivity.getInstance().getEngine().i().a(atlas);
        // Example: a camera width of 800 and a soundOnTexture b() of 64 give x = 800 - 64 - 100 =
        // 636.
        float x = BaseGameActivity.getCameraWidth() - soundOnTexture.b() - 100;
        // Both sprites share a position; only one is visible at a time
        soundOnSprite = new org.andengine.c.d.d(x,0f,soundOnTexture,BaseGameActivity.getInstance().getVertexBufferObjectManager());
        soundOnSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        soundOnSprite.a(this);
        soundOnSprite.a(BaseGameActivity.getInstance().highlightColor);
        soundOffSprite = new org.andengine.c.d.d(x,0f,soundOffTexture,BaseGameActivity.getInstance().getVertexBufferObjectManager());
        soundOffSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        soundOffSprite.a(this);
        soundOffSprite.a(BaseGameActivity.getInstance().highlightColor);
    }
    public static SoundToggle getInstance() {
        if (instance == null) {
            instance = new SoundToggle();
        }
        return instance;
    }
    protected void attachTo(org.andengine.c.b.e scene) {
        if (attached) detach();
        parentScene = scene;
        scene.b((org.andengine.c.c_2) soundOnSprite);
        scene.a((org.andengine.c.b.d) soundOnSprite);
        scene.b((org.andengine.c.c_2) soundOffSprite);
        scene.a((org.andengine.c.b.d) soundOffSprite);
        updateVisibility();
        attached = true;
    }
    @Override
    public void a(org.andengine.c.d.d pButton, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            BaseGameActivity.getInstance().setSoundsOn(!BaseGameActivity.getInstance().isSoundsOn());
            updateVisibility();
           }
    protected void updateVisibility() {
        if(BaseGameActivity.getInstance().isSoundsOn()) {
            soundOnSprite.b(true);
            soundOffSprite.b(false);
        } else {
            soundOnSprite.b(false);
            soundOffSprite.b(true);
        }
    }
    protected void detach() {
        // Requires an earlier attachTo, since parentScene is set only there. attachTo calls this
        // only when attached is true.
        parentScene.b((org.andengine.c.b.d) soundOnSprite);
        parentScene.b((org.andengine.c.b.d) soundOffSprite);
        soundOnSprite.x();
        soundOffSprite.x();
        attached = false;
    }
}
