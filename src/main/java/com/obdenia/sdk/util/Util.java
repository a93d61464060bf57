/*
 * Static helpers shared across the SDK: string storage in the private "dwsdk" preferences file, a
 * network check, toasts and a progress dialog posted to the UI thread, MD5 hex digests, and the
 * payment-page URL. getUUID and getPayPageUrl read their inputs from that same store. A key
 * written with setSPString, such as "UUID", "AppId" or "payPageUrl", is therefore what they later
 * see.
 */
package com.obdenia.sdk.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.obdenia.sdk.DWNetPlatform;
import com.obdenia.sdk.Order;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Util {

	private static final String SP_NAME = "dwsdk";
	static ProgressDialog progressDialog = null;

	public static String getSPString(Context context, String key) {
		// A key that was never written reads as "" rather than null.
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setSPString(Context context, String key, String value) {
		// commit writes synchronously, so the value is stored before this returns.
		context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static boolean checkNetState() {
		// Relies on DWNetPlatform.sActivity being set; with no active network the result is false.
		ConnectivityManager manager = (ConnectivityManager) DWNetPlatform.sActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/*
	 * 可在后台线程调用; n 为调用方的显示次数, 均为1
	 */
	public static void toastMakeText(final Activity activity, final String text, final int duration, int n) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, duration).show();
			}
		});
	}

	// 本机安装的唯一标识
	public static String getUUID(Context context) {
		String uuid = getSPString(context, "UUID");
		// Returns the stored "UUID" value. When that is empty, a new random UUID is made on each
		// call and is not stored here.
		return uuid.equals("") ? UUID.randomUUID().toString() : uuid;
	}

	// 获取服务器地址
	public static void getUrl(Context context) {
		new SettingFetchThread(context).start();
	}

	public static void showActivityIndicator(Activity activity, String message) {
		activity.runOnUiThread(new ShowProgressDialogTask(activity, message));
	}

	public static void hideActivityIndicator(Activity activity) {
		activity.runOnUiThread(new DismissProgressDialogTask());
	}

	// 输入框的清除图标
	public static void setClearIcon(EditText editText, ImageView clearIcon) {
		editText.addTextChangedListener(new ClearIconTextWatcher(editText, clearIcon));
		clearIcon.setOnClickListener(new ClearTextClickListener(editText));
	}

	public static String stringToMD5(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			// Signum 1 reads the digest as unsigned, and %032x pads with leading zeros, so the
			// result is always 32 hex digits even when the first byte is small.
			return String.format("%032x", new BigInteger(1, hash));
		} catch (NoSuchAlgorithmException e) {
			// Both failure cases give an empty string.
			return "";
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/*
	 * 支付页面地址, 参数按名称排序
	 */
	public static String getPayPageUrl(Context context, Order order) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("title", order.getTitle());
		params.put("cporderid", order.getCpOrderId());
		params.put("money", order.getMoney() + "");
		params.put("cpinfo", order.getCpInfo());
		params.put("appid", getSPString(context, "AppId"));
		params.put("accountid", getSPString(context, "account_id"));
		// Entries are copied to a list because HashMap iteration order is undefined; sorting them
		// fixes the parameter order.
		List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(params.entrySet());
		Collections.sort(entries, new EntryKeyComparator());
		StringBuilder url = new StringBuilder(getSPString(context, "payPageUrl"));
		try {
			for (int i = 0; i < entries.size(); i++) {
				// The first parameter takes "?" and the rest "&", giving base?k1=v1&k2=v2. Each
				// value is URL-encoded as UTF-8, so a space in the title becomes "+".
				url.append(i == 0 ? "?" : "&").append(entries.get(i).getKey()).append("=")
						.append(URLEncoder.encode(entries.get(i).getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
		}
		return url.toString();
	}
}
