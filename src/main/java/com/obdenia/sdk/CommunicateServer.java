/*
 * Builds the form parameters for each server call, records which call is in flight in the shared
 * XConfig.CUR_SDKState, and posts them on a new SendRequestThread. When the reply arrives,
 * dealResponseResult reads that same state to choose how to parse the JSON and which preferences,
 * screens and callback results to update. Each builder must therefore set the state before
 * sending, and a reply is read under whatever state is current when it returns. A URL-keyed map
 * holds deferred requests, which sendPendingRequest releases one at a time, guarded by the sending
 * flag.
 */
package com.obdenia.sdk;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.obdenia.sdk.activity.LoginActivity;
import com.obdenia.sdk.http.HttpCom;
import com.obdenia.sdk.http.RunThread;
import com.obdenia.sdk.util.Util;
import com.obdenia.sdk.util.XConfig;
import com.obdenia.usercenter.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送HTTP请求到communicate
 */
public class CommunicateServer {
	/**
	 * Timer for the most recent request. Each SendRequestThread cancels and replaces it, then
	 * cancels it again once a reply or error arrives, so the timeout toast only fires for a
	 * request still open after 10 seconds.
	 */
	static Timer timeoutTimer = null;
	/**
	 * Set true only by sendPendingRequest and cleared by the request thread or TimeoutTask; while
	 * it is true, sendPendingRequest sends nothing.
	 */
	static boolean sending = false;

	/**
	 * Keyed by URL, so queuing a second request to the same URL replaces the earlier parameters
	 * instead of adding another entry.
	 */
	public static void addSendRequest(String url, List<NameValuePair> params) {
		pendingRequests.put(url, params);
	}

	/**
	 * HashMap iteration order is unspecified, so deferred requests are not released in the order
	 * they were added.
	 */
	private static Map<String, List<NameValuePair>> pendingRequests = new HashMap<String, List<NameValuePair>>();

	/*
	 * 订单请求
	 */
	public static void createOrderUrl() {
		// In state 9 the reply is only checked for an errorcode field; no branch of
		// dealResponseResult acts on it.
		XConfig.CUR_SDKState = 9;
		String url = HttpCom.getInstance().getCurUrl(7);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The order fields come from the static DWNetPlatform.order, which must be set before this
		// call. The ids and token are read from preferences written by init and by a successful
		// login or registration.
		params.add(new BasicNameValuePair("title", DWNetPlatform.order
				.getTitle()));
		params.add(new BasicNameValuePair("cporderid", DWNetPlatform.order
				.getCpOrderId()));
		// The float amount is turned into text by concatenation, so 6.0f is sent as "6.0".
		params.add(new BasicNameValuePair("money", DWNetPlatform.order
				.getMoney() + ""));
		params.add(new BasicNameValuePair("cpinfo", DWNetPlatform.order
				.getCpInfo()));
		params.add(new BasicNameValuePair("appid", Util.getSPString(
				DWNetPlatform.sActivity, "AppId")));
		params.add(new BasicNameValuePair("accountid", Util.getSPString(
				DWNetPlatform.sActivity, "account_id")));
		params.add(new BasicNameValuePair("channel_id", Util.getSPString(
				DWNetPlatform.sActivity, "channel_id")));
		params.add(new BasicNameValuePair("server_id", Util.getSPString(
				DWNetPlatform.sActivity, "server_id")));

		params.add(new BasicNameValuePair("token", Util.getSPString(
				DWNetPlatform.sActivity, "token")));
		params.add(new BasicNameValuePair("co_op", Util.getSPString(
				DWNetPlatform.sActivity, "dw_coop")));
		params.add(new BasicNameValuePair("platform", "1"));
		sendRequest(url, params);

	}

	/*
	 * 返回信息处理
	 */
	public static void dealResponseResult(String strResult) {
		// State 22 carries its status in "code" and every other state uses "errorcode". A missing
		// key or an unparsable body goes to the JSONException handler, which cancels the timer,
		// hides the indicator and reports result 6 with the raw text.
		try {
			// Logging skips state 22, just as SendRequestThread skips logging the message-count
			// URL.
			if (DWNetPlatform.getInstance().getDebug()
					&& XConfig.CUR_SDKState != 22) {
				Log.v("DWSDK", "dealResponseResult=======strResult"
						+ strResult + "  state=" + XConfig.CUR_SDKState);
			}
			JSONObject json = new JSONObject(strResult);
			String errorcode = "";
			if (XConfig.CUR_SDKState == 22) {
				errorcode = json.getString("code");
			} else {
				errorcode = json.getString("errorcode");
			}

			// On "1" the login reply stores the account id, token, expiry and the whole body,
			// which pay and autoLogin read later. It then closes the login screen, reports result
			// 5, hands the credentials to UserCenter.setFirstAccount and asks for the message
			// count.
			if (XConfig.CUR_SDKState == 2) {
				Util.hideActivityIndicator(LoginActivity.mActivity);
				if (errorcode.equals("1")) {
					Util.toastMakeText(LoginActivity.mActivity,
							Util.getSPString(LoginActivity.mActivity, "username")
									+ "，欢迎您回来。", Toast.LENGTH_SHORT, 1);
					String account_id = json.getString("account_id");
					String token = json.getString("token");
					String token_expire = json.getString("token_expire");
					Util.setSPString(LoginActivity.mActivity, "account_id",
							account_id);
					Util.setSPString(LoginActivity.mActivity, "token", token);
					Util.setSPString(LoginActivity.mActivity, "token_expire",
							token_expire);
					Util.setSPString(LoginActivity.mActivity, "login_result",
							strResult);

					// isLogin must be true before loginSuccess, because messageNum sends nothing
					// while it is false.
					DWNetPlatform.isLogin = true;

					LoginActivity.mActivity.finish();
					DWNetPlatform.dwCallback.onResult(5, strResult);
					UserCenter.setFirstAccount(
							Util.getSPString(LoginActivity.mActivity, "username"),
							Util.getSPString(LoginActivity.mActivity, "password"));
					loginSuccess();
				} else {
					// Any other code shows the server's errordesc and reports result 6.
					String errordesc = json.getString("errordesc");
					Util.toastMakeText(LoginActivity.mActivity, errordesc,
							Toast.LENGTH_SHORT, 1);
					DWNetPlatform.dwCallback.onResult(6, strResult);
				}
				// 注册
			} else if (XConfig.CUR_SDKState == 0) {
				// Registration reply: "0" shows the server's error text. "1" saves the account in
				// UserCenter, stores the same login data a login would, reports result 5 and then
				// sends jihuo. Any other code only hides the indicator.
				Util.hideActivityIndicator(LoginActivity.mActivity);
				if (errorcode.equals("0")) {
					String errordesc = json.getString("errordesc");
					Util.toastMakeText(LoginActivity.mActivity, errordesc,
							Toast.LENGTH_LONG, 1);
				} else if (errorcode.equals("1")) {
					UserCenter.addAccount(Util.getSPString(
							DWNetPlatform.sActivity, "username"), Util
							.getSPString(DWNetPlatform.sActivity, "password"));
					String account_id = json.getString("account_id");
					String token = json.getString("token");
					String token_expire = json.getString("token_expire");
					Util.setSPString(LoginActivity.mActivity, "account_id",
							account_id);
					Util.setSPString(LoginActivity.mActivity, "token", token);
					Util.setSPString(LoginActivity.mActivity, "token_expire",
							token_expire);
					Util.setSPString(LoginActivity.mActivity, "login_result",
							strResult);
					Util.toastMakeText(
							LoginActivity.mActivity,
							Util.getSPString(DWNetPlatform.sActivity,
									"username")
									+ "，注册成功。", Toast.LENGTH_SHORT, 1);

					DWNetPlatform.dwCallback.onResult(5, strResult);
					LoginActivity.mActivity.finish();
					DWNetPlatform.isLogin = true;
					jihuo();
				}
			} else if (XConfig.CUR_SDKState == 1 || XConfig.CUR_SDKState == 20
					|| XConfig.CUR_SDKState == 9) {
				// 这些状态无需处理返回信息
			} else if (XConfig.CUR_SDKState == 22) {
				// A zero or negative count resets UserCenter.messagenum to 0. A positive count,
				// say 3, is stored, and message 4 is posted to RunThread.
				int number = Integer.parseInt(errorcode);
				if (number <= 0) {
					UserCenter.messagenum = 0;
				} else {
					UserCenter.messagenum = number;
					Message msg = new Message();
					RunThread.getInstance().sendMessage(4, msg);
				}
			} else if (XConfig.CUR_SDKState == 24) {
				// The state falls back to 0 before the code is checked. Only code "1" acts: the
				// suggested name arrives in errordesc and is kept in UserCenter.tempRegisterName.
				// When the login screen and its username field both exist, the name is also
				// written into that field.
				XConfig.CUR_SDKState = 0;
				if (!errorcode.equals("0")) {
					if (errorcode.equals("1")) {
						UserCenter.tempRegisterName = json
								.getString("errordesc");

						if (null != LoginActivity.edit_username
								&& null != LoginActivity.mActivity) {
							// The field is a view, so the write is posted to the UI thread instead
							// of being done on this request thread.
							LoginActivity.mActivity
									.runOnUiThread(new SetUsernameRunnable());
						}
					}
				}

			} else if (XConfig.CUR_SDKState == 25) {

				// Verification-code reply: errordesc is shown whether or not the request
				// succeeded. "1" sets isSendCode; any other code clears it and, if the checkbox
				// exists, unchecks it on the UI thread.
				Util.hideActivityIndicator(LoginActivity.mActivity);
				String errordesc = json.getString("errordesc");
				Util.toastMakeText(LoginActivity.mActivity, errordesc,
						Toast.LENGTH_LONG, 1);
				if (errorcode.equals("1")) {
					LoginActivity.isSendCode = true;
				} else {
					LoginActivity.isSendCode = false;
					if (null != LoginActivity.register_SendCode
							&& null != LoginActivity.mActivity) {
						LoginActivity.mActivity
								.runOnUiThread(new UncheckSendCodeRunnable());
					}
				}
			}
		} catch (JSONException e) {
			if (timeoutTimer != null) {
				timeoutTimer.cancel();
			}
			Log.e("DWSDK", "dealResponseResult===JSONException===="
					+ e.toString());
			Util.hideActivityIndicator(DWNetPlatform.sActivity);
			DWNetPlatform.dwCallback.onResult(6, strResult);
		}

	}

	/*
	 * 返回昵称
	 */
	public static void getRegisterName() {
		XConfig.CUR_SDKState = 24;
		String url = HttpCom.getInstance().getCurUrl(24);
		// The key is the MD5 of a fixed prefix joined to the stored device UUID, which is also
		// sent as mac.
		String key = Util.stringToMD5("YOUR_REGISTER_NAME_SALT"
				+ Util.getSPString(DWNetPlatform.sActivity, "UUID"));
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("app_id", Util.getSPString(
				DWNetPlatform.sActivity, "AppId")));
		params.add(new BasicNameValuePair("channel_id", Util.getSPString(
				DWNetPlatform.sActivity, "channel_id")));
		params.add(new BasicNameValuePair("platform", "1"));
		params.add(new BasicNameValuePair("co_op", Util.getSPString(
				DWNetPlatform.sActivity, "dw_coop")));
		params.add(new BasicNameValuePair("mac", Util.getSPString(
				DWNetPlatform.sActivity, "UUID")));
		params.add(new BasicNameValuePair("key", key));
		sendRequest(url, params);
	}

	/*
	 * 发送激活请求
	 */
	public static void jihuo() {
		// State 20 makes dealResponseResult ignore the reply to this activation request.
		XConfig.CUR_SDKState = 20;
		String url = HttpCom.getInstance().getCurUrl(20);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("mac", Util.getSPString(
				DWNetPlatform.sActivity, "UUID")));
		params.add(new BasicNameValuePair("type", "single"));
		params.add(new BasicNameValuePair("app_id", Util.getSPString(
				DWNetPlatform.sActivity, "AppId")));
		params.add(new BasicNameValuePair("channel_id", Util.getSPString(
				DWNetPlatform.sActivity, "channel_id")));
		params.add(new BasicNameValuePair("co_op", Util.getSPString(
				DWNetPlatform.sActivity, "dw_coop")));
		params.add(new BasicNameValuePair("platform", "1"));
		params.add(new BasicNameValuePair("sdkversion", "330"));

		sendRequest(url, params);
	}

	public static void loginSuccess() {
		messageNum();
	}

	/*
	 * 消息
	 */
	public static void messageNum() {
		// Nothing is sent unless logged in. The sign is the MD5 of username, time and
		// HttpCom.getComkey() joined in that order. Because the same time string is also sent,
		// both come from a single clock reading. The state is 22 while the URL index is 21.
		if (DWNetPlatform.isLogin) {
			XConfig.CUR_SDKState = 22;
			String url = HttpCom.getInstance().getCurUrl(21);
			String time = System.currentTimeMillis() + "";
			String username = Util.getSPString(DWNetPlatform.sActivity,
					"username");
			String sign = Util.stringToMD5(username + time
					+ HttpCom.getComkey());

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", username));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", sign));

			sendRequest(url, params);
		}
	}

	/*
	 * 登录: 账户名、密码
	 */
	public static void login(String username, String password) {
		// The state is set before the thread starts, so that the reply takes the login branch.
		XConfig.CUR_SDKState = 2;
		sendRequest(HttpCom.getInstance().getCurUrl(2), accountParams(username, password));
	}

	/*
	 * 账户名、密码、手机验证码
	 */
	public static void register(String username, String password, String code) {
		XConfig.CUR_SDKState = 0;
		String url = HttpCom.getInstance().getCurUrl(0);
		List<NameValuePair> params = accountParams(username, password);
		// An empty code is left out of the request; a null code throws NullPointerException here.
		if (!code.equals("")) {
			params.add(new BasicNameValuePair("code", code));
		}
		sendRequest(url, params);
	}

	/**
	 * Builds a new list on each call, so register can append its code field without touching any
	 * other request.
	 */
	private static List<NameValuePair> accountParams(String username, String password) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("channel_id", Util.getSPString(
				DWNetPlatform.sActivity, "channel_id")));
		params.add(new BasicNameValuePair("account", username));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("co_op", Util.getSPString(
				DWNetPlatform.sActivity, "dw_coop")));
		params.add(new BasicNameValuePair("mac", Util.getSPString(
				DWNetPlatform.sActivity, "UUID")));
		params.add(new BasicNameValuePair("app_id", Util.getSPString(
				DWNetPlatform.sActivity, "AppId")));
		params.add(new BasicNameValuePair("platform", "1"));
		params.add(new BasicNameValuePair("sdkversion", "330"));
		return params;
	}

	public static void getRegisterCheck(String account) {
		// The key is the MD5 of a fixed prefix joined to the account, and state 25 routes the
		// reply to the send-code branch.
		XConfig.CUR_SDKState = 25;
		String url = HttpCom.getInstance().getCurUrl(25);
		String key = Util.stringToMD5("YOUR_CODE_SALT" + account);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("app_id", Util.getSPString(
				DWNetPlatform.sActivity, "AppId")));
		params.add(new BasicNameValuePair("channel_id", Util.getSPString(
				DWNetPlatform.sActivity, "channel_id")));
		params.add(new BasicNameValuePair("platform", "1"));
		params.add(new BasicNameValuePair("co_op", Util.getSPString(
				DWNetPlatform.sActivity, "dw_coop")));
		params.add(new BasicNameValuePair("mac", Util.getSPString(
				DWNetPlatform.sActivity, "UUID")));
		params.add(new BasicNameValuePair("key", key));
		params.add(new BasicNameValuePair("account", account));
		sendRequest(url, params);
	}

	/**
	 * Sends at most one deferred request: the loop takes the first key from the iterator, marks
	 * sending and breaks at once. The entry is removed as soon as its thread starts, so it is not
	 * sent again even if that request fails.
	 */
	public static void sendPendingRequest() {
		if (!sending) {
			String key = "";
			if (pendingRequests.size() > 0) {
				Iterator<String> it = pendingRequests.keySet().iterator();
				while (it.hasNext()) {
					key = it.next();
					List<NameValuePair> list = pendingRequests.get(key);
					CommunicateServer.sending = true;
					sendRequest(key, list);
					break;
				}

			}
			pendingRequests.remove(key);
		}
	}

	/**
	 * Returns at once; the reply is handled on the new thread, not on the caller's.
	 */
	public static void sendRequest(String url, List<NameValuePair> params) {
		new SendRequestThread(url, params).start();
	}

}
