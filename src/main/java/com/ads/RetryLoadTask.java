/*
 * Timer task that restarts the load cycle through scheduleInitialLoad, which adds a 300 ms delay.
 */
package com.ads;

import java.util.TimerTask;

class RetryLoadTask extends TimerTask {
  final AdView adView;

  RetryLoadTask(AdView adView) {
    this.adView = adView;
  }

  @Override public void run() {
    adView.scheduleInitialLoad();
  }
}
