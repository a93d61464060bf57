/*
 * Binds the base SDK to the DWNetPlatform channel: initSdk creates the float button and starts
 * platform init, whose callback sets the static isInit flag and reports to the init listener.
 * login reaches the platform only after that flag is set, turns a flag-5 JSON response into the
 * stored SophiaSdkUser and shows the float button; isLogin, getUserId and logout read or clear
 * that one user. init must run before logout, onDestroy or onConfigurationChanged, since they use
 * the button manager it creates.
 */
package com.garronex;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

import com.obdenia.sdk.DWNetPlatform;
import com.obdenia.sdk.Order;
import com.obdenia.sdk.callback.DWCallback;
import com.obdenia.sdk.floatmanage.FloatViewMangaer;
import com.garronex.IAP.IAPInfo;
import com.garronex.User.ParamKey;
import com.garronex.User.SophiaSdkUser;
import com.garronex.User.UserCode;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

////////////////////////////////////////////////////////////////////////////////////////
//                            Platform SDK Interface. Implement it.                   //
//                                                                                    //
// 渠道SDK接入，渠道处理自定义区域.                                            //
//                                                                                    //
// (1)初始化SDK前，请设置APP_ID和APP_KEY.                                           //
// (2)用户中心的接入，请在showUserCenter中处理.                                           //
// (3)游戏数据的上传，请在submitGameData中进行.                                           //
//                                                                                    //
////////////////////////////////////////////////////////////////////////////////////////

public class SophiaSdk extends BaseSophiaSdk {
	/**
	 * Static, so it is shared by every instance and stays true once any init callback has reported
	 * flag 1; nothing in this class resets it.
	 */
	private static boolean isInit = false;
	private String APP_ID = "YOUR_APP_ID";
	private String APP_KEY = "YOUR_APP_KEY";

	private SophiaSdkUser mUser = null;
	private String TAG = "GuoPan";
	
	private int mInitCount = 0;
	FloatViewMangaer floatViewMangaer = null;
	
	// implement initSdk, do the init work of the platform SDK
	@Override
	public void initSdk() {
		DWNetPlatform.getInstance().setDebug(true);//设置TRUE,输出日志信息

		// Created here and nowhere else, so a method that touches floatViewMangaer before initSdk
		// throws a NullPointerException.
		floatViewMangaer = new FloatViewMangaer(mMainActivity);
		floatViewMangaer.createFloatButton();
		//CP初始化
		DWNetPlatform.getInstance().init(mMainActivity, new DWCallback(){
			@Override
			public void onResult(int flag, String response) {
			// Only flag 1 counts as success; any other flag hands the raw response to the init
			// listener as the error message.
			if(flag == 1)
				{
					isInit = true;					
					notifyInitSuccess();
				}
				else
				{
					notifyInitFail(UserCode.INIT_FAIL, response);
				}
			}	
		});
	}
	
	@Override
	public void login(Map<String, String> context) {
		//login
		if (isInit) {
			DWNetPlatform.getInstance().login(mMainActivity, new DWCallback() {
				@Override
				public void onResult(int flag, String response) {
					// Other flags tell the listener the login failed, unless a user is already logged in.
					if (flag == 5) {
						Log.d("DWSDK", "setOnClickListener result received");
						// Both start empty, so a missing key or a JSONException leaves them blank
						// and the check below fails.
						String token = "";
						String accountId = "";
						try{
			                JSONObject jsonObject = new JSONObject(response);
			                if (jsonObject.has("token")) {
			                    token = jsonObject.getString("token");
			                }
			                if (jsonObject.has("account_id")) {
			                	accountId = jsonObject.getString("account_id");
			                }
						}
						catch (JSONException e) {
							e.printStackTrace();
						}
						// Example: {"token":"t1","account_id":"42"} stores a user with id 42; if
						// either field is absent no user is stored and no listener is called, yet
						// the float button is still shown.
						if(!token.equals("") && !accountId.equals("")){
		                	mUser = new SophiaSdkUser();
		                	mUser.setToken(token);
		                	mUser.setUserId(accountId);
		                	notifyLoginSuccess(mUser,"");
		                }
						floatViewMangaer.showFloatButton(0,150);
					} else if (!isLogin()) {
						notifyLoginFail(UserCode.LOGIN_FAIL_NOTRETURN, response);
					}
				}
			});
		}
	}

	public boolean isLogin() {
		return mUser != null;
	}
	
	public String getUserId() {
		return mUser != null ? mUser.getUserId() : "";
	}

	/**
	 * Clearing the stored user makes isLogin false and getUserId return the empty string.
	 */
	public void logout() {
		DWNetPlatform.getInstance().logout();
		mUser = null;
		floatViewMangaer.hideFloatButton();
	}
	
	@Override
	public void submitGameData(final Activity activity, String dataTypes, Map<String, String> context) {
		
		String roleId = context.get(ParamKey.ROLE_ID);// 角色ID
		String roleName = context.get(ParamKey.ROLE_NAME);// 角色名称
		String roleLevel = context.get(ParamKey.ROLE_LEVEL);// 角色等级
		String unionName = context.get(ParamKey.UNION_NAME);// 角色公会名称
		String serverId = context.get(ParamKey.SERVER_ID);// 服务器ID
		String serverName = context.get(ParamKey.SERVER_NAME);// 服务器名称
		String vipLevel = context.get(ParamKey.VIP_LEVEL);// vip等级
		String chargePoint = context.get(ParamKey.ROLE_MONEY);// 充值点
		String rolePower = context.get(ParamKey.EVENT_NAME);// 角色战力名称
	}

	@Override
	public void pay(Activity activity, IAPInfo iapInfo, Map<String, String> context) {
		int amount = iapInfo.getPrice();
		String orderNo = String.valueOf(iapInfo.getOrderId());
		
		Order order = new Order();
		order.setTitle(iapInfo.getProductName());
		order.setCpOrderId(orderNo);
		// The int price becomes a float; integers above 16777216 are not all exact in a float, so
		// such amounts may round.
		order.setMoney(amount * 1.0f);// 单位元
		order.setCpInfo(iapInfo.getProductName());
		//let platform handle pay
		DWNetPlatform.getInstance().pay(mMainActivity, order, new DWCallback(){
			@Override
			public void onResult(int flag, String response) {
				Log.d("DWSDK", "btn_pay setOnClickListener result========" + response + "   code=" + flag);
			}	
		});
	}

	// show user center
	@Override
	public void showUserCenter() {		
	}

	@Override
	public void onPause(Activity mainActivity) {

	}

	@Override
	public void onResume(Activity mainActivity) {

	}

	@Override
	public void onRestart(Activity mainActivity) {

	}

	/**
	 * Removes the float button first, because System.exit ends the process and nothing after it
	 * would run.
	 */
	@Override
	public void onDestroy(Activity mainActivity) {
		//clear
		floatViewMangaer.removeFloatButton();
		// do not erase this, or else you may not be able to exit the display
		System.exit(0);//必须退出，否则可能无法退出游戏
	}

	@Override
	public void onCreate(Activity mainActivity) {
	}

	@Override
	public void onStop(Activity mainActivity) {

	}
	
	/**
	 * Re-shows the float button at offset 20 after a configuration change, against 150 after
	 * login.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		//resize
		floatViewMangaer.showFloatButton(0, 20);
	}
}
