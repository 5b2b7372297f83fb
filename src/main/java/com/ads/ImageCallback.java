package com.ads;

import android.graphics.Bitmap;

/**
 * Callbacks for image loading.
 */
public interface ImageCallback {
  /** Called when an image load fails. */
  void onImageFailed(String url, String error);

  /** Called when an image loads. */
  void onImageLoaded(String url, Bitmap bitmap);
}
