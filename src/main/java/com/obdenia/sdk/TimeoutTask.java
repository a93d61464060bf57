/*
 * Runs on the timer thread 10 seconds after a request starts, unless it is cancelled first. It
 * hides the indicator, shows a timeout toast, aborts the pending post and clears
 * CommunicateServer.sending.
 */
package com.obdenia.sdk;

import android.os.Looper;
import android.widget.Toast;

import com.obdenia.sdk.util.Util;

import java.util.TimerTask;

import org.apache.http.client.methods.HttpPost;

final class TimeoutTask extends TimerTask {
	private final HttpPost httpPost;

	TimeoutTask(SendRequestThread sendRequestThread,
			HttpPost httpPost) {
		super();

		this.httpPost = httpPost;
	}

	@Override
	public final void run() {

		Looper.prepare();
		Util.hideActivityIndicator(DWNetPlatform.sActivity);
		Util.toastMakeText(DWNetPlatform.sActivity, "连接超时,请检查网络后重试！", Toast.LENGTH_SHORT, 1);
		httpPost.abort();
		// 执行完已排队的消息后结束
		Looper.myLooper().quitSafely();
		Looper.loop();
		CommunicateServer.sending = false;
	}
}
