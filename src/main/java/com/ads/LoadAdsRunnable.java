/*
 * Calls loadAds with the SDK's current app id, which may be null.
 */
package com.ads;

class LoadAdsRunnable implements Runnable {
  final InitialLoadTask task;

  LoadAdsRunnable(InitialLoadTask task) {
    this.task = task;
  }

  @Override public void run() {
    task.adView.loadAds(SdkCore.getAppId());
  }
}
