/*
 * Fetches app-wall JSON from ad/app-wall at construction and opens it through SdkCore when show is
 * called. If show comes before the reply, it sets showWhenReady and asks again; AppWallCallback
 * then stores the JSON and calls show once more.
 */
package com.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Used to fetch then show a cached app wall.
 */
class AppWall {
  String appWallJson;
  boolean showWhenReady;

  private Activity activity;

  /**
   * Creates an AppWall.
   *
   * @param activity  the parent Activity
   */
  public AppWall(Activity activity) {
    this.activity = activity;
    load();
  }

  /**
   * Shows the app wall.
   */
  public void show() {
    if (appWallJson == null) {
      showWhenReady = true;
      load();
    } else {
      SdkCore.openAppWall(activity, appWallJson);
    }
  }

  void load() {
    if (SdkCore.getAppId() == null) {
      Log.e("com.tapfortap.AppWall", "Cannot load the app wall without a Tap for Tap API key. Call TapForTap.checkIn() first.");
    } else {
      ApiRequest apiRequest = new ApiRequest("ad/app-wall", new AppWallCallback(this));
      new ApiRequestTask().execute(apiRequest);
    }
  }
}
