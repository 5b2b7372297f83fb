/*
 * Hides both the banner and the content ad view when hideAds posts it to the UI thread, skipping
 * either one that is null.
 */
package com.obvotra.games.matching;

import android.view.View;

class AdHideRunnable implements Runnable {
	final BaseGameActivity activity;
	
	AdHideRunnable(BaseGameActivity base) {
		activity = base;
	}

	public void run() {			
		if (activity.adView != null) {
			activity.adView.setVisibility(View.INVISIBLE);
		}
		if (activity.bannerView != null) {
			activity.bannerView.setVisibility(View.INVISIBLE);
		}
	}
}
