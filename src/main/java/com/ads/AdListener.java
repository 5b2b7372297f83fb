package com.ads;

/** Listener for ad events. */
public interface AdListener {
  /** Called when an ad fails to load. */
  public void onAdFailed(String error);

  /** Called when an ad loads successfully. */
  public void onAdLoaded();
}
