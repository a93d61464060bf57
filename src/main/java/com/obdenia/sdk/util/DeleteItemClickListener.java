/*
 * Asks the adapter's handler to delete a row: a click posts a message with what code 2 and the row
 * position under the key "delIndex".
 */
package com.obdenia.sdk.util;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class DeleteItemClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so it names the row as it stood when this listener was made.
     */
    private final int position;
    private OptionsAdapter adapter;

    DeleteItemClickListener(OptionsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("delIndex",this.position);
        msg.setData(bundle);
        msg.what = 2;
        adapter.handler.sendMessage(msg);
    }
}
