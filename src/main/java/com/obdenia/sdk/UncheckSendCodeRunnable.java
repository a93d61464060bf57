/*
 * Runs on the UI thread to uncheck the send-code control after a failed verification-code request.
 */
package com.obdenia.sdk;

import com.obdenia.sdk.activity.LoginActivity;

final class UncheckSendCodeRunnable implements Runnable {

	@Override
	public final void run() {
		LoginActivity.register_SendCode.setChecked(false);
	}

}
