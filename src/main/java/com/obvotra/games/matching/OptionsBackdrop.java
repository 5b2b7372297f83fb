/*
 * Sprite used behind the OptionsScene panel. Its a_ override first calls d() on the GL state, then
 * delegates to the superclass with the arguments unchanged.
 */
package com.obvotra.games.matching;

import org.andengine.opengl.c.c.b;

class OptionsBackdrop extends org.andengine.c.d.h {
    final OptionsScene owner;
    OptionsBackdrop(OptionsScene owner, float x, float y,
                    b pTextureRegion,
                    org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(x, y, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }
    @Override
    protected void a_(org.andengine.opengl.util.e pGLState, org.andengine.b.a.a_2 pCamera) {
        pGLState.d();
        super.a_(pGLState, pCamera);
    }
}
