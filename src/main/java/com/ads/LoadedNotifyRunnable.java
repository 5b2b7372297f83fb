/*
 * Tells the view's listener that ads finished loading, if it is still set when this runs.
 */
package com.ads;

class LoadedNotifyRunnable implements Runnable {
  final AdView adView;

  LoadedNotifyRunnable(AdView adView) {
    this.adView = adView;
  }

  @Override public void run() {
    if (adView.listener != null) {
      adView.listener.onAdLoaded();
    }
  }
}
