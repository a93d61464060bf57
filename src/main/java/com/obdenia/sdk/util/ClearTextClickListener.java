/*
 * Clears the held edit text whenever the view it listens on is clicked, by setting its text to an
 * empty string.
 */
package com.obdenia.sdk.util;

import android.view.View;
import android.widget.EditText;

final class ClearTextClickListener implements View.OnClickListener {

    private final EditText editText;

    ClearTextClickListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        editText.setText("");
    }
}
