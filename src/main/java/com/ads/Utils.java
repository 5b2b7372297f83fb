/*
 * Static helpers that read the screen orientation and network type as short strings, split a URL
 * query into a map, and resolve a link by requesting it without following redirects and opening a
 * temporary-redirect target in another app. None of them keep state between calls.
 */
package com.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.protocol.HTTP;

class Utils {
  static String getOrientation(Context context) {
    String result;
    // From API level 8 the display rotation decides: 0 and 180 degrees map to portrait, 90 and 270
    // to landscape; older systems read the configuration, where only landscape maps to landscape.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      int rotation = wm.getDefaultDisplay().getRotation();
      switch (rotation) {
        case Surface.ROTATION_0:
          result = "portrait";
          break;
        case Surface.ROTATION_90:
          result = "landscape";
          break;
        case Surface.ROTATION_180:
          result = "portrait";
          break;
        case Surface.ROTATION_270:
          result = "landscape";
          break;
        default:
          result = "portrait";
          break;
      }
    } else {
      Configuration config = context.getResources().getConfiguration();
      switch (config.orientation) {
        case Configuration.ORIENTATION_UNDEFINED:
          result = "portrait";
          break;
        case Configuration.ORIENTATION_LANDSCAPE:
          result = "landscape";
          break;
        case Configuration.ORIENTATION_PORTRAIT:
          result = "portrait";
          break;
        case Configuration.ORIENTATION_SQUARE:
          result = "portrait";
          break;
        default:
          result = "portrait";
      }
    }
    return result;
  }

  static String getConnectionType(Context context) {
    ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = conn.getActiveNetworkInfo();

    String status;

    // No active network means offline; only Wi-Fi and mobile are named, and every other network
    // type is reported as unknown.
    if (networkInfo == null) {
      status = "offline";
    } else {
      int networkType = networkInfo.getType();
      if (networkType == ConnectivityManager.TYPE_WIFI) {
        status = "wifi";
      } else if (networkType == ConnectivityManager.TYPE_MOBILE){
        status = "cell";
      } else {
        status = "unknown";
      }
    }

    return status;
  }

  static Map<String, String> parseQuery(String query) {
    Map<String, String> result = new HashMap<String, String>();
    // Splits on & and then =, URL-decoding each part as UTF-8; e.g. "a=1&b=x%20y&c" gives a=1,
    // b="x y", c="". Pairs with an empty name are dropped, a repeated name keeps its last value,
    // and text after a second = is ignored.
    String[] params = TextUtils.split(query, "&");

    for (String param : params) {
      String[] p = TextUtils.split(param, "=");
      try {
        String name = "";
        if (p.length > 0) {
          name = URLDecoder.decode(p[0], HTTP.UTF_8);
        }
        String value = "";
        if (p.length > 1) {
          value = URLDecoder.decode(p[1], HTTP.UTF_8);
        }
        if (name.length() > 0) {
          result.put(name, value);
        }
      } catch (UnsupportedEncodingException e) {
      }
    }
    return result;
  }

  static void openUrl(Activity activity, String url) {
    int code = 0;

    HttpURLConnection c = null;
    try {
      // Blocks on network I/O for the whole request.
      URL u = new URL(url);
      c = (HttpURLConnection) u.openConnection();
      // Redirects are not followed, so a 302 can be seen here and its Location handed to another
      // app instead of fetched.
      c.setInstanceFollowRedirects(false);
      c.setDoInput(true);
      c.connect();
      code = c.getResponseCode();
    } catch (IOException e) {
      Log.d("com.adnetwork.Utils", "Failed to open url: " + url, e);
    }

    // Only 302 opens the Location target; a failed request leaves code at 0 and reaches the log
    // branch, as do 301 and every other non-200 code.
    if (code == HttpURLConnection.HTTP_MOVED_TEMP) {
      String location = c.getHeaderField("Location");
      try {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(location)));
      } catch (ActivityNotFoundException e) {
        // When Build.MODEL is "google_sdk", a missing handler shows the error dialog on the UI
        // thread; on other models it is only logged.
        if (Build.MODEL.equals("google_sdk")) {
          activity.runOnUiThread(new ErrorDialogRunnable(activity));
        } else {
          Log.d("com.adnetwork.Utils", "Failed to open url: " + url, e);
        }
      }
    } else if (code != HttpURLConnection.HTTP_OK) {
      Log.d("com.adnetwork.Utils", "Failed to open url: " + url);
    }
    // c is null only when the URL or openConnection failed; otherwise the connection is released
    // on every path, including a failed connect.
    if (c != null) {
      c.disconnect();
    }
  }
}
