/*
 * Per-page behaviour plugged into WebActivity; the boolean methods return true when they have
 * consumed the event.
 */
package com.ads;

interface WebHelper {
  public void attach(WebActivity activity);
  public boolean handleBackPress();
  public void onPageLoaded(WebActivity activity, String url);
  public boolean handleUrl(String url);
  public void handleMarketLink(WebActivity activity, String url);
}
