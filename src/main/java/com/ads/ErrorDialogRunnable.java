/*
 * Shows a dialog on the given activity saying a link could not be opened; Utils.openUrl posts it
 * to the UI thread.
 */
package com.ads;

import android.app.Activity;
import android.app.AlertDialog;

final class ErrorDialogRunnable implements Runnable {
  final Activity activity;
  
  ErrorDialogRunnable(Activity activity) {
    this.activity = activity;
  }
  
  public void run() {
    new AlertDialog.Builder(activity).setTitle("Error")
        .setMessage("Cannot open link. (There is no Android Market in the emulator)")
        .setNegativeButton("OK", new ErrorDialogListener(this)).show();
  }
}
