/*
 * Keeps named text assets in memory and mirrors each one to a tft-<name> file in the activity's
 * internal cache dir. init replaces the in-memory set with a new versioned batch and writes every
 * asset plus a version file. getAsset checks memory, then disk, and keeps what it reads. The
 * singleton takes its activity from SdkCore.activity on first use, so that must be set by then.
 */
package com.ads;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class AssetManager {
  private static AssetManager instance;

  private Activity activity;
  private int version;
  private Map assets;

  public static AssetManager getInstance() {
    if (instance == null) {
      instance = new AssetManager();
      instance.activity = SdkCore.activity;
      instance.assets = new HashMap();
    }
    return instance;
  }

  private String readFile(File file) throws IOException {
    // Reads in 8 KB chunks; the finally closes the reader even if a read throws.
    BufferedReader reader = new BufferedReader(new FileReader(file.getAbsolutePath()), 8192);
    StringBuilder sb = new StringBuilder();
    char[] chars = new char[8192];
    try {
      for (int n; (n = reader.read(chars)) != -1; ) {
        sb.append(chars, 0, n);
      }
    } finally {
      reader.close();
    }
    return sb.toString();
  }

  private void writeFile(String name, String content) {
    try {
      FileWriter writer = new FileWriter(assetFile(name));
      try {
        writer.write(content);
      } finally {
        writer.close();
      }
    } catch (IOException e) {
      Log.d("com.tapfortap.AssetManager", "failed to write asset " + name, e);
    }
  }

  private void writeVersion() {
    // Stored as an asset named version, so it lands in tft-version.
    writeFile("version", "" + this.version);
  }

  private boolean hasFile(String name) {
    return new File(activity.getCacheDir(), "tft-" + name).exists();
  }

  private String readAsset(String name) {
    if (assetFile(name).exists()) {
      try {
        return readFile(assetFile(name));
      } catch (IOException e) {
        Log.d("com.tapfortap.AssetManager", "failed to read asset " + name, e);
      }
    }
    return null;
  }

  private File assetFile(String name) {
    return new File(activity.getCacheDir(), "tft-" + name);
  }

  public String getAsset(String name) {
    if (assets.containsKey(name)) {
      return (String) assets.get(name);
    } else if (hasFile(name)) {
      String asset = readAsset(name);
      // A failed read stores null, and the containsKey check above then returns that null without
      // trying the disk again.
      assets.put(name, asset);
      return asset;
    }
    return null;
  }

  public void init(int version, Map newAssets) {
    this.version = version;
    // Names missing from newAssets leave memory, but their files stay, so getAsset can still read
    // them back from disk.
    this.assets = new HashMap();

    for (String name : (Set<String>) newAssets.keySet()) {
      String content = (String) newAssets.get(name);
      assets.put(name, content);
      writeFile(name, content);
    }
    writeVersion();
  }
}
