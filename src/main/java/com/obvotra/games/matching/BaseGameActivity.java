/*
 * Base activity for a matching game. It sets up a fixed 480 by 720 portrait camera, four sizes of
 * one font, and saved sound and music switches. Its layout holds the view w plus either a banner
 * or a content ad. Subclasses set adType, the ad ids, fontFile and similar fields in initActivity,
 * and load their own assets in loadResources. Each scene switch (showMenu, showGame,
 * showInfoScene, showHighScores, showOptions) ends by posting an ad visibility update to the UI
 * thread.
 */
package com.obvotra.games.matching;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ads.AdView;
import com.ads.SdkCore;
import com.obvotra.games.matching.database.HighScoreDao;
import com.obvotra.games.matching.model.HighScore;
import com.google.ads.d_2;

import java.util.ArrayList;

import org.andengine.b.b.c;
import org.andengine.e.d.a;

public abstract class BaseGameActivity extends org.andengine.d.a.h implements
		c {
	/**
	 * Set in d and read through getInstance by singletons such as MusicManager and MusicToggle; it
	 * stays null until d has run.
	 */
	public static BaseGameActivity instance;
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 720;
	
	private org.andengine.b.a.a_2 camera;
	
	
	private org.andengine.opengl.a.a_2 smallFont;
	private org.andengine.opengl.a.a_2 mediumFont;
	private org.andengine.opengl.a.a_2 largeFont;
	private org.andengine.opengl.a.a_2 hugeFont;

	protected boolean soundsOn = true;
	protected boolean musicOn = true;
	protected boolean gameRunning = false;	
	
	protected GameScene gameScene;
	protected MainMenuScene menuScene;
	protected AboutScene infoScene;
	RelativeLayout layout;
	AdView bannerView;
	com.google.ads.h adView;
	RelativeLayout.LayoutParams bannerParams;
	protected ArrayList tileList;
	
	protected boolean sceneStarted = false;
	protected String adUnitId = "";
	protected String bannerId = "";
	/**
	 * Chooses which ad g builds and which view AdVisibilityRunnable shows; any value other than
	 * AD_TYPE_BANNER takes the content ad path.
	 */
	protected int adType = AD_TYPE_BANNER;	
	protected String versionName = "";
	protected String appName = "";
	protected a bgColor = a.a;
	protected a textColor = a.a;
	protected int shadowColor = Color.BLACK;
	protected a highlightColor = a.a;
	protected String fontFile = "Showcard_Gothic.ttf";
	protected String bgFile;
	protected String buttonFile;
	
	public static final int AD_TYPE_BANNER = 0;
	public static final int AD_TYPE_CONTENT = 1;
	
	protected abstract void initActivity();
	protected abstract void loadResources();
	
	public static int getCameraWidth() {
		return(CAMERA_WIDTH);
	}
	
	public static int getCameraHeight() {
		return(CAMERA_HEIGHT);
	}

	public static BaseGameActivity getInstance() {
		return(instance);
	}

	@Override
	public org.andengine.b.c.b d() {
		// Must be set before any singleton is created, since the MusicManager and MusicToggle
		// constructors call getInstance().
		instance = this;
		this.camera = new org.andengine.b.a.a_2(0, 0,
				CAMERA_WIDTH, CAMERA_HEIGHT);

		final org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true,
				org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.b(), this.camera);

		engineOptions.d().b(true);

		engineOptions.d().a(true);

		return engineOptions;
	}

	@Override
	protected void e() {
		org.andengine.opengl.c.a.a.b.a("gfx/");
		loadResources();
		
		final org.andengine.opengl.c.f textureOptions = org.andengine.opengl.c.f.b;
		// All four fonts use the same asset, font/ plus fontFile, at sizes 17, 26, 50 and 75; the
		// two largest sizes get 512 by 512 atlases instead of 256 by 256.
		final org.andengine.opengl.c.a.a.a_2 smallTexture = new org.andengine.opengl.c.a.a.a_2(this.L(), 256, 256, textureOptions);
		this.smallFont = org.andengine.opengl.a.b.a(this.M(), smallTexture, this.getAssets(),
				"font/"+fontFile, 17, true, shadowColor);
		this.smallFont.d();

		final org.andengine.opengl.c.a.a.a_2 mediumTexture = new org.andengine.opengl.c.a.a.a_2(this.L(), 256,
				256, textureOptions);
		this.mediumFont = org.andengine.opengl.a.b.a(this.M(), mediumTexture, this.getAssets(), "font/"+fontFile,
				26, true, shadowColor);
		this.mediumFont.d();

		final org.andengine.opengl.c.a.a.a_2 largeTexture = new org.andengine.opengl.c.a.a.a_2(this.L(), 512,
				512, textureOptions);
		this.largeFont = org.andengine.opengl.a.b.a(this.M(), largeTexture, this.getAssets(), "font/"+fontFile,
				50, true, shadowColor);
		this.largeFont.d();
		
		final org.andengine.opengl.c.a.a.a_2 hugeTexture = new org.andengine.opengl.c.a.a.a_2(this.L(), 512,
				512, textureOptions);
		this.hugeFont = org.andengine.opengl.a.b.a(this.M(), hugeTexture, this.getAssets(), "font/"+fontFile,
				75, true, shadowColor);
		this.hugeFont.d();

		//Load from preferences
		final SharedPreferences prefs = this.getSharedPreferences(
				"MatchingPreferences", MODE_PRIVATE);
		soundsOn = prefs.getBoolean("SoundsOn", true);
		musicOn = prefs.getBoolean("MusicOn", true);
		
		menuScene = MainMenuScene.getInstance();
		gameScene = GameScene.getInstance();
		
	}

	@Override
	protected org.andengine.c.b.e f() {
		v.a(new org.andengine.c.f.c());
		// Relies on e having already set menuScene; the menu is built here before it is passed to
		// J().a and returned.
		menuScene.buildScene();
		J().a(menuScene);
		// The singleton must exist before resumeMusic, which does nothing while MusicManager has
		// no instance; resumeIfEnabled still keeps the music silent when the setting is off.
		MusicManager.getInstance();
		MusicManager.resumeMusic();
		sceneStarted = true;
		return(menuScene);
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void g() {
		// Runs first so the subclass has set adType, bannerId and adUnitId before the ad setup
		// below reads them.
		initActivity();
		layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams wrapLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

		if (!org.andengine.a_2.a()) {
			// Without GLES2 support the user sees the message, the activity finishes, and
			// ProcessKillThread kills the process about 3.5 seconds later.
			final ProcessKillThread thread = new ProcessKillThread(this);
			a("This device does not support AndEngine GLES2, so this game will not work. Sorry.");
			finish();
			thread.start();
		} else {
			w = new org.andengine.opengl.e.i(this);
			this.w.a(v, this);
			layout.addView(w, this.P());
			
			//Setup adview
			if (adType == AD_TYPE_BANNER) {
				try {
					SdkCore.setAppId(bannerId);
					SdkCore.start(this);
					bannerView = new AdView(this);
					int deviceWidth = getResources().getDisplayMetrics().widthPixels;
					// The banner keeps a 320 by 50 shape scaled to the screen width; on a 720
					// pixel wide screen the height is 50 times 2.25 = 112.5, cast to 112.
					bannerParams = new RelativeLayout.LayoutParams
					  	      (deviceWidth, (int)(50*(deviceWidth/320.0)));
					bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					bannerView.setLayoutParams(bannerParams);
					layout.addView(bannerView,bannerParams);
				} catch (Exception e) {
					// Exceptions from the ad setup are passed to org.andengine.e.e.a.a and the
					// game carries on; the ad runnables skip an ad view that was left null.
					org.andengine.e.e.a.a(e);
				}
			} else {			
				try {
					adView = new com.google.ads.h(this, com.google.ads.g.b, adUnitId);
					adView.setTag("adView");
					adView.refreshDrawableState();
					adView.setVisibility(View.VISIBLE);
					d_2 adRequest = new d_2();
					adRequest.a("B4524B4C5CBD35283E1B6FF8FE16D47A");
					adRequest.a("D9C07DCFF2E7F9F3D477456283CF421A");
					adView.a(adRequest);
					RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					layout.addView(adView, adParams);
					adView.bringToFront();
				} catch (Exception e) {
					org.andengine.e.e.a.a(e);
				}
			}
		}
		// Runs on both branches, so even an unsupported device shows the layout until the process
		// is killed.
		setContentView(layout, wrapLayout);
	}
	
	public String getVersionName() {
		return(versionName);
	}
	
	protected ArrayList getList() {
		return(tileList);
	}
	
	protected void updateAdVisibility() {
		// Views may only be changed on the UI thread, so the update is posted there; the runnable
		// receives the adType value current at this call.
		this.runOnUiThread(new AdVisibilityRunnable(this, adType));
	}

	protected void hideAds() {
		this.runOnUiThread(new AdHideRunnable(this));
	}
	
	protected void showInfoScene() {
		// The about scene is built once, on first use; later calls only reset it.
		if (infoScene == null) {
			infoScene = new AboutScene();
			infoScene.loadResources();
			infoScene.createScene();
		}
		infoScene.reset();
		J().a(infoScene);
		updateAdVisibility();
	}

	protected void showMenu() {
		//Show MainMenu scene
		if (menuScene == null) {
			menuScene = MainMenuScene.getInstance();
			menuScene.buildScene();
		}
		menuScene.reset();
		J().a(menuScene);
		updateAdVisibility();
	}

	protected void showGame() {
		// Each call rebuilds the game scene with createScene, resets the board, and moves the
		// single SoundToggle and MusicToggle onto it.
		gameScene = GameScene.getInstance();
		gameScene.createScene();
		J().a(GameScene.getInstance());
		gameScene.resetBoard();
		gameScene.showMenu();
		SoundToggle.getInstance().attachTo(gameScene);
		MusicToggle.getInstance().attachToScene(gameScene);
		updateAdVisibility();
	}

	public void onConfigurationChanged(final Configuration pNewConfig) {
		super.onConfigurationChanged(pNewConfig);
	}

	public void onDestroy() {
		if (gameScene != null) {
			gameScene.dispose();
			gameScene = null;
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Every key handled in this method returns true; all other keys go to the superclass.
		boolean handled = true;
		
		// Handle back button
		if (pKeyCode == KeyEvent.KEYCODE_MENU || (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			// The menu key or a back press sends any scene other than the game to the menu, while
			// in the game scene handleBack decides what happens.
			if (gameScene == null || !(J().d() == gameScene)) {
	        	showMenu();
			} else {
        		gameScene.handleBack();
			}
		} else if (pKeyCode == KeyEvent.KEYCODE_HOME){
			//"Home" pressed
			finish();
			System.exit(0);
		} else {return(super.onKeyDown(pKeyCode,pEvent));}
		return(handled);
	
	}

	public void onPause() {
		// gameRunning is set by onPlayResumed and cleared by onPlayPaused; while it is set,
		// leaving the app pauses a running game or otherwise returns to the menu.
		if (gameRunning) {
			if (J().d() == gameScene && gameScene != null && gameScene.running) {
				//Game running, pause
				pauseGame();
			} else {
				showMenu();
			}
		}
		// Music pauses on every pause, whether or not a game is running.
		MusicManager.pauseMusic();
		super.onPause();
	}

	public void onResume() {
		// Music resumes here only while the window has focus; otherwise onWindowFocusChanged
		// resumes it when focus comes back.
		if (hasWindowFocus()) {
			MusicManager.resumeMusic();
		}
		super.onResume();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void onStart() {
		super.onStart();
	}

	public void onStop() {
		MusicManager.pauseMusic();
		super.onStop();
	}

	@Override
	public void a(float pSecondsElapsed) {
	}

	@Override
	public void b() {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			MusicManager.resumeMusic();
		} else {
			MusicManager.pauseMusic();
		}
	}
	
	protected void showHighScores() {
		HighScoresScene.getInstance().reset();
		// Unlike showMenu and showGame, this passes the high score scene to the current scene's a
		// method rather than to J().a.
		getCurrentScene().a((org.andengine.c.b.e) HighScoresScene.getInstance());
		updateAdVisibility();
	}

	/** Shows the settings on top of the current scene; opened from the main menu it gets no parent scene */
	protected void showOptions(org.andengine.c.b.b.a_2 parentScene) {
		OptionsScene.getInstance().reset();
		getCurrentScene().a((org.andengine.c.b.e) OptionsScene.getInstance());
		// The parent is compared by reference with the MainMenuScene singleton.
		if (parentScene == MainMenuScene.getInstance()) {
			OptionsScene.getInstance().setPreviousScene((org.andengine.c.b.b.a_2) null);
		} else {
			OptionsScene.getInstance().setPreviousScene(parentScene);
		}
		updateAdVisibility();
	}

	/** Launches the Android Market to view other applications made by publisher */
	protected void openMarket() {
		final Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:Sample+Studio"));
		startActivity(intent);
	}

	/** Returns the current scene */
	protected org.andengine.c.b.e getCurrentScene() {
		return(J().d());
	}
	
	/** Returns the AndEngine font */
	protected org.andengine.opengl.a.a_2 getSmallFont() {
		return(smallFont);
	}

	protected org.andengine.opengl.a.a_2 getMediumFont() {
		return(mediumFont);
	}

	protected org.andengine.opengl.a.a_2 getLargeFont() {
		return(largeFont);
	}

	protected org.andengine.opengl.a.a_2 getFont() {
		return(smallFont);
	}

	protected org.andengine.opengl.a.a_2 getTitleFont() {
		return(mediumFont);
	}

	protected org.andengine.opengl.a.a_2 getInfoFont() {
		return(hugeFont);
	}

	public String getBackgroundFile() {
		return(bgFile);
	}

	protected boolean isSoundsOn() {
		return(soundsOn);
	}

	protected boolean isMusicOn() {
		return(musicOn);
	}

	protected void setSoundsOn(boolean enable) {
		// The field is set first and the value committed right away, so the next launch reads it
		// in e; the SoundToggle is refreshed afterwards.
		soundsOn = enable;

		// Save to preferences
		final SharedPreferences prefs = this.getSharedPreferences(
				"MatchingPreferences", MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("SoundsOn", enable);
		editor.commit();
		SoundToggle.getInstance().updateVisibility();
	}

	protected void setMusicOn(boolean enable) {
		// The field is updated before resumeMusic, because resumeIfEnabled reads isMusicOn and
		// would otherwise see the old value.
		musicOn = enable;
		if (musicOn) {
			MusicManager.resumeMusic();
		} else {
			MusicManager.pauseMusic();
		}
		// Save to preferences
		final SharedPreferences prefs = this.getSharedPreferences(
				"MatchingPreferences", MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("MusicOn", enable);
		editor.commit();
		MusicToggle.getInstance().updateButtons();
		
	}

	protected void restartGame() {
		if (gameScene != null && !(getCurrentScene() == gameScene)) {
			J().a(gameScene);
		}
		// Resets the board and shows the game's own menu, as showGame does, but without rebuilding
		// the scene.
		gameScene.resetBoard();
		gameScene.showMenu();
	}
	
	protected void onPlayResumed() {
		gameRunning = true;
	}

	protected void onPlayPaused() {
		gameRunning = false;
	}

	protected void pauseGame() {
		// Pausing brings the ads back through updateAdVisibility; resumeGame hides both ad views
		// again.
		updateAdVisibility();
		if (gameScene != null) {
			gameScene.pauseGame();
		}
	}

	protected void resumeGame() {
		hideAds();
		gameScene.resumeGame();
	}
	

	//-------------------------
	// High Score queries
	//-------------------------
	protected boolean isHighScore(int time, int diff) {
		// Returns true as soon as time is lower than any stored top time for diff, and false for
		// an empty list; with stored times 30, 45 and 60, a time of 50 passes at 60.
		boolean isHigh = false;
		//Check to see if this score is a high score
		HighScoreDao dao = new HighScoreDao(this);
		dao.open();
		ArrayList scores = dao.getTopScores(diff);
		dao.close();
		for (int i = 0;i<scores.size();i++) {
			if (time < ((HighScore) scores.get(i)).getTime()) {
				//this is a high score!
				isHigh = true;
				break;
			}
		}
		return(isHigh);
	}
}
