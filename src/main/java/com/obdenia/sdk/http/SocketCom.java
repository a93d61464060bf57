/*
 * Static address list and per-address choice flags, both empty at start.
 */
package com.obdenia.sdk.http;

/*
 * 消息服务器地址, 由SettingFetchThread填写
 */
public class SocketCom {

	public static String[] socketIp = {};
	public static boolean[] socketChooseip = {};
}
