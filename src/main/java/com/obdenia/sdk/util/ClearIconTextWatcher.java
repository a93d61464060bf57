/*
 * Shows the clear icon while the edit text holds any text and hides it once the text is empty,
 * checking after every change.
 */
package com.obdenia.sdk.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

final class ClearIconTextWatcher implements TextWatcher {

    private final EditText editText;
    private final ImageView clearIcon;

    ClearIconTextWatcher(EditText editText, ImageView clearIcon) {
        this.editText = editText;
        this.clearIcon = clearIcon;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // don't care
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // don't care
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads the field's current text rather than the passed Editable. GONE, not INVISIBLE, so
        // the hidden icon also gives up its layout space.
        if (editText.getText().length() > 0) {

            clearIcon.setVisibility(View.VISIBLE);
        } else {

            clearIcon.setVisibility(View.GONE);
        }
    }
}
