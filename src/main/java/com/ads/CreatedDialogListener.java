/*
 * Click handler for the app-created dialog that does nothing; the dialog button closes the dialog
 * itself.
 */
package com.ads;

import android.content.DialogInterface;

class CreatedDialogListener implements DialogInterface.OnClickListener {
  final CheckInCallback owner;

  CreatedDialogListener(CheckInCallback owner) {
    this.owner = owner;
  }
  
  public void onClick(DialogInterface dialog, int which) {}
}
