/*
 * Parses the ad server's reply for an AdView: each line is either a refresh directive or one ad's
 * query string, and the new ads replace the view's list. Both outcomes clear the view's loading
 * flag. On failure, a rate limit reloads the current ads instead of reporting an error, and every
 * failure except an invalid app id retries after 30 s.
 */
package com.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class AdResponseHandler implements ResponseCallback {
  final AdView adView;

  AdResponseHandler(AdView adView) {
    this.adView = adView;
  }

  @Override public void onSuccess(String body) {
    adView.loading = false;
    String[] lines = TextUtils.split(body, "\n");
    List newAds = new ArrayList();
    for (String line : lines) {
      if (line.startsWith("refresh")) {
        if (adView.autoRefresh) {
          // The value is in seconds, so "refresh 60" gives a 60000 ms delay.
          long delay = 1000 * Long.parseLong(line.replace("refresh ", ""));
          adView.getRefreshTimer().schedule(new RetryLoadTask(adView), delay);
        }
      } else {
        newAds.add(new AdData(Utils.parseQuery(line)));
      }
    }
    adView.setAds(newAds);
  }

  @Override public void onFailure(String body) {
    adView.loading = false;
    if (body.equals("rate limit")) {
      if (adView.ads != null) {
        adView.setAds(adView.ads);
      }
    } else {
      adView.notifyAdsFailed(body);
    }
    if (!body.equals("invalid app id")) {
      adView.getRefreshTimer().schedule(new RetryLoadTask(adView), 30000);
    }
  }
}
