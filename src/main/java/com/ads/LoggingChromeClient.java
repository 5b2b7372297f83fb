/*
 * Chrome client for WebActivity's web view that logs each JavaScript alert with its page URL, then
 * leaves the normal alert handling to WebChromeClient.
 */
package com.ads;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LoggingChromeClient extends WebChromeClient {
  final WebActivity activity;
  
  LoggingChromeClient(WebActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    Log.d("com.adnetwork.WebActivity", "JS alert from " + url + ": " + message);
    return super.onJsAlert(view, url, message, result);
  }
}
