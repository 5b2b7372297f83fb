/*
 * Runs on the UI thread and shows the ad view chosen by type while hiding the other; a view left
 * null by a failed setup is skipped.
 */
package com.obvotra.games.matching;

import android.view.View;

class AdVisibilityRunnable implements Runnable {
	final BaseGameActivity activity;
	private final int type;
	
	AdVisibilityRunnable(BaseGameActivity base, int adType) {
		activity = base;
		type = adType;
	}

	public void run() {
		if (activity.bannerView != null) {
			if (type == BaseGameActivity.AD_TYPE_BANNER) {
				//Show ad
				activity.layout.removeView(activity.bannerView);
				// Removing the banner and adding it back with bannerParams places it after the
				// layout's other children, so it is drawn over them.
				activity.layout.addView(activity.bannerView,activity.bannerParams);
				activity.bannerView.setVisibility(View.VISIBLE);
			} else {
				activity.bannerView.setVisibility(View.INVISIBLE);
			}
		}
		
		if (activity.adView != null) {
			if (type == BaseGameActivity.AD_TYPE_CONTENT) {
				activity.adView.setVisibility(View.VISIBLE);
			} else {
				activity.adView.setVisibility(View.INVISIBLE);
			}
		}
		
	}
}
