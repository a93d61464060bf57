/*
 * Turns a request code into the URL stored in preferences under a matching key, read through
 * DWNetPlatform.sActivity; codes with no key give "". For example, getCurUrl(2) returns the stored
 * "loginAction" value. getComkey returns the fixed signing key.
 */
package com.obdenia.sdk.http;

import com.obdenia.sdk.DWNetPlatform;
import com.obdenia.sdk.util.Util;

/*
 * 请求地址, 由SettingFetchThread获取
 */
public class HttpCom {

	private static HttpCom instance = null;
	private static final String COM_KEY = "YOUR_COM_KEY";

	public static HttpCom getInstance() {
		if (instance == null) {
			instance = new HttpCom();
		}
		return instance;
	}

	// 消息签名密钥
	public static String getComkey() {
		return COM_KEY;
	}

	public String getCurUrl(int action) {
		String key;
		switch (action) {
		case 0:
			key = "registerAction";
			break;
		case 2:
			key = "loginAction";
			break;
		case 7:
			key = "createOrderUrl";
			break;
		case 20:
			key = "sdk_open";
			break;
		case 21:
			key = "u_notice";
			break;
		case 24:
			key = "get_regName";
			break;
		case 25:
			key = "get_Code";
			break;
		default:
			return "";
		}
		return Util.getSPString(DWNetPlatform.sActivity, key);
	}
}
