package com.ads;

class OpenLinkRunnable implements Runnable {
  final AdView adView;
  final AdData item;

  OpenLinkRunnable(AdView adView, AdData item2) {
    this.adView = adView;
    this.item = item2;
  }

  @Override public void run() {
    Utils.openUrl(adView.activity, item.tapUrl);
  }
}
