/*
 * Holds one user's id, token, app id, channel id, name and open id as strings. Every field starts
 * as "" so the getters return no null unless a setter is given one. Only the user id and token
 * have setters, so the other four stay "" on every instance.
 */
package com.garronex.User;

public class SophiaSdkUser {

	private String UserId;
	private String Token;
	private String AppId;
	private String ChannelId;
	private String UserName;
	private String OpenId;

	public SophiaSdkUser() {
		super();
		UserId = "";
		Token = "";
		AppId = "";
		ChannelId = "";
		UserName = "";
		OpenId = "";
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getAppId() {
		return AppId;
	}

	public String getChannelId() {
		return ChannelId;
	}

	public String getUserName() {
		return UserName;
	}

	public String getOpenId() {
		return OpenId;
	}
}
