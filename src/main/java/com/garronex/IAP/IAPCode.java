/*
 * Integer result codes 1 to 5 for payment outcomes; the fields are static but not final.
 */
package com.garronex.IAP;

public class IAPCode {
	public static int PAYRESULT_SUCCESS = 1;
	public static int PAYRESULT_FAIL = 2;
	public static int PAYRESULT_CANCEL = 3;
	public static int PAYRESULT_NETWORK_ERROR = 4;
	public static int PAYRESULT_PRODUCTIONINFOR_INCOMPLETE = 5;
}
