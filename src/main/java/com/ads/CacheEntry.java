/*
 * Pairs a cached bitmap with its URL-hash key and insert time, which eviction sorts by.
 */
package com.ads;

import android.graphics.Bitmap;

class CacheEntry {
  public long key;
  public Bitmap bitmap;
  public long timestamp;

  public CacheEntry(long key, Bitmap bitmap, long timestamp) {
    this.key = key;
    this.bitmap = bitmap;
    this.timestamp = timestamp;
  }
}
