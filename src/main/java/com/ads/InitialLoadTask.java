/*
 * Timer task that moves the ad load onto the UI thread, since Timer runs its tasks on its own
 * thread.
 */
package com.ads;

import java.util.TimerTask;

class InitialLoadTask extends TimerTask {
  final AdView adView;

  InitialLoadTask(AdView adView) {
    this.adView = adView;
  }

  @Override public void run() {
    adView.activity.runOnUiThread(new LoadAdsRunnable(this));
  }
}
