/*
 * Checks SDK initialisation against DWServer. On success, stored values and the addresses from the
 * served settings end up in shared preferences, and a login request opens the login screen. With
 * the network down, init shows an error toast and stores nothing. With a settings address that is
 * wrong or that nothing answers, the init listener reports INIT_FAIL and a login request starts
 * nothing. The listener that SdkTestBase installs records the outcome in `initResult`.
 */
package com.garronex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garronex.User.UserCode;
import com.mofang.api.EventArgs;
import com.mofang.api.MofangAPI;
import com.obdenia.sdk.DWNetPlatform;
import com.obdenia.sdk.activity.LoginActivity;
import com.obdenia.sdk.http.SocketCom;
import com.obdenia.sdk.util.Util;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SdkInitTest extends SdkTestBase {

	@Test
	public void initReadsManifestAndServedSettingsThenLoginOpens() throws Exception {
		startGame();
		assertEquals("success", initResult);
		assertEquals("1001", Util.getSPString(game, "AppId"));
		assertEquals("7", Util.getSPString(game, "channel_id"));
		assertEquals("3.3", Util.getSPString(game, "dw_versions"));
		// The settings served by DWServer point every address back at this run's server. The
		// stored payPageUrl comes from the settings key newpayPageUrl.
		assertEquals(server.url("loginAction"), Util.getSPString(game, "loginAction"));
		assertEquals(server.url("newpayPageUrl"), Util.getSPString(game, "payPageUrl"));
		// The settings list one host:port under u_socket, so `socketIp` has one entry.
		assertEquals(1, SocketCom.socketIp.length);

		assertEquals(LoginActivity.class, openLoginScreen().getClass());
	}

	@Test
	public void initWithTheNetworkDownShowsTheToastAndRunsOnceItIsBack() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment
				.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// A null active network makes connectivity look down. The original is kept so that it can
		// be restored below.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		launchGame();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络连接错误。", ShadowToast.getTextOfLatestToast());
		assertEquals("", Util.getSPString(game, "AppId"));
		// auto login before any init has run opens the login screen
		DWNetPlatform.getInstance().autoLogin(game, null);
		await(() -> shadowOf(game).peekNextStartedActivity() != null);

		// the network is back and the game starts again: init runs this time
		shadowOf(connectivity).setActiveNetworkInfo(network);
		startGame();
		assertEquals("success", initResult);
	}

	@Test
	public void initFailsWithoutSettingsAndLoginDoesNothing() throws Exception {
		// the served address is not a settings document
		System.setProperty("dw.setting.url", server.url("moreUrl"));
		startGame();
		assertEquals("fail:" + UserCode.INIT_FAIL + ":初始化失败", initResult);

		// nothing answers at the settings address
		server.stop();
		// `startServer` resets the SDK's static state and points dw.setting.url at a new server.
		// Stopping that server leaves the property aimed at a port where nothing listens.
		startServer();
		server.stop();
		launchGame();
		await(() -> initResult != null);
		assertEquals("fail:" + UserCode.INIT_FAIL + ":初始化失败", initResult);
		// A login request after a failed init opens no screen and stores no loginAction.
		MofangAPI.loginHandler.onLogin(new EventArgs(Collections.<String, String>emptyMap()));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(Util.getSPString(game, "loginAction").equals(""));
	}
}
