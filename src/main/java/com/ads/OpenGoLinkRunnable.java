/*
 * Opens the SDK go/ URL for the ad's impression id; the tap handler runs it on a background
 * thread.
 */
package com.ads;

class OpenGoLinkRunnable implements Runnable {
  final AdView adView;
  final AdData item;

  OpenGoLinkRunnable(AdView adView, AdData item) {
    this.adView = adView;
    this.item = item;
  }

  @Override
  public void run() {
    Utils.openUrl(adView.activity, SdkCore.buildUrl("go/" + item.impressionId));
  }
}
