/*
 * Builds, on the first getInstance call, one shared button region from btn_tiled.png in a 256 by
 * 256 texture, and returns that same region from getButtonRegion afterwards.
 */
package com.obvotra.games.matching.graphics;

import com.obvotra.games.matching.BaseGameActivity;

import org.andengine.opengl.c.a.a.b;
import org.andengine.opengl.c.a.a.c;
import org.andengine.opengl.c.a.b.a.a;
import org.andengine.opengl.c.f;

public class ButtonTextures {

	private static ButtonTextures instance;
	private c buttonTexture;
	private org.andengine.opengl.c.c.f buttonRegion;

	private ButtonTextures(){
		this.buttonTexture = new c(BaseGameActivity.getInstance().L(), 256, 256, f.f);
		this.buttonRegion = b.a(this.buttonTexture, BaseGameActivity.getInstance(), "btn_tiled.png", 1, 3);
		try {
			// An exception thrown while building the texture is caught and passed to a.a. The
			// constructor still completes, and the texture is still passed on in the step below.
			this.buttonTexture.a(new a(0, 0, 0));
			this.buttonTexture.f();
		} catch (org.andengine.opengl.c.a.b.a.f e) {
			org.andengine.e.e.a.a(e);
		}
		BaseGameActivity.getInstance().J().i().a(this.buttonTexture);
	}

	public static ButtonTextures getInstance() {
		if (instance == null){
			instance = new ButtonTextures();
		}
		return instance;
	}

	public org.andengine.opengl.c.c.f getButtonRegion() {
		return this.buttonRegion;
	}

}
