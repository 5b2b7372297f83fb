/*
 * Bridges ImageCache callbacks to the AdView entry at index. A loaded image goes to the UI thread
 * via SetBitmapRunnable, and any failure logs cache stats and fails the whole load.
 */
package com.ads;

import android.graphics.Bitmap;

class ImageLoadHandler implements ImageCallback {
  final AdView adView;
  final int index;

  ImageLoadHandler(AdView adView, int index) {
    this.adView = adView;
    this.index = index;
  }

  @Override public void onImageLoaded(String url, Bitmap image) {
    adView.activity.runOnUiThread(new SetBitmapRunnable(this, image));
  }

  @Override public void onImageFailed(String url, String error) {
    adView.getImageCache().logStats();
    adView.notifyAdsFailed("failed to fetch image");
  }
}
