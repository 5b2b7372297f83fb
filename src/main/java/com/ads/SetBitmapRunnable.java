/*
 * Runs on the UI thread to store a fetched image in its ad and count it. Once every ad in the
 * batch has arrived, the view redraws and listeners are told.
 */
package com.ads;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {
  final ImageLoadHandler handler;
  final Bitmap bitmap;

  SetBitmapRunnable(ImageLoadHandler handler, Bitmap bitmap) {
    this.handler = handler;
    this.bitmap = bitmap;
  }

  @Override public void run() {
    AdData ad = (AdData) handler.adView.ads.get(handler.index);
    if (ad != null) {
      ad.image = bitmap;
    }
    handler.adView.loadedCount++;
    if (handler.adView.loadedCount == handler.adView.ads.size()) {
      handler.adView.invalidate();
      handler.adView.notifyAdsLoaded();
    }
  }
}
