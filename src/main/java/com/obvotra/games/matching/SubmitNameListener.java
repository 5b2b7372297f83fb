/*
 * Handles Submit on the high-score dialog: it stores the typed text as GameScene's playerName, so
 * the next prompt is prefilled, then saves the score under that name.
 */
package com.obvotra.games.matching;

import android.content.DialogInterface;
import android.widget.EditText;

class SubmitNameListener implements DialogInterface.OnClickListener {
    final ShowNameDialogTask owner;
    private final EditText input;

    SubmitNameListener(ShowNameDialogTask owner , EditText input) {
        this.owner = owner;
        this.input=input;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        owner.gameScene.playerName = input.getText().toString();
        owner.gameScene.saveScore(owner.gameScene.playerName);
    }
}
