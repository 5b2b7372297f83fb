/*
 * Sprite for the high-score panel that keeps a link to its HighScoresScene and calls d() on the GL
 * state before passing the same state and camera to super.a_.
 */
package com.obvotra.games.matching;

import org.andengine.opengl.c.c.b;

class HighScoresPanel extends org.andengine.c.d.h {
    final HighScoresScene owner;

    HighScoresPanel(HighScoresScene owner, float pX, float pY, b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    protected void a_(org.andengine.opengl.util.e pGLState, org.andengine.b.a.a_2 pCamera) {
        pGLState.d();
        super.a_(pGLState, pCamera);
    }
}
