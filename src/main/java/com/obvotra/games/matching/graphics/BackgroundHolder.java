/*
 * Builds a single background object on the first getInstance call. It loads the activity's
 * background file at the origin of a 480 by 720 atlas, wraps the region in a BackgroundSprite, and
 * keeps the result for getScene, so every later call returns the same instance.
 */
package com.obvotra.games.matching.graphics;

import com.obvotra.games.matching.BaseGameActivity;

import org.andengine.opengl.c.a.a.a_2;
import org.andengine.opengl.c.a.a.b;
import org.andengine.opengl.c.c.d;
import org.andengine.opengl.c.f;

public class BackgroundHolder {

	private static BackgroundHolder instance;
	private d backgroundRegion;
    private a_2 atlas;
	private org.andengine.c.b.a.d scene;

	private BackgroundHolder() {
		b.a("gfx/");
	    this.atlas = new a_2(BaseGameActivity.getInstance().L(), 480, 720, f.f);
	    this.backgroundRegion = b.a(this.atlas, BaseGameActivity.getInstance(), BaseGameActivity.getInstance().getBackgroundFile(), 0, 0);
	    BaseGameActivity.getInstance().J().i().a(this.atlas);
	    BackgroundSprite bg = new BackgroundSprite(this, 0, 0, this.backgroundRegion, BaseGameActivity.getInstance().K());
		this.scene = new org.andengine.c.b.a.d(bg);
	}

	public static BackgroundHolder getInstance() {
		if (instance == null) {
			instance = new BackgroundHolder();
		}
		return instance;
	}

	public org.andengine.c.b.a.d getScene() {
		return this.scene;
	}

}
