/*
 * Sprite used for the backdrop that BackgroundHolder builds. Its draw override makes one call on
 * the GL state before the inherited drawing, so that call takes effect for this sprite.
 */
package com.obvotra.games.matching.graphics;

import org.andengine.b.a.a_2;
import org.andengine.c.d.h;
import org.andengine.opengl.d.e;

class BackgroundSprite extends h {

	BackgroundSprite(BackgroundHolder bh, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	// Enables dithering before drawing the background.
	@Override
    protected void a_(org.andengine.opengl.util.e pGLState, a_2 pCamera) {
	  pGLState.d();
	  super.a_(pGLState, pCamera);
    }
}
