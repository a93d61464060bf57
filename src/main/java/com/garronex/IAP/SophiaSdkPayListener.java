/*
 * Reports a payment's outcome: a result string, or an error code and message.
 */
package com.garronex.IAP;

public interface SophiaSdkPayListener {

	public void onSuccess(String result);

	public void onFailed(int code, String msg);
}
