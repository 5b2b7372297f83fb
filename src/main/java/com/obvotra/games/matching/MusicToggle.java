/*
 * Keeps one pair of music buttons that can move between scenes. The constructor loads both images
 * side by side into a 128 by 64 atlas and places both buttons at the same x at y 0. attachToScene
 * first removes the pair from any earlier scene, then adds both buttons to the new one.
 * updateButtons passes true to the button matching the saved music setting and false to the other.
 * This class is handed to both buttons through their a method, and its own a method flips the
 * setting.
 */
package com.obvotra.games.matching;

import android.opengl.GLES20;

import org.andengine.opengl.c.a.a.b;

public class MusicToggle implements org.andengine.c.d.e {
	private static MusicToggle instance;
	private boolean sceneAttached = false;
	private org.andengine.c.b.e currentScene;

	private org.andengine.opengl.c.a.a.a_2 musicAtlas;
	private org.andengine.opengl.c.c.d musicOnTexture;
	private org.andengine.opengl.c.c.d musicOffTexture;

	private org.andengine.c.d.d musicOnButton;
	private org.andengine.c.d.d musicOffButton;

	//---------------------
	// CONSTRUCTOR
	//---------------------
	private MusicToggle() {
		musicAtlas = new org.andengine.opengl.c.a.a.a_2(BaseGameActivity.getInstance()
				.L(), 128, 64, org.andengine.opengl.c.f.f);
		musicOnTexture = b.a(musicAtlas,
				BaseGameActivity.getInstance(), "music_on.png", 0, 0);
		musicOffTexture = b.a(musicAtlas,
				BaseGameActivity.getInstance(), "music_off.png", 64, 0);

		BaseGameActivity.getInstance().J().i().a(musicAtlas);

		// x is the camera width minus musicOnTexture.b() minus 30; for example, a b() of 64 gives
		// 480-64-30 = 386.
		final float xPosition = (BaseGameActivity.getCameraWidth()
				- musicOnTexture.b() - 30);
		musicOnButton = new org.andengine.c.d.d(xPosition, 0,
				musicOnTexture, BaseGameActivity.getInstance().K());
		musicOnButton.a(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		musicOnButton.a(this);	
		musicOnButton.a(BaseGameActivity.getInstance().highlightColor);
		musicOffButton = new org.andengine.c.d.d(xPosition, 0,
				musicOffTexture, BaseGameActivity.getInstance().K());
		musicOffButton.a(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		musicOffButton.a(this);
		musicOffButton.a(BaseGameActivity.getInstance().highlightColor);
	}

	//---------------------
	// PUBLIC METHODS
	//---------------------
	public static MusicToggle getInstance() {
		if (instance == null) {
			instance = new MusicToggle();
		}
		return(instance);
	}

	protected void attachToScene(org.andengine.c.b.e scene) {
		// sceneAttached guards the detach, because currentScene is null until the first attach.
		if (sceneAttached) {
			detachFromScene();
		}
		currentScene = scene;
		scene.a((org.andengine.c.b.d) musicOnButton);
		scene.b((org.andengine.c.c_2) musicOnButton);
		scene.a((org.andengine.c.b.d) musicOffButton);
		scene.b((org.andengine.c.c_2) musicOffButton);
		updateButtons();
		sceneAttached = true;
	}
	

	@Override
	public void a(org.andengine.c.d.d button, float x, float y) {
		// setMusicOn saves the flipped value and calls updateButtons itself.
		BaseGameActivity.getInstance().setMusicOn(!BaseGameActivity.getInstance()
				.isMusicOn());
		updateButtons();	
	}

	protected void updateButtons() {
		if (BaseGameActivity.getInstance().isMusicOn()) {
			musicOnButton.b(true);
			musicOffButton.b(false);
		} else {
			musicOnButton.b(false);
			musicOffButton.b(true);
		}		
	}

	protected void detachFromScene() {
		currentScene.b((org.andengine.c.b.d) musicOnButton);
		currentScene.b((org.andengine.c.b.d) musicOffButton);
		musicOnButton.x();
		musicOffButton.x();
		sceneAttached = false;
	}

}
