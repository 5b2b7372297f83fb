/*
 * Web view client for WebActivity that logs page events, tells the helper when the intended page
 * has finished loading, and routes link taps to the helper.
 */
package com.ads;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
  final WebActivity activity;

  PageWebViewClient(WebActivity activity) {
    this.activity = activity;
  }

  public void onPageFinished(WebView view, String url) {
    Log.d("com.adnetwork.WebActivity", "onPageFinished: " + url);
    // Inline HTML is loaded with a null base URL, so it finishes as about:blank; otherwise only
    // the intent's own url counts as the intended page.
    if ((this.activity.hasHtml() && url.equals("about:blank")) || (this.activity.getUrl() != null && this.activity.getUrl().equals(url))) {
      if (this.activity.getHelper() != null) {
        this.activity.getHelper().onPageLoaded(this.activity, url);
      }
    }
    super.onPageFinished(view, url);
  }

  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    Log.d("com.adnetwork.WebActivity", "onPageStarted: " + url);
    super.onPageStarted(view, url, favicon);
  }

  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    boolean override = true;

    Log.d("com.adnetwork.WebActivity", "shouldOverrideUrlLoading: " + url);

    // Returning false lets the web view load the activity's own URL; market links go to the helper
    // and stay overridden, and URLs the helper declines fall back to the default decision.
    if (url.equals(this.activity.getUrl())) {
      override = false;
    } else if (url.startsWith("market://") || url.contains("play.google.com")) {
      this.activity.getHelper().handleMarketLink(activity, url);
    } else if (!this.activity.getHelper().handleUrl(url)) {
      override = super.shouldOverrideUrlLoading(view, url);
    }
    return override;
  }
}
