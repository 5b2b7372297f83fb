/*
 * Click handler for the error dialog's OK button that does nothing; the dialog closes on its own.
 */
package com.ads;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {
  final ErrorDialogRunnable owner;
  
  ErrorDialogListener(ErrorDialogRunnable owner) {
    this.owner = owner;
  }
  public void onClick(DialogInterface dialog, int which) {}
}
