/*
 * Bridges the game's MofangAPI callbacks to SophiaSdkHelper. onCreate installs the SDK listeners,
 * initializes the SDK, and registers this activity as MofangAPI's login, common, events and pay
 * handler. Login requests from the game go to the SDK; the SDK's login result is signed and
 * forwarded through MofangAPI's login delegate, and SDK logouts and failures become
 * GardeniaLogin.sdkLogout calls. Role, server and VIP data arriving through onEnterGame and
 * onEvent are cached in string fields and reported by submitExtData, and the same cache supplies
 * role name and level for recharges. Lifecycle callbacks are forwarded to the SDK after the
 * superclass runs.
 */
package com.garronex.marpg;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.gardenia.util.MD5;
import com.mofang.api.ICommonHandler;
import com.mofang.api.IEventsHandler;
import com.mofang.api.ILoginHandler;
import com.mofang.api.IPayHandler;
import com.mofang.api.MofangAPI;
import com.morningglory.shell.BaseActivity;
import com.morningglory.shell.Config;
import com.morningglory.shell.GameApplication;
import com.morningglory.shell.GardeniaLogin;
import com.morningglory.shell.utils.Log;
import com.garronex.IAP.IAPInfo;
import com.garronex.IAP.SophiaSdkPayListener;
import com.garronex.SophiaApplication;
import com.garronex.SophiaSdkHelper;
import com.garronex.User.EventKey;
import com.garronex.User.ParamKey;
import com.garronex.User.SophiaSdkInitListener;
import com.garronex.User.SophiaSdkLoginListener;
import com.garronex.User.SophiaSdkUser;
import com.garronex.User.UserCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Gardenia_Game_Activity extends BaseActivity implements ILoginHandler, ICommonHandler, IEventsHandler, IPayHandler {

	/**
	 * Cached role and server state that submitExtData reports and sdkRecharge partly reads. These
	 * defaults stand until onEnterGame or onEvent overwrites them, and mRoleId goes back to "0" on
	 * logout.
	 */
	private String uName = "无";
	private String mRoleId = "0";
	private String mRoleName = "无";
	private String mRoleLevel = "1";
	private String mServerName = "1";
	private String mUnionName = "无";
	private String munBindedGold = "0";
	private String mVipLevel = "0";

	/**
	 * Init results are not acted on, since both callbacks are empty.
	 */
	private SophiaSdkInitListener initListener = new SophiaSdkInitListener() {

		@Override
		public void onInitSuccess() {
		}

		@Override
		public void onInitFail(int statusCode, String description) {

		}
	};

	private SophiaSdkLoginListener loginListener = new SophiaSdkLoginListener(){

		@Override
		public void onLoginSuccess(SophiaSdkUser user,String con){
			// For the context "sLogoutNotShow", the session is first logged out with isReLogin
			// false, and only then is the new login forwarded.
			if( con.equals("sLogoutNotShow")){
				GardeniaLogin.sdkLogout(false);
			}

			sdkLogin(user);
		}
		
		@Override
		public void onLoginFail(int statusCode, String description) {
			// Code 4 logs out with relogin and code 5 without; any other code, such as
			// LOGIN_CANCEL, is ignored.
			if(statusCode == UserCode.LOGIN_FAIL_RETURN){
				GardeniaLogin.sdkLogout(true);
			}else if(statusCode == UserCode.LOGIN_FAIL_NOTRETURN){
				GardeniaLogin.sdkLogout(false);
			}
		}

		@Override
		public void onLogout(boolean isReLogin){
			// The role id is cleared before the logout is passed on, so later game-data reports
			// carry "0".
			mRoleId = "0";
			GardeniaLogin.sdkLogout(isReLogin);
		}

		@Override
		public void onSwitchSuccess(SophiaSdkUser user,String con){
		}
		
	};
	
	/**
	 * Pay outcomes are not handled here, since both callbacks are empty.
	 */
	private SophiaSdkPayListener payListener = new SophiaSdkPayListener() {
		
		@Override
		public void onSuccess(String result) {
			
		}
		
		@Override
		public void onFailed(int statusCode, String description) {

		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GameApplication.setApplicationInstance(
				(Application) SophiaApplication.getContext());
		
		Map<String,String> initConfig = new HashMap<String,String>();
		
		// The two channel properties from Config go into the init map so the SDK receives them at
		// init.
		initConfig.put("QD_Property1", Config.instance().QD_Property1); //分包渠道相关信息传递给SDK
		initConfig.put("QD_Property2", Config.instance().QD_Property2);

		// The listeners are set before init so that any callback init raises already has a target.
		SophiaSdkHelper.setInitLisenter(initListener);
		SophiaSdkHelper.setLoginListener(loginListener);
		SophiaSdkHelper.setPayListener(payListener);
		SophiaSdkHelper.init(this,initConfig);
		// From here on, MofangAPI routes login, common, event and pay callbacks to this activity.
		MofangAPI.setLoginHandler(this); 
		MofangAPI.setCommonHandler(this);
		MofangAPI.setEventsHandler(this);
		MofangAPI.setPayHandler(this);
	}

	@Override
	public void onEvent(IEventsHandler.EventArgs eventArgs) {
		String eventName = eventArgs.getEventData("eventName");
		Log.i("SophiaSDK", "onEvent :" + eventName);
		// Only levelup and createRole update the cache, but every event name, known or not, is
		// still reported. The level must parse as a decimal int, or parseInt throws and nothing is
		// reported. For example, "007" is stored as mRoleLevel "7".
		if (eventName.equals(EventKey.LEVEL_UP)) {
			int level = Integer.parseInt(eventArgs.getEventData("level"));
			mRoleLevel = "" + level;
		} else if (eventName.equals(EventKey.CREATE_ROLE)) {
			mRoleName = eventArgs.getEventData("roleName");
		}
		submitExtData(eventName);
	}

	@Override
	public void onExit(com.mofang.api.EventArgs arg) {
	}
	
	@Override
	public void showExitDlg(){
		SophiaSdkHelper.showExitDlg();
	}
	

	@Override
	public void onLoginCompleted(com.mofang.api.EventArgs eventArg) {
		handleLoginCompleted(eventArg);
	}

	// 启动登录界面
	@Override
	public void onLogin(com.mofang.api.EventArgs eventArgs) {
		login();
	}
	
	@Override
	public void onLoginError(com.mofang.api.EventArgs eventArgs){
		// The wait view is shown with argument 3 before retrying; sdkLogin hides it once the SDK
		// result is forwarded.
		MofangAPI.getCommonDelegate().showWaitView(3);
		login();
    }
	
	/**
	 * The SDK login receives only the server id.
	 */
	private void login(){
		Map<String,String> loginConfig = new HashMap<String,String>();
		loginConfig.put(ParamKey.SERVER_ID, serverId);
		SophiaSdkHelper.login(loginConfig);
	}
	
	/**
	 * Builds the eight parameters for the login delegate. The sign is the MD5 digest of the user
	 * id followed directly by the fixed secret, so for user id 42 the input is "42" plus the
	 * secret. game_uin carries the user name, not the id.
	 */
	public void sdkLogin(SophiaSdkUser data){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String secret_creat = "SECRET_KEY_PLACEHOLDER";
		String sign = MD5.digest(data.getUserId() + secret_creat);

		params.add(new BasicNameValuePair(ParamKey.LOGIN_UID, data.getUserId()));
		params.add(new BasicNameValuePair(ParamKey.LOGIN_TOKEN, data.getToken()));
		params.add(new BasicNameValuePair(ParamKey.LOGIN_APPID, data.getAppId()));
		params.add(new BasicNameValuePair(ParamKey.LOGIN_CHANNELID, data.getChannelId()));
		params.add(new BasicNameValuePair(ParamKey.LOGIN_GAMEKEY, "GAME_KEY_PLACEHOLDER"));
		params.add(new BasicNameValuePair(ParamKey.LOGIN_SIGN, sign));
		params.add(new BasicNameValuePair(ParamKey.LOGIN_GAME_UIN, data.getUserName()));
		params.add(new BasicNameValuePair(ParamKey.LOGIN_GAME_OPENID, data.getOpenId()));

		MofangAPI.getLoginDelegate().login(params);
		// The wait view is hidden after forwarding, which closes the one shown by onLoginError.
		MofangAPI.getCommonDelegate().hideWaitView();
	}

	// 商城支付
	@Override
	public void sdkRecharge(com.mofang.api.EventArgs rechargeArgs, String orderID, String signed) {
		Log.i("SophiaSDK", "Pay  OrderId :" + orderID);
		// amount must be an integer string, or Integer.valueOf throws before pay is called.
		// serverId on the next line is parsed the same way.
		int amount = Integer.valueOf(rechargeArgs.getEventData("amount"));
		
		IAPInfo itemPayInfo = new IAPInfo();
		itemPayInfo.setServerId(Integer.valueOf(serverId));
		itemPayInfo.setPrice(amount);
		itemPayInfo.setOrderId(orderID); 
		// The multiple is fixed at 10 for every order, and the currency name is fixed too.
		itemPayInfo.setMultiple(10); 
		itemPayInfo.setGameMoneyName("元宝");
		itemPayInfo.setProductId(rechargeArgs.getEventData("refId")); 
		itemPayInfo.setProductName(rechargeArgs.getEventData("productName")); 
		itemPayInfo.setNotifyExchargeUrl(Config.instance().getString(
				"NotifyExchargeUrl", ""));
		
		
		// Role name and level come from the cache, so they reflect the latest onEnterGame or
		// onEvent.
		Map<String, String> itemPayInfoExtras = new HashMap<String, String>();
		itemPayInfoExtras.put(ParamKey.ROLE_NAME, mRoleName);
		itemPayInfoExtras.put(ParamKey.ROLE_LEVEL, mRoleLevel);
		
		
		// 调用商城
		SophiaSdkHelper.pay(this, itemPayInfo, itemPayInfoExtras);
	}
	
	@Override
	public String createMD5(com.mofang.api.EventArgs arg) {
		// The digest input is identityId, the raw amount text and the secret joined with no
		// separators. For example, identityId "u7" and amount "60" give "u760" followed by the
		// secret.
		String secret_creat = "SECRET_KEY_PLACEHOLDER";
		String price = arg.getEventData("amount");
		String str = String.format("%s%s%s", identityId, price, secret_creat);
		return MD5.digest(str);
	}
	
	@Override
	public void onPay(com.mofang.api.EventArgs arg){
		createOrder(arg);
	}

	// 上传进入服务器、角色信息
	@Override
	public void onEnterGame(String extendData) {
		try {
			// Malformed JSON throws here, before any field changes, so the cache stays as it was
			// and no ENTER_SERVER report is sent.
			JSONObject json = new JSONObject(extendData);
			// Only keys that are present overwrite the cache, and absent keys keep their earlier
			// values. optString turns non-string values into text, so a roleLevel of 12 becomes
			// "12".
			if (json.has("roleId")) {
				mRoleId = json.optString("roleId");
			}
			if (json.has("roleName")) {
				mRoleName = json.optString("roleName");
			}
			if (json.has("roleLevel")) {
				mRoleLevel = json.optString("roleLevel");
			}
			if (json.has("zoneName")) {
				// zoneName fills the cached server name.
				mServerName = json.optString("zoneName");
			}
			if (json.has("unionName")) {
				mUnionName = json.optString("unionName");
			}
			if (json.has("unbindedGold")) {
				munBindedGold = json.optString("unbindedGold");
			}
			if (json.has("vipLevel")) {
				mVipLevel = json.optString("vipLevel");
			}

			// The report is sent even when the JSON had none of these keys, using the cache as it
			// stands.
			submitExtData(EventKey.ENTER_SERVER);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * scene_Id is sent as the event name. The map always has the same eight keys, read from the
	 * cache and serverId at the time of the call.
	 */
	public void submitExtData(String scene_Id){
		Map<String, String> gameExtData = new HashMap<String, String>();
		gameExtData.put(ParamKey.ROLE_ID, mRoleId);
		gameExtData.put(ParamKey.ROLE_NAME, mRoleName);
		gameExtData.put(ParamKey.ROLE_LEVEL, mRoleLevel);
		gameExtData.put(ParamKey.ROLE_MONEY, munBindedGold);
		gameExtData.put(ParamKey.SERVER_ID, serverId);
		gameExtData.put(ParamKey.SERVER_NAME, mServerName);
		gameExtData.put(ParamKey.VIP_LEVEL, mVipLevel);
		gameExtData.put(ParamKey.UNION_NAME, mUnionName);
		SophiaSdkHelper.submitGameData(this, scene_Id, gameExtData);
	}

	@Override
	public void showUserCenter() {
		SophiaSdkHelper.showUserCenter();
	}

	@Override
	public void logout() {
		// The role id is cleared before the SDK logout, as onLogout does.
		mRoleId = "0";
		SophiaSdkHelper.logout();
	}

	@Override
	public boolean isCustomAppUpdate() {
		// No custom update flow is used, and customAppUpdate is empty.
		return false;
	}

	@Override
	public void customAppUpdate(String appName, String appDescription,
			boolean bIsForce) {

	}

	@Override
	public void onPlatformInit() {

	}

	@Override
	public boolean isNeedPlatformInit() {
		// No platform init is requested, and onPlatformInit is empty.
		return false;
	}
	
	//======生命周期接口代理======//
	
	/**
	 * 对应activity的onRestart()
	 */
	@Override
	protected void onRestart() {
		// Each lifecycle method runs the superclass first and then forwards to the SDK, passing
		// this activity or the callback's argument.
		super.onRestart();
		SophiaSdkHelper.onRestart(this);
	}

	/**
	 * 对应activity的onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		SophiaSdkHelper.onResume(this);
	}

	/**
	 * 对应activity的onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		SophiaSdkHelper.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SophiaSdkHelper.onStop(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SophiaSdkHelper.onStart(this);
	}

	/**
	 * 对应activity的onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SophiaSdkHelper.onDestroy(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SophiaSdkHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SophiaSdkHelper.onConfigurationChanged(newConfig);
	}

	/**
	 * 对应activity的onNewIntent()
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SophiaSdkHelper.onNewIntent(intent);
	}

}
