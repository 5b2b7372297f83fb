/*
 * Orders cache entries by insert time, oldest first, so ImageCache eviction removes from the front
 * of the sorted list; equal times compare as 0.
 */
package com.ads;

import java.util.Comparator;

class TimestampComparator implements Comparator {
  final ImageCache cache;
  TimestampComparator(ImageCache cache) {
    this.cache = cache;
  }

  public int compareTimestamps(CacheEntry a, CacheEntry b) {
    long tA = a.timestamp;
    long tB = b.timestamp;
    if (tA < tB) {
      return -1;
    } else if (tA == tB) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override
  public int compare(Object a, Object b) {
    return compareTimestamps((CacheEntry) a, (CacheEntry) b);
  }
}
