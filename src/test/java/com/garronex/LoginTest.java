/*
 * Robolectric tests for the SDK login screen against the test server. They cover a successful
 * login and what the game receives, login errors and timeouts, registering with a suggested name
 * and a code, refused registrations, the saved-account list, and auto login. param reads the login
 * parameters handed to the engine. gameLoginFailures counts the game's fallbacks to its own login
 * through its log tag.
 */
package com.garronex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.gardenia.util.MD5;
import com.mofang.api.EventArgs;
import com.mofang.api.MofangAPI;
import com.obdenia.sdk.DWNetPlatform;
import com.obdenia.sdk.activity.LoginActivity;
import com.obdenia.sdk.util.Util;
import com.obdenia.sdk.util.XConfig;
import com.obdenia.usercenter.UserCenter;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestBase {

	/**
	 * Returns the value of the first pair with that name, or null. The delegate's params must
	 * already be set, or iterating them fails.
	 */
	private static String param(String name) {
		for (NameValuePair pair : MofangAPI.getLoginDelegate().params) {
			if (pair.getName().equals(name)) {
				return pair.getValue();
			}
		}
		return null;
	}

	/** the times the game went back to its login after the SDK's login failed */
	private static int gameLoginFailures() {
		return ShadowLog.getLogsForTag("GardeniaLogin").size();
	}

	@Test
	public void loginHandsTheAccountToTheGame() throws Exception {
		startGame();
		LoginActivity login = logIn("bob", "secret");

		assertEquals("bob，欢迎您回来。", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
		String accountId = Util.getSPString(game, "account_id");
		assertEquals(accountId, new JSONObject(Util.getSPString(game, "login_result")).getString("account_id"));
		assertEquals(accountId, param("uid"));
		assertEquals(Util.getSPString(game, "token"), param("token"));
		assertEquals(MD5.digest(accountId + "SECRET_KEY_PLACEHOLDER"), param("sign"));
		// The account just used goes to slot 0 of the saved list.
		assertEquals("bob", UserCenter.userAccounts[0]);
		assertTrue(SophiaSdkHelper.isLogin());
		assertEquals(accountId, SophiaSdkHelper.getUserId());
		await(() -> floatButton().getVisibility() == View.VISIBLE);
	}

	@Test
	public void loginErrorsKeepTheScreen() throws Exception {
		startGame();
		post("registerAction", "account=bob&password=secret");
		LoginActivity login = openLoginScreen();

		// With only a username, saveInput refuses, and CUR_SDKState still at -1 shows that no
		// request began.
		LoginActivity.edit_username.setText("bob");
		click(login, "登录");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入账号和密码。", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, XConfig.CUR_SDKState);

		setPassword(login, "wrong");
		click(login, "登录");
		// A wrong password keeps the screen open and counts one game-login fallback.
		await(() -> "账号或密码错误。".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertFalse(DWNetPlatform.isLogin);
		assertEquals("", Util.getSPString(game, "account_id"));
		await(() -> gameLoginFailures() == 1);

		// an answer that is not the server's JSON ends the wait, and the game hears of it
		Util.setSPString(game, "loginAction", server.url("moreUrl"));
		click(login, "登录");
		await(() -> gameLoginFailures() == 2 && !ShadowDialog.getLatestDialog().isShowing());

		// a server that never answers: after ten seconds the player is told, the wait ends and the game hears of it
		ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// Port 0 picks a free loopback port. The socket is never accepted from or read, so the
		// login request hangs on it.
		Util.setSPString(game, "loginAction", "http://127.0.0.1:" + silent.getLocalPort() + "/");
		click(login, "登录");
		Thread.sleep(10000);
		await(() -> "连接超时,请检查网络后重试！".equals(ShadowToast.getTextOfLatestToast()) && gameLoginFailures() == 3
				&& !ShadowDialog.getLatestDialog().isShowing() && !running("com.obdenia.sdk.TimeoutTask"));
		silent.close();

		// the engine reports a failed game login: the wait view shows and the screen opens again
		MofangAPI.loginHandler.onLoginError(new EventArgs(Collections.<String, String>emptyMap()));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MofangAPI.getCommonDelegate().waitViewShown);
		assertEquals(LoginActivity.class, launchStarted(game).getClass());
	}

	@Test
	public void registerTakesTheSuggestedNameAndLogsIn() throws Exception {
		startGame();
		LoginActivity login = openLoginScreen();
		click(login, "注册");
		await(() -> LoginActivity.edit_username.getText().length() > 0);
		String name = LoginActivity.edit_username.getText().toString();
		setPassword(login, "secret");
		LoginActivity.register_SendCode.setChecked(true);
		await(() -> LoginActivity.isSendCode);
		click(login, "注册");
		await(() -> MofangAPI.getLoginDelegate().params != null);

		assertEquals(name + "，注册成功。", ShadowToast.getTextOfLatestToast());
		assertEquals(name, UserCenter.userAccounts[0]);
		assertEquals(Util.getSPString(game, "account_id"), param("uid"));
		// Registering also sends one activation carrying the install's UUID as mac.
		await(() -> server.activations.size() == 1);
		assertEquals(Util.getSPString(game, "UUID"), server.activations.get(0).get("mac"));
	}

	@Test
	public void registerRefusalsShowTheServersWord() throws Exception {
		// bob already exists, so the code request is refused: the box unchecks itself, the
		// server's message is toasted, and isSendCode stays false.
		startGame();
		post("registerAction", "account=bob&password=secret");
		LoginActivity login = openLoginScreen();
		click(login, "注册");
		await(() -> LoginActivity.edit_username.getText().length() > 0);

		LoginActivity.edit_username.setText("bob");
		LoginActivity.register_SendCode.setChecked(true);
		await(() -> !LoginActivity.register_SendCode.isChecked());
		assertEquals("该账号已被注册。", ShadowToast.getTextOfLatestToast());
		assertFalse(LoginActivity.isSendCode);

		setPassword(login, "other");
		// Cleared so the await sees a fresh toast from the register attempt, not the identical one
		// from the code request.
		ShadowToast.reset();
		click(login, "注册");
		await(() -> "该账号已被注册。".equals(ShadowToast.getTextOfLatestToast()) && !DWNetPlatform.isLogin
				&& Util.getSPString(game, "account_id").equals("") && UserCenter.getUserAccountNum() == 0);
		assertFalse(login.isFinishing());
	}

	@Test
	public void savedAccountsAreKeptPickedAndDeleted() throws Exception {
		startGame();
		// Five names are saved first.
		for (String name : new String[] { "jimbob", "ann", "cat", "dan", "eve" }) {
			UserCenter.addAccount(name, name + "-pw");
		}
		// a name that ends another saved name is an account of its own
		assertEquals(-1, UserCenter.isHave("bob"));
		assertEquals("", UserCenter.getpw("bob"));
		// Saving bob as the first account keeps the count at 5 and leaves jimbob no longer found.
		UserCenter.setFirstAccount("bob", "bob-pw");
		assertEquals(5, UserCenter.getUserAccountNum());
		assertEquals(-1, UserCenter.isHave("jimbob"));
		// a saved account that logs in with a new password keeps the new one
		UserCenter.setFirstAccount("cat", "cat-new");

		// kept across restarts
		UserCenter.userAccounts[0] = "";
		// Blanking slot 0 in memory and then reloading shows that the list, with cat first, comes
		// back from storage.
		UserCenter.setUserAccounts();
		LoginActivity login = openLoginScreen();
		assertEquals("cat", LoginActivity.edit_username.getText().toString());
		assertEquals("cat-new", UserCenter.getpw("cat"));

		Field field = LoginActivity.class.getDeclaredField("accountList");
		field.setAccessible(true);
		ListView list = (ListView) field.get(login);
		// Measuring and laying out gives the list its rows before the simulated item click.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 1000);
		shadowOf(list).performItemClick(2);
		assertEquals(UserCenter.userAccounts[2], LoginActivity.edit_username.getText().toString());
		// The snapshot is taken before deletion, since removal shifts later entries up.
		List<String> before = java.util.Arrays.asList(UserCenter.userAccounts.clone());

		// Row 1 is built straight from the adapter, and child 1 is its delete icon. Its click
		// sends message 2 to the main-thread handler, hence the idle.
		View row = list.getAdapter().getView(1, null, list);
		((android.view.ViewGroup) row).getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, UserCenter.getUserAccountNum());
		assertEquals(-1, UserCenter.isHave(before.get(1)));
		UserCenter.setUserAccounts();
		// After reload, the old slot 2 sits in slot 1 and slot 4 is empty.
		assertEquals(before.get(2), UserCenter.userAccounts[1]);
		assertEquals("", UserCenter.userAccounts[4]);
	}

	@Test
	public void autoLoginRestoresTheSessionOrOpensTheLoginScreen() throws Exception {
		startGame();
		// With no stored session, autoLogin opens the login screen.
		DWNetPlatform.getInstance().autoLogin(game, null);
		await(() -> shadowOf(game).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		logIn("bob", "secret");
		String token = Util.getSPString(game, "token");
		// With a logged-in account but the token cleared, autoLogin restores the same token and
		// opens no screen.
		Util.setSPString(game, "token", "");
		DWNetPlatform.getInstance().autoLogin(game, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(token, Util.getSPString(game, "token"));
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
