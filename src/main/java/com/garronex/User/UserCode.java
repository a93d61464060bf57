/*
 * Status codes 1 to 11 for init, login, logout, account switch and shop. The login listener tells
 * two failure kinds apart by LOGIN_FAIL_RETURN and LOGIN_FAIL_NOTRETURN.
 */
package com.garronex.User;

public class UserCode {
	
	public static int INIT_SUCCESS = 1;
	public static int INIT_FAIL = 2;
	
	public static int LOGIN_SUCCESS = 3;
	public static int LOGIN_FAIL_RETURN = 4;
	public static int LOGIN_FAIL_NOTRETURN = 5;
	public static int LOGIN_CANCEL = 6;
	
	public static int LOGOUT_SUCCESS = 7;
	public static int LOGOUT_FAIL = 8;
	
	public static int ACCOUNTSWITCH_SUCCESS = 9;
	public static int ACCOUNTSWITCH_FAIL = 10;
	
	public static int OPENSHOP = 11;
}
