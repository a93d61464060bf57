/*
 * Static facade the game calls instead of holding an SDK object: each method fetches the one
 * BaseSophiaSdk instance, created lazily by reflection, and forwards the call unchanged. When the
 * instance cannot be created each forwarder does nothing, isLogin returns false and getUserId
 * returns the empty string. Listeners should be set before init and login, since the base class
 * drops any notification that finds no listener.
 */
package com.garronex;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.garronex.IAP.IAPInfo;
import com.garronex.IAP.SophiaSdkPayListener;
import com.garronex.User.SophiaSdkInitListener;
import com.garronex.User.SophiaSdkLoginListener;

import java.util.Map;

// sdk helper
public class SophiaSdkHelper {
	/**
	 * Filled at most once, on success; while it is null, every call retries the lookup.
	 */
	private static BaseSophiaSdk sdkInstance = null;
	
	// get sdk instance
	static private BaseSophiaSdk getInstance() {
		if(sdkInstance == null) {
			try {
				// get the implement of the base sdk
				Class sdkInstanceClass = Class.forName("com.garronex.SophiaSdk");
				// tranfer the class to instance
				sdkInstance = (BaseSophiaSdk)sdkInstanceClass.newInstance();
			} catch(Exception e) {
				// The failure is only printed, leaving sdkInstance null so the caller gets null.
				e.printStackTrace();
			}
		}
		return sdkInstance;
	}

	// init sdk
	static public void init(Activity mainActivity, Map<String,String> context) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			// sdkInstance is the same object as baseSdk at this point.
			sdkInstance.init(mainActivity, context);
		}
	}
	
	// login sdk
	static public void login(Map<String,String> context) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.login(context);  
		}
	}
	
	// set login listener
	static public void setLoginListener(SophiaSdkLoginListener loginListener) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.setLoginListener(loginListener);
		}
	}

	// is logined?
	static public boolean isLogin() {
		BaseSophiaSdk baseSdk = getInstance();
		return (baseSdk == null)? false : baseSdk.isLogin();
	}

	// get the user id
	static public String getUserId() {
		BaseSophiaSdk baseSdk = getInstance();
		return (baseSdk == null)? "" : baseSdk.getUserId();
	}

	// log out
	static public void logout() {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.logout();
		}
	}

	// show exit dialog
	static public void showExitDlg() {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.showExitDlg();
		}
	}
	
	// set pay listener
	static public void setPayListener(SophiaSdkPayListener payListener) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.setPayListener(payListener);
		}
	}

	// set init listener
	static public void setInitLisenter(SophiaSdkInitListener initListener) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.setInitListener(initListener);
		}
	}

	// submit Game Data
	static public void submitGameData(Activity activity, String dataType,Map<String,String> context)
	{
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.submitGameData(activity, dataType, context);
		}
	}
	
	// pay
	static public void pay(Activity activity, IAPInfo iapInfo, Map<String,String> context) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.pay(activity, iapInfo, context);
		}
	}
	
	// show user center
	static public void showUserCenter() {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.showUserCenter();
		}
	}
	
//////////////////Application Activity Life Circel////////////////////////////////
	static public void onCreate(Activity mainActivity) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.onCreate(mainActivity);
		}
	}
	
	/**
	 * onPause, onResume, onRestart, onStop and onCreate land on empty SophiaSdk overrides.
	 */
	static public void onPause(Activity mainActivity) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.onPause(mainActivity);
		}
	}

	static public void onResume(Activity mainActivity) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.onResume(mainActivity);
		}
	}
	
	static public void onRestart(Activity mainActivity) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.onRestart(mainActivity);
		}
	}
	
	/**
	 * Forwarding to SophiaSdk removes the float button and then ends the process through
	 * System.exit.
	 */
	static public void onDestroy(Activity mainActivity) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.onDestroy(mainActivity);
		}
	}
	
	static public void onStop(Activity mainActivity) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.onStop(mainActivity);
		}
	}

	/**
	 * onStart, onSaveInstanceState and onNewIntent reach empty base methods that SophiaSdk does
	 * not override, so they do nothing.
	 */
	static public void onStart(Activity mainActivity) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.onStart(mainActivity);
		}
	}

	static public void onSaveInstanceState(Bundle state) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.onSaveInstanceState(state);
		}
	}
	
	/**
	 * Reaches the SophiaSdk override, which throws if init never ran because the float button
	 * manager is still null.
	 */
	static public void onConfigurationChanged(Configuration newConfig) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.onConfigurationChanged(newConfig);
		}
	}
	
	static public void onNewIntent(Intent data) {
		BaseSophiaSdk baseSdk = getInstance();
		if(baseSdk != null) {
			baseSdk.onNewIntent(data);
		}
	}
}
