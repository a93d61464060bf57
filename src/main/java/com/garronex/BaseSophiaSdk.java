package com.garronex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.garronex.IAP.IAPInfo;
import com.garronex.IAP.SophiaSdkPayListener;
import com.garronex.User.SophiaSdkInitListener;
import com.garronex.User.SophiaSdkLoginListener;
import com.garronex.User.SophiaSdkUser;

import java.util.HashMap;
import java.util.Map;

// base sdk, you shoud derive this class, and implement it in your game project!
public abstract class BaseSophiaSdk {

	/**
	 * Listeners start null and every notify method checks for null, so events raised before a
	 * listener is set are dropped, not queued.
	 */
	protected SophiaSdkLoginListener mLoginListener = null;	// login listener
	protected SophiaSdkPayListener mPayListener = null;		// pay listener
	protected SophiaSdkInitListener mInitListener = null;	// init listener
	protected Activity mMainActivity = null;
	/**
	 * Starts empty, but init replaces it with the caller's map exactly as passed, so it can end up
	 * null.
	 */
	protected Map<String, String> mConfig = new HashMap();

	// set login listener
	public void setLoginListener(SophiaSdkLoginListener loginListener) {
		mLoginListener = loginListener;
	}

	// set pay listener
	public void setPayListener(SophiaSdkPayListener payListener) {
		mPayListener = payListener;
	}

	// set init listener
	public void setInitListener(SophiaSdkInitListener initListener) {
		mInitListener = initListener;
	}
	
	// init sdk, call initSdk, developers derived from BaseSophiaSdk should implement initSdk
	public void init(Activity activity, Map<String, String> context)
	{
		// The activity and config are stored before initSdk runs because subclasses read
		// mMainActivity and mConfig inside initSdk.
		mMainActivity = activity;
		mConfig = context;
		initSdk();
	}

	// show exit dialog
	public void showExitDlg() {
		onShowExitDlg();
	}
	
	// platform SDK should implement it.
	protected abstract void initSdk();

	// login, platform SDK should implement it
	public abstract void login(Map<String, String> context);
	
	// is logined?
	public abstract boolean isLogin();
	
	// get the user id
	public abstract String getUserId();

	// log out
	public abstract void logout();

	// user center interface,if user center is not support, implement this function as empty
	public abstract void showUserCenter();
	
	// submit game data, activity is the current game's activity
	public abstract void submitGameData(final Activity activity, String dataTypes, Map<String, String> context);
	
	// pay for channel purchase
	public abstract void pay(Activity activity, IAPInfo iapInfo, Map<String, String> context);

    // default ExitDlg, you can rewrite onShowExitDlg
    public void onShowExitDlg() {
        // Before init there is no activity, so calling this shows nothing.
        if (null != mMainActivity) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mMainActivity).setTitle("提示")
                    .setMessage("确定要退出吗？").setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Confirming closes the activity stored by init, which need
                                    // not be the one currently on screen.
                                    mMainActivity.finish();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                // Cancelling only dismisses the dialog and leaves the game
                                // running.
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
            alertDialog.show();
        }
    }


	/////////////////////////////////////////////////////////////////////////////////////////
	//                Activity Life Cicyle Manager.                                        //
	//                Method below will be overrided in diff channel                       //
	/////////////////////////////////////////////////////////////////////////////////////////
	public abstract void onCreate(Activity mainActivity);
	
	public abstract void onPause(Activity mainActivity);

	public abstract void onResume(Activity mainActivity);
	
	public abstract void onRestart(Activity mainActivity);
	
	public abstract void onStop(Activity mainActivity);
	
	public abstract void onDestroy(Activity mainActivity);

    /**
     * Unlike the abstract hooks above, these have empty defaults, so a channel overrides only the
     * ones it needs.
     */
    public void onStart(Activity mainActivity) {

    }

    public void onSaveInstanceState(Bundle outstate) {

    }

	public void onConfigurationChanged(Configuration newConfig) {

	}
	
	public void onNewIntent(Intent data) {
		
	}
	
	// notify login sucess, for the native SDK to call
	public void notifyLoginSuccess(SophiaSdkUser user, String message) {
		// Called from the channel SDK's callbacks; with no listener set, the result is discarded.
		if(null != mLoginListener)
			mLoginListener.onLoginSuccess(user, message);
	}
	
	// notify login fail, for the native SDK to call
	public void notifyLoginFail(int errorCode, String errorMsg) {
		if(null != mLoginListener)
			mLoginListener.onLoginFail(errorCode, errorMsg);
	}
	
	// notify logout success, for the native SDK to call
	public void notifyLogoutSuccess(boolean isLogin) {
		if(null != mLoginListener)
			mLoginListener.onLogout(isLogin);
	}
	
	// notify pay success, for the native SDK to call
	public void notifyIAPSucess(String message) {
		if(null != mPayListener)
			mPayListener.onSuccess(message);
	}
	
	// notify pay fail, for the native SDK to call
	public void notifyIAPFail(int errorCode, String errorMsg) {
		if(null != mPayListener)
			mPayListener.onFailed(errorCode, errorMsg);
	}
	
	// notify init success, for the native SDK to call
	public void notifyInitSuccess() {
		// Init results follow the same rule: they are lost if setInitListener has not been called
		// yet.
		if(null != mInitListener) {
			mInitListener.onInitSuccess();
		}
	}
	// notify init fail, for the native SDK to call
	public void notifyInitFail(int errorCode, String errorMsg) {
		if(null != mInitListener) {
			mInitListener.onInitFail(errorCode, errorMsg);
		}
	}
}
