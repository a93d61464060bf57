/*
 * Robolectric tests for game-facing SDK features, built on SdkTestBase's startGame, logIn, await,
 * post, server and window helpers. They cover the floating button's life cycle, the game-centre
 * web page, unread-message and notification prompts, one-at-a-time request sending, role data
 * forwarded to the SDK, the exit dialog and logout. Work the SDK starts on background threads is
 * awaited. Work posted to the main thread is run by idling the main looper before each check.
 */
package com.garronex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.garronex.User.EventKey;
import com.garronex.User.ParamKey;
import com.mofang.api.IEventsHandler;
import com.mofang.api.MofangAPI;
import com.obdenia.sdk.CommunicateServer;
import com.obdenia.sdk.DWNetPlatform;
import com.obdenia.sdk.util.Util;
import com.obdenia.sdk.util.XConfig;
import com.obdenia.usercenter.MessageDandle;
import com.obdenia.usercenter.UserCenter;

import java.lang.reflect.Field;
import java.net.URL;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class GameFeaturesTest extends SdkTestBase {

	@Test
	public void floatButtonFollowsTheGameAndGoesWithIt() throws Exception {
		startGame();
		// The button exists right after start but stays hidden until a login.
		assertEquals(View.GONE, floatButton().getVisibility());
		logIn("bob", "secret");
		// The button is shown from a background path, so the check polls. After login it sits at x
		// 0, y 150.
		await(() -> floatButton().getVisibility() == View.VISIBLE);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatButton().getLayoutParams();
		assertEquals(0, params.x);
		assertEquals(150, params.y);

		MofangAPI.commonHandler.logout();
		// Idling runs the runOnUiThread posts that logout queued.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, floatButton().getVisibility());
		// A configuration change brings the button back.
		game.onConfigurationChanged(new Configuration());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, floatButton().getVisibility());

		SecurityManager previous = System.getSecurityManager();
		// Allows every permission, including restoring the old manager later, but turns
		// System.exit into a SecurityException whose message carries the status. The exit during
		// destroy can then be seen without ending the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		String exit = null;
		try {
			gameController.pause().stop().destroy();
		} catch (Throwable e) {
			// The exception may arrive wrapped; the loop keeps the message of the deepest
			// SecurityException in the cause chain.
			for (Throwable cause = e; cause != null; cause = cause.getCause()) {
				exit = cause instanceof SecurityException ? cause.getMessage() : exit;
			}
		} finally {
			// Restored in finally so later tests run with the previous manager, whatever destroy
			// threw.
			System.setSecurityManager(previous);
		}
		assertEquals("exit 0", exit);
		// After destroy the button has been removed from the window.
		assertNull(floatButton());
	}

	@Test
	public void gameCentreOpensFromTheFloatButtonAndCloses() throws Exception {
		startGame();
		floatButton().performClick();
		WebView page = window(WebView.class);
		// The expected address is the stored moreUrl with the install's UUID as the mac parameter.
		String url = Util.getSPString(game, "moreUrl") + "?mac=" + Util.getSPString(game, "UUID");
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
		// The \A delimiter matches only at the start of input, so next() returns the whole page,
		// which must contain HTML.
		assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("<html>"));

		// Back reaches the page's key listener
		Field listeners = View.class.getDeclaredField("mListenerInfo");
		listeners.setAccessible(true);
		Object info = listeners.get(page);
		Field onKey = info.getClass().getDeclaredField("mOnKeyListener");
		onKey.setAccessible(true);
		assertTrue(((View.OnKeyListener) onKey.get(info)).onKey(page, KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(window(WebView.class));

		floatButton().performClick();
		page = window(WebView.class);
		// A load error must close the page and show the network-error toast.
		shadowOf(page).getWebViewClient().onReceivedError(page, -2, "unreachable", url);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(window(WebView.class));
		assertEquals("网络连接错误。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unreadMessagesAreToldAfterLogin() throws Exception {
		startGame();
		// bob is created directly on the server with three unread messages waiting. After login
		// the count reaches UserCenter.messagenum and the toast follows.
		post("registerAction", "account=bob&password=secret");
		server.setUnread("bob", 3);
		logIn("bob", "secret");
		await(() -> UserCenter.messagenum == 3);
		await(() -> "您有新的消息。".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void messageTipPostsANotificationThatOpensTheLink() throws Exception {
		startGame();
		// An empty map still yields totals of 16 and 6 and exactly one notification, whose tap
		// target is the expected link.
		MessageDandle.msgTip(new HashMap());
		assertEquals(16, MessageDandle.totalMesage);
		assertEquals(6, MessageDandle.giftMesage);
		NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> notifications = shadowOf(manager).getAllNotifications();
		assertEquals(1, notifications.size());
		assertEquals("http://www.baidu.com",
				shadowOf(notifications.get(0).contentIntent).getSavedIntent().getDataString());
		await(() -> "您有新的消息。".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void queuedRequestsGoOneAtATime() throws Exception {
		startGame();
		// Marks the current request as an activation before two are queued.
		XConfig.CUR_SDKState = 20;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mac", "queued"));
		CommunicateServer.addSendRequest(server.url("sdk_open"), params);
		CommunicateServer.addSendRequest(server.url("sdk_open?second"), params);
		// The private static sending flag is read by reflection to tell when the first request has
		// finished.
		Field sending = CommunicateServer.class.getDeclaredField("sending");
		sending.setAccessible(true);
		// Each sendPendingRequest call sends one queued request. The pauses check that no second
		// request went out on its own, and a third call with an empty queue sends nothing.
		CommunicateServer.sendPendingRequest();
		await(() -> server.activations.size() == 1 && !sending.getBoolean(null));
		Thread.sleep(300);
		assertEquals(1, server.activations.size());
		CommunicateServer.sendPendingRequest();
		await(() -> server.activations.size() == 2);
		CommunicateServer.sendPendingRequest();
		Thread.sleep(300);
		assertEquals(2, server.activations.size());
		// each request's thread ends with it
		await(() -> !running("com.obdenia.sdk.SendRequestThread"));
	}

	/**
	 * Records the type and context of every submission, then calls super so the normal path still
	 * runs.
	 */
	static class RecordingSdk extends SophiaSdk {
		final List<String> types = new ArrayList<String>();
		Map<String, String> last;

		@Override
		public void submitGameData(Activity activity, String dataTypes, Map<String, String> context) {
			types.add(dataTypes);
			last = context;
			super.submitGameData(activity, dataTypes, context);
		}
	}

	/**
	 * Builds event data from alternating names and values: event("eventName", "x", "level", "12")
	 * gives {eventName=x, level=12}. An odd count throws at pairs[i + 1].
	 */
	private static IEventsHandler.EventArgs event(String... pairs) {
		Map<String, String> data = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			data.put(pairs[i], pairs[i + 1]);
		}
		return new IEventsHandler.EventArgs(data);
	}

	@Test
	public void roleDataReachesTheSdk() throws Exception {
		RecordingSdk sdk = new RecordingSdk();
		// The recorder is installed in the static sdkInstance before the game starts.
		setStatic(SophiaSdkHelper.class, "sdkInstance", sdk);
		startGame();
		MofangAPI.eventsHandler.onEnterGame("{\"roleId\":\"r9\",\"roleName\":\"阿青\",\"roleLevel\":\"3\","
				+ "\"zoneName\":\"一区\",\"unionName\":\"青帮\",\"unbindedGold\":\"50\",\"vipLevel\":\"2\"}");
		assertEquals(EventKey.ENTER_SERVER, sdk.types.get(0));
		assertEquals("r9", sdk.last.get(ParamKey.ROLE_ID));
		assertEquals("一区", sdk.last.get(ParamKey.SERVER_NAME));
		assertEquals("50", sdk.last.get(ParamKey.ROLE_MONEY));
		// The server id comes from the game, not from the JSON.
		assertEquals(game.serverId, sdk.last.get(ParamKey.SERVER_ID));

		MofangAPI.eventsHandler.onEvent(event("eventName", EventKey.LEVEL_UP, "level", "12"));
		MofangAPI.eventsHandler.onEvent(event("eventName", EventKey.CREATE_ROLE, "roleName", "阿白"));
		// The create-role submission is the third overall. Its context still carries level 12 from
		// the level-up event, together with the new name.
		assertEquals(EventKey.CREATE_ROLE, sdk.types.get(2));
		assertEquals("12", sdk.last.get(ParamKey.ROLE_LEVEL));
		assertEquals("阿白", sdk.last.get(ParamKey.ROLE_NAME));

		// JSON missing a colon is rejected, and nothing more is submitted.
		MofangAPI.eventsHandler.onEnterGame("{\"roleId\" \"r10\"}");
		assertEquals(3, sdk.types.size());
	}

	@Test
	public void exitDialogFinishesOnlyOnConfirm() throws Exception {
		startGame();
		MofangAPI.commonHandler.showExitDlg();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());

		MofangAPI.commonHandler.showExitDlg();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		startGame();
		logIn("bob", "secret");
		assertTrue(SophiaSdkHelper.isLogin());
		assertEquals(Util.getSPString(game, "account_id"), SophiaSdkHelper.getUserId());

		MofangAPI.commonHandler.logout();
		assertFalse(SophiaSdkHelper.isLogin());
		assertEquals("", SophiaSdkHelper.getUserId());
		assertFalse(DWNetPlatform.isLogin);
		assertEquals("", Util.getSPString(game, "token"));
		assertEquals("", Util.getSPString(game, "login_result"));
	}
}
