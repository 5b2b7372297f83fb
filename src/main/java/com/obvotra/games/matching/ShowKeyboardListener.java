/*
 * Listener that ShowNameDialogTask sets on the high-score dialog; when the dialog appears, it asks
 * the input method service to show the soft keyboard for the name field, using SHOW_IMPLICIT as
 * the flag.
 */
package com.obvotra.games.matching;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardListener implements DialogInterface.OnShowListener {
    final ShowNameDialogTask owner;
    private final EditText input;

    ShowKeyboardListener(ShowNameDialogTask owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    /**
     * The field gets focus first so the keyboard types into it.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        this.input.requestFocus();
        ((InputMethodManager) BaseGameActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.input, InputMethodManager.SHOW_IMPLICIT);
    }
}
