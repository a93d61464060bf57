package com.obdenia.sdk.callback;

/*
 * 结果回调: flag 1 初始化成功, 0 初始化失败, 5 登录成功, 6 登录失败
 */
public interface DWCallback {

	public void onResult(int flag, String response);
}
