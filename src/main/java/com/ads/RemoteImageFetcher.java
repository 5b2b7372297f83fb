/*
 * Downloads one image on its own thread, decodes it, stores it in the ImageCache's memory map and
 * on disk, and reports through the callback. Connection errors and a null decode report "network
 * error". An exception while decoding starts one more fetch when retryOnFailure is set, and
 * otherwise ends with no callback.
 */
package com.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

class RemoteImageFetcher implements Runnable {
  final ImageCache cache;
  final String url;
  final ImageCallback callback;
  final boolean retryOnFailure;

  RemoteImageFetcher(ImageCache cache, String url, ImageCallback callback, boolean retryOnFailure) {
    this.cache = cache;
    this.url = url;
    this.callback = callback;
    this.retryOnFailure = retryOnFailure;
  }

  @Override public void run() {
    HttpURLConnection conn;
    InputStream stream;
    try {
      conn = (HttpURLConnection) new URL(url).openConnection();
      conn.setDoInput(true);
      conn.connect();
      stream = conn.getInputStream();
    } catch (IOException e) {
      Log.d("com.tapfortap.ImageCache", "Failed to fetch image at " + url + ".", e);
      callback.onImageFailed(url, "network error");
      return;
    }

    Bitmap bitmap;
    try {
      bitmap = BitmapFactory.decodeStream(stream);
    } catch (Exception e) {
      if (retryOnFailure) {
        cache.fetchRemote(url, callback, false);
      }
      return;
    } finally {
      try {
        stream.close();
      } catch (IOException e) {
      }
      conn.disconnect();
    }

    if (bitmap != null) {
      cache.added++;
      long key = url.hashCode();
      // Stored without running eviction; the callback fires before the PNG is written to disk.
      cache.memory.put(key, new CacheEntry(key, bitmap, new Date().getTime()));
      callback.onImageLoaded(url, bitmap);
      cache.writeBitmap(key, bitmap);
    } else {
      callback.onImageFailed(url, "network error");
    }
  }
}
