package com.obvotra.games.matching;

import java.io.IOException;

import org.andengine.a.b.b;
import org.andengine.e.e.a;

/**
 * Singleton for the single music track, played at 0.7. The static pause and resume calls do
 * nothing until getInstance() has created it.
 */
public class MusicManager {
	private static MusicManager instance;
	
	protected org.andengine.a.b.a_2 music;

	private MusicManager() {
		b.a("mfx/");
		try {
			music = b.a(
					BaseGameActivity.getInstance().O(),
					BaseGameActivity.getInstance(), "music.ogg");
			music.a(0.7f);
			music.a(true);
		} catch (final IOException e) {
			// If loading fails, the error is logged and music stays null.
			a.a(e);
		}
	}

	public static MusicManager getInstance() {
		if (instance == null) {
			instance = new MusicManager();
		}
		return(instance);
	}

	protected static void pauseMusic() {
		if (instance != null) {
			instance.pausePlayback();
		}
	}

	protected static void resumeMusic() {
		if (instance != null) {
			instance.resumeIfEnabled();
		}
	}

	protected void resumeIfEnabled() {
		// Plays only while the saved music setting is on, so focus and resume events never restart
		// music that is switched off. Music that failed to load stays silent.
		if (music != null && BaseGameActivity.getInstance().isMusicOn()) {
			music.d();
		}
	}

	protected void pausePlayback() {
		if (music != null) {
			music.e();
		}
	}
}
