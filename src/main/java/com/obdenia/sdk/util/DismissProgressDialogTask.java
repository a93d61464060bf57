/*
 * Dismisses the shared progress dialog if one exists and clears the field, so the next show task
 * builds a new one.
 */
package com.obdenia.sdk.util;

final class DismissProgressDialogTask implements Runnable {

    @Override
    public final void run() {
        if (Util.progressDialog != null) {
            Util.progressDialog.dismiss();
            Util.progressDialog = null;
        }
    }
}
