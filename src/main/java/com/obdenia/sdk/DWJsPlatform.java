/*
 * Keeps the activity given at construction and declares no methods.
 */
package com.obdenia.sdk;

import android.app.Activity;

/*
 * 游戏中心页面的脚本对象
 */
public class DWJsPlatform {

	private final Activity activity;

	public DWJsPlatform(Activity activity) {
		this.activity = activity;
	}
}
