/*
 * Runs on the UI thread to pass an error to the view's listener, checked again in case it was
 * cleared.
 */
package com.ads;

class ErrorNotifyRunnable implements Runnable {
  final String message;
  final AdView adView;

  ErrorNotifyRunnable(AdView adView, String message) {
    this.adView = adView;
    this.message = message;
  }

  @Override public void run() {
    if (adView.listener != null) {
      adView.listener.onAdFailed(message);
    }
  }
}
