/*
 * Callbacks for login success or failure, logout and account switch; success and switch carry the
 * user and a context string.
 */
package com.garronex.User;

public interface SophiaSdkLoginListener {

	public void onLoginSuccess(SophiaSdkUser sophiaSdkUser,String con);

	public void onLoginFail(int code, String msg);

	public void onLogout(boolean isReLogin);

	public void onSwitchSuccess(SophiaSdkUser sophiaSdkUser,String con);
}
