/*
 * Holds one ad's fields, read from a string options map in the constructor; scale turns the stored
 * width fraction into pixels.
 */
package com.ads;

import android.graphics.Bitmap;

import java.util.Map;

class AdData {
  public String type = null;
  public String target = null;
  public String impressionId = null;
  public String tapUrl = null;
  public String imageUrl = null;
  public String url = null;
  public boolean internal = false;
  public Bitmap image = null;
  public float width = 0.0f;
  public String json = null;
  
  AdData(Map<String, String> options) {
    this.type = options.get("type");
    this.target = options.get("target");
    this.impressionId = options.get("impression_id");
    this.tapUrl = options.get("tapUrl");
    this.imageUrl = options.get("image_url");
    this.url = options.get("url");
    // Only the exact text "true" sets internal; a missing key leaves it false.
    this.internal = "true".equals(options.get("internal"));
    String width = options.get("width");
    // A missing width defaults to 0.5; non-numeric text makes Float.parseFloat throw.
    this.width = width == null ? 0.5f : Float.parseFloat(width);
    this.json = options.get("json");
  }

  /**
   * Truncates toward zero, e.g. width 0.5 with 321 gives 160.
   */
  public int scale(int width) {
    return (int) (this.width * width);
  }

  public boolean hasTapUrl() {
    return tapUrl != null;
  }
}
