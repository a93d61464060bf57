/*
 * Event-name strings that onEvent compares against and that submitExtData sends as scene ids.
 */
package com.garronex.User;

public class EventKey {
	
	public static String ENTER_SERVER = "enterServer";
	public static String CREATE_ROLE = "createRole";
	public static String LEVEL_UP = "levelup";
}
