/*
 * Runs one background looper thread whose handler acts on message codes. Code 0 opens the SDK
 * login with DWNetPlatform's stored activity and callback, code 4 shows the new-message toast, and
 * other codes are ignored.
 */
package com.obdenia.sdk.http;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import com.obdenia.sdk.DWNetPlatform;
import com.obdenia.sdk.util.Util;

/*
 * 后台消息线程: 0 打开登录界面, 4 新消息提示
 */
public class RunThread extends HandlerThread {

	private static RunThread instance = null;
	private Handler handler;

	private RunThread() {
		super("DWRunThread");
	}

	public static synchronized RunThread getInstance() {
		if (instance == null) {
			instance = new RunThread();
			// Started before getLooper, which returns null for a thread that has not started and
			// otherwise waits until the looper exists.
			instance.start();
			instance.handler = new Handler(instance.getLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 0) {
						DWNetPlatform.getInstance().login(DWNetPlatform.sActivity,
								DWNetPlatform.dwCallback);
					} else if (msg.what == 4) {
						Util.toastMakeText(DWNetPlatform.sActivity, "您有新的消息。", Toast.LENGTH_SHORT, 1);
					}
				}
			};
		}
		return instance;
	}

	public void sendMessage(int what, Message msg) {
		// Overwrites any what already set on msg.
		msg.what = what;
		handler.sendMessage(msg);
	}
}
