/*
 * Static entry point for the host game. init stores the activity and callback and copies the ids
 * from manifest metadata into preferences; login, pay and pay_danji then open the SDK screens from
 * that shared state. Login status lives in the static isLogin flag and in the stored account_id,
 * token, token_expire and login_result, which CommunicateServer writes on success and logout
 * clears. moreBtn shows a full-screen WebView attached straight to the window manager, and the
 * back key or a load error removes it again.
 */
package com.obdenia.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obdenia.sdk.activity.DanjiActivity;
import com.obdenia.sdk.activity.LoginActivity;
import com.obdenia.sdk.activity.PayActivity;
import com.obdenia.sdk.callback.DWCallback;
import com.obdenia.sdk.http.HttpCom;
import com.obdenia.sdk.http.RunThread;
import com.obdenia.sdk.http.SocketCom;
import com.obdenia.sdk.util.Util;
import com.obdenia.sdk.util.XConfig;
import com.obdenia.usercenter.UserCenter;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 接口实现类
 */
public class DWNetPlatform {

	private static DWNetPlatform instance = null;
	/**
	 * The WebView and WindowManager shown by moreBtn are both null whenever no page is displayed,
	 * and every removal path nulls them together.
	 */
	private static WebView webView = null;
	private static WindowManager windowManager;
	/**
	 * Set by successful login or registration replies and cleared by logout; messageNum sends
	 * nothing while it is false.
	 */
	public static boolean isLogin = false;

	/**
	 * Stored by init; the CommunicateServer builders read preferences through it, so init must run
	 * before any request is built.
	 */
	public static Activity sActivity = null;
	public static DWCallback dwCallback;
	/**
	 * Read by CommunicateServer.createOrderUrl; nothing in this class assigns it.
	 */
	public static Order order = null;

	public static RunThread runThread = null;
	public static SocketCom socketCom = null;
	private Boolean debug = false;
	public int ac = 0;

	/**
	 * Creates the SocketCom on the first call and returns that same object afterwards.
	 */
	public static SocketCom createSocketCom() {
		if (socketCom == null) {
			socketCom = new SocketCom();
		}
		return socketCom;
	}

	/**
	 * Lazily creates the single instance; the debug flag lives on it, so setDebug and getDebug
	 * must both go through this object.
	 */
	public static DWNetPlatform getInstance() {
		if (instance == null) {
			instance = new DWNetPlatform();
		}
		return instance;
	}

	public static void onekeyLogin() {
	}

	/**
	 * When already logged in, this restores the account id, token and expiry from the saved
	 * login_result JSON and gives up silently if that is empty or malformed. Otherwise it posts
	 * message 0 to runThread, which is set only by init, so init must come first.
	 */
	public void autoLogin(final Activity ac, DWCallback callback) {
		ac.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (isLogin) {
					if (Util.getSPString(sActivity, "login_result").equals("")) {
						return;
					}
					String login_result = Util.getSPString(sActivity,
							"login_result");
					try {
						JSONObject json = new JSONObject(login_result);
						String account_id = json.getString("account_id");
						String token = json.getString("token");
						String token_expire = json.getString("token_expire");
						Util.setSPString(sActivity, "account_id", account_id);
						Util.setSPString(sActivity, "token", token);
						Util.setSPString(sActivity, "token_expire",
								token_expire);
						isLogin = true;

					} catch (JSONException e) {

					}

				} else {
					runThread.sendMessage(0, new Message());
					System.out.println("*********执行autoLogin");

				}
			}
		});

	}

	public Boolean getDebug() {
		return debug;
	}

	/*
	 * 初始化
	 */
	public void init(Activity activity, DWCallback callback) {
		// The null check on dwCallback makes repeated calls do nothing. A failed network check
		// resets the callback to null, so a later call can try again.
		if (dwCallback == null) {
			sActivity = activity;
			dwCallback = callback;
			HttpCom.getInstance();
			UserCenter.setUserAccounts();
			runThread = RunThread.getInstance();
			if (Util.checkNetState() == false) {
				Util.toastMakeText(sActivity, "网络连接错误。",
						Toast.LENGTH_SHORT, 1);
				dwCallback = null;
				return;
			}
			try {
				ApplicationInfo appInfo = sActivity.getPackageManager()
						.getApplicationInfo(sActivity.getPackageName(),
								PackageManager.GET_META_DATA);
				// Bundle getters return 0 for missing keys, so an absent dw_appid is stored as "0"
				// and an absent dw_versions as "0.0". The state becomes -1 only when metadata
				// exists.
				if (appInfo.metaData != null) {
					int appid = appInfo.metaData.getInt("dw_appid");
					int channelid = appInfo.metaData.getInt("dw_channelid");
					int serverid = appInfo.metaData.getInt("dw_serverid");
					int coop = appInfo.metaData.getInt("dw_coop");
					float versions = appInfo.metaData.getFloat("dw_versions");
					Util.setSPString(activity, "AppId", Integer.toString(appid));
					Util.setSPString(activity, "channel_id",
							Integer.toString(channelid));
					Util.setSPString(activity, "server_id",
							Integer.toString(serverid));
					Util.setSPString(activity, "dw_coop",
							Integer.toString(coop));
					Util.setSPString(activity, "dw_versions",
							Float.toString(versions));
					Util.setSPString(activity, "UUID", Util.getUUID(sActivity));
					Util.getUrl(sActivity);
					XConfig.CUR_SDKState = -1;
				}
				System.out.println("********************************init");
			} catch (PackageManager.NameNotFoundException e) {

			}
		}

	}

	/*
	 * 登录
	 */
	public void login(final Activity activity, DWCallback callback) {
		// Replaces the stored callback, so the login results go to this one, then opens
		// LoginActivity on the UI thread.
		dwCallback = callback;

		activity.runOnUiThread(new Runnable() {
			public void run() {
				Intent miniGameIntent = new Intent(activity, LoginActivity.class);
				activity.startActivity(miniGameIntent);
			}
		});

	}

	/*
	 * 销毁用户信息
	 */
	public void logout() {
		// The pay methods check account_id, so after this they refuse until the next login.
		isLogin = false;
		Util.setSPString(sActivity, "account_id", "");
		Util.setSPString(sActivity, "token", "");
		Util.setSPString(sActivity, "token_expire", "");
		Util.setSPString(sActivity, "login_result", "");
	}

	/*
	 * 游戏中心
	 */
	public void moreBtn() {
		// The page address is the stored moreUrl, with the device UUID appended as the mac query
		// parameter.
		final String urlString = Util.getSPString(DWNetPlatform.sActivity,
				"moreUrl")
				+ "?mac=" + Util.getSPString(DWNetPlatform.sActivity, "UUID");
		final Activity activity = sActivity;
		// Any page already shown is removed and destroyed first, so only one WebView is attached
		// at a time.
		if (webView != null) {
			windowManager.removeView(webView);
			webView.removeAllViews();
			webView.destroy();
			webView = null;
			windowManager = null;
		}
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSaveFormData(true);
		webView.setBackgroundColor(Color.WHITE);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new MyWebViewClient());
		// Page script reaches DWJsPlatform under the name "android".
		webView.addJavascriptInterface(new DWJsPlatform(activity), "android");

		webView.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (webView != null) {
						windowManager.removeView(webView);
						webView.removeAllViews();
						webView.destroy();
						webView = null;
						windowManager = null;
						return true;
					}
					return false;
				}
				return false;
			}
		});

		// 加载游戏中心地址
		webView.loadUrl(urlString);
		windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		LayoutParams mWMParams = new WindowManager.LayoutParams();
		// FLAG_NOT_TOUCH_MODAL lets touches outside the view pass to the windows behind it.
		mWMParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
				| LayoutParams.FLAG_FULLSCREEN;
		windowManager.addView(webView, mWMParams);

	}

	@SuppressLint("ShowToast")
	public void pay(final Activity activity, final Order order,
			DWCallback callback) {
		// With no stored account_id, only a toast is shown and the callback is not invoked.
		// Otherwise the Order travels to PayActivity as a Serializable extra.
		if (Util.getSPString(activity, "account_id").equals("")) {
			Util.toastMakeText(sActivity, "请先登录！", Toast.LENGTH_SHORT, 1);
		} else {
			System.out.println("获取用户名"
					+ Util.getSPString(activity, "account_id"));
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Intent miniGameIntent = new Intent(activity,
							PayActivity.class);
					miniGameIntent.putExtra("order", order);
					activity.startActivity(miniGameIntent);
				}
			});

		}

	}

	/**
	 * Same login check as pay, but this opens DanjiActivity.
	 */
	@SuppressLint("ShowToast")
	public void pay_danji(final Activity activity, final Order order,
			DWCallback callback) {
		if (Util.getSPString(activity, "account_id").equals("")) {
			Util.toastMakeText(sActivity, "请先登录！", Toast.LENGTH_SHORT, 1);
		} else {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Intent miniGameIntent = new Intent(activity,
							DanjiActivity.class);
					miniGameIntent.putExtra("order", order);
					activity.startActivity(miniGameIntent);
				}
			});

		}

	}

	public void setDebug(Boolean debug) {
		this.debug = debug;
	}

	class MyWebViewClient extends WebViewClient {
		// H5加载成功后回调该方法
		@Override
		public void onPageFinished(WebView view, String url) {
		}

		/**
		 * Tears the overlay down the same way the back key does, then shows a network-error toast.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

			if (webView != null) {
				windowManager.removeView(webView);
				webView.removeAllViews();
				webView.destroy();
				webView = null;
				windowManager = null;
				Util.toastMakeText(sActivity, "网络连接错误。", Toast.LENGTH_SHORT, 1);
			}
		}
	}
}
