/*
 * Key strings for the maps and request parameters sent to the SDK. The role, server, VIP and union
 * keys name entries in the game-data map and the pay-extras map.
 */
package com.garronex.User;

public class ParamKey {
	
	public static String EVENT_NAME = "EventName";
	
	public static String ROLE_NAME = "RoleName";
	public static String ROLE_LEVEL = "RoleLevel";
	public static String ROLE_ID = "RoleId";
	public static String ROLE_MONEY = "RoleMoney";
	
	public static String SERVER_ID = "ServerId";
	public static String SERVER_NAME = "ServerName";
	public static String ZONE_NAME = "ZoneName";
	
	public static String VIP_LEVEL = "VipLevel";
	
	public static String UNION_NAME = "UnionName";


	/**
	 * The LOGIN_ keys name the eight name-value pairs that sdkLogin passes to the login delegate.
	 */
	public static String LOGIN_UID = "uid";
	public static String LOGIN_TOKEN = "token";
	public static String LOGIN_GAMEKEY = "gameKey";
	public static String LOGIN_APPID = "appId";
	public static String LOGIN_CHANNELID = "channelId";
	public static String LOGIN_SIGN = "sign";
	public static String LOGIN_GAME_UIN = "game_uin";
	public static String LOGIN_GAME_OPENID = "openid";

	
}
