package com.obdenia.sdk.util;

public class XConfig {

	/*
	 * 当前请求的状态: 0 注册, 2 登录, 9 订单, 20 激活, 22 消息, 24 昵称, 25 验证码
	 */
	public static int CUR_SDKState = -1;
}
