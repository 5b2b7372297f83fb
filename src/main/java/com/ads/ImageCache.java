/*
 * A two-level bitmap cache keyed by the URL's hashCode: a memory map of CacheEntry plus PNG files
 * named by key in a cache directory. get tries memory first. It then tries disk, moving hits into
 * memory and evicting the oldest beyond maxEntries. Failing both, it hands off to
 * RemoteImageFetcher on a new thread, which fills the map and writes the file. Callbacks may
 * therefore run on the caller's thread or a worker thread. One instance serves the process, and
 * its counters feed logStats.
 */
package com.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ImageCache {
  private static ImageCache instance = null;
  private int removed = 0;
  private int evicted = 0;
  private int gets = 0;
  private int memoryHits = 0;
  private int memoryMisses = 0;
  private int diskHits = 0;
  private int diskMisses = 0;
  /**
   * Keys are Long, boxed from the URL hash. RemoteImageFetcher also writes here directly.
   */
  Map memory;
  int added = 0;
  private int maxEntries;
  private File cacheDir;

  public ImageCache(File cacheDir, int maxEntries) {
    cacheDir.mkdirs();
    this.cacheDir = cacheDir;
    this.maxEntries = maxEntries;
    this.memory = new HashMap();
    // Trims the directory on construction, keeping the maxEntries most recently modified files.
    this.trimDiskFiles();
  }

  public static ImageCache getInstance(File cacheDir) {
    return getInstance(cacheDir, 100);
  }

  /**
   * Later calls return the first instance and ignore their arguments.
   */
  public static ImageCache getInstance(File cacheDir, int maxEntries) {
    if (instance == null) {
      instance = new ImageCache(cacheDir, maxEntries);
    }
    return instance;
  }

  public void get(String url, ImageCallback callback) {
    gets++;
    Bitmap bitmap = null;
    // URLs with equal hashCode share one entry and one file.
    long key = url.hashCode();

    if (memory.containsKey(key)) {
      memoryHits++;
      bitmap = ((CacheEntry) memory.get(key)).bitmap;
      callback.onImageLoaded(url, bitmap);
    } else {
      memoryMisses++;

      bitmap = readBitmap(key);
      if (bitmap != null) {
        diskHits++;
        // A disk hit is stamped with the current time, so it ranks as newest for eviction.
        memory.put(key, new CacheEntry(key, bitmap, new Date().getTime()));
        this.evictOldEntries();
        callback.onImageLoaded(url, bitmap);
      } else {
        diskMisses++;
        this.fetch(url, callback);
      }
    }
  }

  // Drops the oldest in-memory entries beyond maxEntries, along with their files.
  private void evictOldEntries() {
    // With maxEntries 100 and 103 entries, the three oldest by timestamp leave both memory and
    // disk.
    if (memory.size() > maxEntries) {
      List list = new ArrayList();
      list.addAll(this.memory.values());
      Collections.sort(list, new TimestampComparator(this));
      int toRemove = list.size() - maxEntries;
      for (int i = 0; i < toRemove; i++) {
        evicted++;
        CacheEntry item = (CacheEntry) list.get(i);
        this.removeEntry(item.key);
      }
    }
  }

  private void removeEntry(long key) {
    if (memory.containsKey(key)) {
      removed += 1;
      memory.remove(key);
    }
    // The file is deleted even if the key was not in memory.
    File file = this.fileFor(key);
    if (file.exists()) {
      file.delete();
    }
  }

  private Bitmap readBitmap(long key) {
    Bitmap result = null;
    File file = fileFor(key);
    if (file.exists()) {
      // decodeFile returns null for an undecodable file, which get treats as a disk miss.
      result = BitmapFactory.decodeFile(file.getAbsolutePath());
    }
    return result;
  }

  private void fetch(String url, ImageCallback callback) {
    // Allows one retry if decoding throws.
    this.fetchRemote(url, callback, true);
  }

  void writeBitmap(long key, Bitmap bitmap) {
    try {
      FileOutputStream out = new FileOutputStream(fileFor(key));
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      out.close();
    } catch (IOException e) {
    }
  }

  final void fetchRemote(String url, ImageCallback callback, boolean retryOnFailure) {
    new Thread(new RemoteImageFetcher(this, url, callback, retryOnFailure)).start();
  }

  private File fileFor(long key) {
    // Named by the decimal key, which may be negative.
    return new File(cacheDir, String.format("%d", key));
  }

  // Deletes the least recently modified files beyond maxEntries.
  private void trimDiskFiles() {
    File[] files = cacheDir.listFiles();
    if (files.length > maxEntries) {
      // Sorted oldest-modified first; with 105 files and maxEntries 100, the first five are
      // deleted.
      Arrays.sort(files, new FileModifiedComparator(this));
      int toRemove = files.length - maxEntries;
      for (int i = 0; i < toRemove; i++) {
   				evicted++;
        files[i].delete();
      }
    }
  }

  public void logStats() {
      Log.d("com.tapfortap.ImageCache", ">>> ImageCache(" + cacheDir + ", " + maxEntries + ")");
      Log.d("com.tapfortap.ImageCache", ">>> added:         " + added);
      Log.d("com.tapfortap.ImageCache", ">>> removed:       " + removed);
      Log.d("com.tapfortap.ImageCache", ">>> evicted:       " + evicted);
      Log.d("com.tapfortap.ImageCache", ">>> gets:          " + gets);
      Log.d("com.tapfortap.ImageCache", ">>> memory hits:   " + memoryHits);
      Log.d("com.tapfortap.ImageCache", ">>> memory misses: " + memoryMisses);
      Log.d("com.tapfortap.ImageCache", ">>> disk hits:     " + diskHits);
      Log.d("com.tapfortap.ImageCache", ">>> disk misses:   " + diskMisses);
  }
}
