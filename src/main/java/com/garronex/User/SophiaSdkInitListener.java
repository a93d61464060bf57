/*
 * Callbacks for the result of SDK initialization; a failure carries a code and a message.
 */
package com.garronex.User;

public interface SophiaSdkInitListener {
	
	public void onInitSuccess();
	
	public void onInitFail(int code,String msg);

}
