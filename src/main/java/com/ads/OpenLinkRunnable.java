/*
 * Opens the ad's tap URL against the view's activity, off the UI thread.
 */
package com.ads;

class OpenLinkRunnable implements Runnable {
  final AdView adView;
  final AdData item;

  OpenLinkRunnable(AdView adView, AdData item) {
    this.adView = adView;
    this.item = item;
  }

  @Override public void run() {
    Utils.openUrl(adView.activity, item.tapUrl);
  }
}
