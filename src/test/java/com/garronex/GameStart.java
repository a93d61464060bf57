package com.garronex;

import com.mofang.api.MofangAPI;
import com.obdenia.sdk.util.Util;

import org.apache.http.NameValuePair;
import org.junit.Test;

/**
 * Starts the program (README: mvn -B test -Dtest=GameStart): the DW server stand-in on this
 * machine, then the game's activity in Robolectric, its host. The SDK inits against the stand-in,
 * and an account made on the stand-in logs in through the login screen; the run prints what happened.
 */
public class GameStart extends SdkTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("DW server stand-in: " + server.settingUrl());
		startGame();
		System.out.println("SDK init: " + initResult);
		for (String key : new String[] { "AppId", "channel_id", "server_id", "dw_coop", "dw_versions", "UUID",
				"loginAction", "registerAction", "createOrderUrl", "payPageUrl", "moreUrl" }) {
			System.out.println("  " + key + " = " + Util.getSPString(game, key));
		}
		logIn("player1", "secret");
		System.out.println("login screen: player1 logged in; the game hands the engine:");
		for (NameValuePair pair : MofangAPI.getLoginDelegate().params) {
			System.out.println("  " + pair.getName() + " = " + pair.getValue());
		}
		System.out.println("SophiaSdkHelper.isLogin() = " + SophiaSdkHelper.isLogin());
	}
}
