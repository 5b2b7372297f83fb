/*
 * Builds and shows the name prompt for a new high score; GameScene.showNameDialog runs it on the
 * UI thread, and the Submit button passes the field to SubmitNameListener.
 */
package com.obvotra.games.matching;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.EditText;

class ShowNameDialogTask implements Runnable {
    final GameScene gameScene;

    ShowNameDialogTask(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void run() {
        AlertDialog.Builder alert = new AlertDialog.Builder(BaseGameActivity.getInstance());
        alert.setTitle("New High Score!");
        alert.setMessage("Enter your name.");
        EditText input = new EditText(BaseGameActivity.getInstance());
        input.setTextSize(20.0f);
        // playerName starts empty and keeps the last submitted name, so a repeat player can submit
        // without retyping it.
        input.setText(gameScene.playerName);
        input.setGravity(Gravity.CENTER_HORIZONTAL);
        alert.setView(input);
        alert.setPositiveButton("Submit", new SubmitNameListener(this,input));
        AlertDialog dialog = alert.create();
        dialog.setOnShowListener(new ShowKeyboardListener(this,input));
        dialog.show();
    }
}
