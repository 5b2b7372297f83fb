/*
 * Stores the reply's app_wall query value on the AppWall and replays a pending show.
 */
package com.ads;

import android.util.Log;

class AppWallCallback implements ResponseCallback {
  final AppWall wall;

  AppWallCallback(AppWall appWall) {
    this.wall = appWall;
  }

  @Override public void onSuccess(String body) {
    Log.d("com.tapfortap.AppWall", "app wall result: " + body);
    wall.appWallJson = Utils.parseQuery(body).get("app_wall");
    Log.d("com.tapfortap.AppWall", "app wall json: " + wall.appWallJson);
    if (wall.showWhenReady) {
      // Cleared before calling show; if the reply had no app_wall value, show sets it again and
      // requests another load.
      wall.showWhenReady = false;
      wall.show();
    }
  }

  @Override public void onFailure(String body) {
    Log.e("com.tapfortap.AppWall", "Failed to show app wall: " + body);
  }
}
