/*
 * Handles the check-in reply: either outcome clears SdkCore.initializing, and success stores the
 * preference flag that SdkCore.isInitialized reads, so later start calls skip check-in.
 */
package com.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

class CheckInCallback implements ResponseCallback {
  final CheckInRunnable owner;

  CheckInCallback(CheckInRunnable owner) {
    this.owner = owner;
  }
  
  public void onSuccess(String response) {
    SdkCore.initializing = false;

    // A "created" reply also shows a one-button dialog on SdkCore.activity; other replies skip it.
    if (response.equals("created")) {
      new AlertDialog.Builder(SdkCore.activity).setTitle("New App")
          .setMessage("Alright, we created your app! You can manage it at developer.adnetwork.example.")
          .setNegativeButton("Sweet!", new CreatedDialogListener(this)).show();
    }

    SharedPreferences prefs = SdkCore.activity.getSharedPreferences("tapfortap", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("initialized-1.1.14", true);
    // commit writes synchronously, so the flag is stored before onSuccess returns.
    editor.commit();
  }
  
  public void onFailure(String error) {
    SdkCore.initializing = false;
  }
}
