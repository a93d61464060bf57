/*
 * Creates and shows a spinner progress dialog with the given message, unless Util.progressDialog
 * already holds one. In that case nothing happens and this message is dropped.
 */
package com.obdenia.sdk.util;

import android.app.Activity;
import android.app.ProgressDialog;

final class ShowProgressDialogTask implements Runnable {

    private final Activity activity;
    private final String message;

    ShowProgressDialogTask(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        if (Util.progressDialog == null) {
            // ProgressDialog is a Dialog, so it must be built on a thread with a Looper, normally
            // the UI thread.
            Util.progressDialog = new ProgressDialog(activity);
            Util.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            Util.progressDialog.setMessage(message);
            Util.progressDialog.setIndeterminate(false);
            // Not cancelable, so the back key cannot close it; it stays until something dismisses
            // it.
            Util.progressDialog.setCancelable(false);
            Util.progressDialog.show();
        }
    }
}
