/*
 * Runs on the UI thread to put the suggested name from UserCenter.tempRegisterName into the login
 * screen's username field.
 */
package com.obdenia.sdk;

import com.obdenia.sdk.activity.LoginActivity;
import com.obdenia.usercenter.UserCenter;

final class SetUsernameRunnable implements Runnable {

	@Override
	public final void run() {
		LoginActivity.edit_username.setText(UserCenter.tempRegisterName);
	}

}
