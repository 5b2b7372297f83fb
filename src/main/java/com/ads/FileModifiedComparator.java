/*
 * Orders files by last-modified time, oldest first, so ImageCache's disk trim deletes from the
 * front of the sorted array; equal times compare as 0.
 */
package com.ads;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {
  final ImageCache cache;

  FileModifiedComparator(ImageCache cache) {
    this.cache = cache;
  }

  public int compareModified(File a, File b) {
    long dateA = a.lastModified();
    long dateB = b.lastModified();
    if (dateA < dateB) {
      return -1;
    } else if (dateA == dateB) {
      return 0;
    } else {
      return 1;
    }
  }

  @Override
  public int compare(Object a, Object b) {
    return compareModified((File) a, (File) b);
  }
}
