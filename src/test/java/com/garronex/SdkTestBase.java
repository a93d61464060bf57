package com.garronex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garronex.User.SophiaSdkInitListener;
import com.garronex.marpg.Gardenia_Game_Activity;
import com.mofang.api.EventArgs;
import com.mofang.api.MofangAPI;
import com.obdenia.sdk.CommunicateServer;
import com.obdenia.sdk.DWNetPlatform;
import com.obdenia.sdk.activity.LoginActivity;
import com.obdenia.sdk.http.RunThread;
import com.obdenia.sdk.util.Util;
import com.obdenia.sdk.util.XConfig;
import com.obdenia.server.DWServer;
import com.obdenia.usercenter.UserCenter;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Starts the DW server stand-in, points the SDK at it, and resets the SDK's static state. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

	protected DWServer server;
	protected ActivityController<Gardenia_Game_Activity> gameController;
	protected Gardenia_Game_Activity game;
	/** what the init listener heard: "success", "fail:<code>:<message>", or null */
	protected volatile String initResult;

	@Before
	public void startServer() throws Exception {
		setStatic(SophiaSdkHelper.class, "sdkInstance", null);
		setStatic(SophiaSdk.class, "isInit", false);
		setStatic(DWNetPlatform.class, "instance", null);
		setStatic(DWNetPlatform.class, "webView", null);
		setStatic(RunThread.class, "instance", null);
		setStatic(CommunicateServer.class, "sending", false);
		setStatic(Util.class, "progressDialog", null);
		DWNetPlatform.dwCallback = null;
		DWNetPlatform.runThread = null;
		DWNetPlatform.isLogin = false;
		DWNetPlatform.order = null;
		XConfig.CUR_SDKState = -1;
		UserCenter.messagenum = 0;
		LoginActivity.isSendCode = false;
		MofangAPI.getLoginDelegate().params = null;
		server = DWServer.start();
		System.setProperty("dw.setting.url", server.settingUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** launches the game's activity, its init listener recording the result, without waiting */
	protected Gardenia_Game_Activity launchGame() throws Exception {
		ActivityController<Gardenia_Game_Activity> controller = gameController = Robolectric
				.buildActivity(Gardenia_Game_Activity.class);
		Field listener = Gardenia_Game_Activity.class.getDeclaredField("initListener");
		listener.setAccessible(true);
		listener.set(controller.get(), new SophiaSdkInitListener() {
			@Override
			public void onInitSuccess() {
				initResult = "success";
			}

			@Override
			public void onInitFail(int code, String msg) {
				initResult = "fail:" + code + ":" + msg;
			}
		});
		game = controller.setup().get();
		return game;
	}

	/** launches the game and waits until the SDK reports init */
	protected Gardenia_Game_Activity startGame() throws Exception {
		launchGame();
		await(() -> initResult != null);
		return game;
	}

	/** runs the main looper until the condition holds, for up to ten seconds */
	protected static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** builds the activity that the given one started last, as Android would */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T launchStarted(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			fail("no activity started");
		}
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** the engine asks the game to log in; the login screen opens */
	protected LoginActivity openLoginScreen() throws Exception {
		MofangAPI.loginHandler.onLogin(new EventArgs(Collections.<String, String>emptyMap()));
		shadowOf(Looper.getMainLooper()).idle();
		return launchStarted(game);
	}

	/** logs the player in as a new account through the login screen, as the game does */
	protected LoginActivity logIn(String account, String password) throws Exception {
		post("registerAction", "account=" + account + "&password=" + password);
		LoginActivity login = openLoginScreen();
		LoginActivity.edit_username.setText(account);
		setPassword(login, password);
		click(login, "登录");
		// the login answer is handled to its end: the game got the login, then the account was saved first
		await(() -> MofangAPI.getLoginDelegate().params != null && UserCenter.isHave(account) == 0);
		return login;
	}

	protected static void setPassword(LoginActivity login, String password) throws Exception {
		Field field = LoginActivity.class.getDeclaredField("edit_password");
		field.setAccessible(true);
		((android.widget.EditText) field.get(login)).setText(password);
	}

	protected static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** the window of the given kind over the game, or null when there is none */
	protected <T extends View> T window(Class<T> type) {
		ShadowWindowManagerImpl windows = Shadow.extract(game.getWindowManager());
		for (View view : windows.getViews()) {
			if (type.isInstance(view)) {
				return type.cast(view);
			}
		}
		return null;
	}

	/** the float button over the game, or null when there is none */
	protected View floatButton() {
		return window(android.widget.Button.class);
	}

	/** whether a live thread is running code of the named class */
	protected static boolean running(String className) {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals(className)) {
					return true;
				}
			}
		}
		return false;
	}

	/** what the stand-in answers to a request sent to one of its addresses */
	protected String post(String path, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(server.url(path)).openConnection();
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		InputStream in = connection.getInputStream();
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}
}
