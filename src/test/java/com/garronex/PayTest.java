/*
 * Runs the game's pay path end to end against the local DWServer. The player logs in through the
 * login screen. Then either the engine's pay hook or the single-player pay call starts a pay
 * activity. The tests check the order the server recorded and the HTML page that the activity's
 * WebView was told to load. SdkTestBase resets the SDK and starts a server before each test, so
 * `startGame` must come before `logIn`, and `logIn` before `pay`.
 */
package com.garronex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mofang.api.EventArgs;
import com.mofang.api.MofangAPI;
import com.obdenia.sdk.DWNetPlatform;
import com.obdenia.sdk.Order;
import com.obdenia.sdk.activity.DanjiActivity;
import com.obdenia.sdk.activity.PayActivity;
import com.obdenia.sdk.util.Util;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends SdkTestBase {

	private static void pay() {
		Map<String, String> recharge = new HashMap<String, String>();
		recharge.put("amount", "6");
		recharge.put("refId", "gold60");
		recharge.put("productName", "60元宝");
		MofangAPI.payHandler.onPay(new EventArgs(recharge));
		// Runs the tasks queued on the main looper, so that whatever `onPay` queued there (a toast
		// or an activity start) has happened before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String payPage(Activity pay) throws Exception {
		// The first child of the content view is taken as the WebView; a different layout would
		// throw ClassCastException here.
		WebView page = (WebView) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf(page).getLastLoadedUrl();
		// Fetches the last loaded URL from the server again. The server builds the page from the
		// request parameters, so the URL itself must carry the order's title, money and cporderid.
		// The "\\A" delimiter makes Scanner return the whole body as one token.
		return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void paySendsTheGamesOrderAndShowsItsUnpaidPage() throws Exception {
		startGame();
		logIn("bob", "secret");
		pay();
		Activity pay = launchStarted(game);
		assertEquals(PayActivity.class, pay.getClass());
		// The order reaches the server asynchronously, so `await` idles the looper and polls until
		// exactly one order is recorded, failing after ten seconds.
		await(() -> server.orders.size() == 1);

		Map<String, String> order = server.orders.get(0);
		assertEquals("60元宝", order.get("title"));
		// The amount "6" reaches the server as "6.0", formatted as a float.
		assertEquals("6.0", order.get("money"));
		// The engine's `createOrder` builds the id as serverId, "_", time and a counter, so with
		// serverId "1" it starts with "1_".
		assertTrue(order.get("cporderid").startsWith(game.serverId + "_"));
		// The server accepts the order only when its token maps to this account id, which the SDK
		// saved at login.
		assertEquals(Util.getSPString(game, "account_id"), order.get("accountid"));
		assertEquals("1001", order.get("appid"));
		assertEquals("7", order.get("channel_id"));
		assertEquals("1", order.get("server_id"));
		String page = payPage(pay);
		assertTrue(page, page.contains(order.get("cporderid")) && page.contains("60元宝") && page.contains("未支付"));
	}

	@Test
	public void payWithoutLoginOpensNothing() throws Exception {
		startGame();
		pay();
		// Without a login, the SDK only shows this toast and starts no activity.
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void singlePlayerPaySendsTheOrderToo() throws Exception {
		startGame();
		logIn("bob", "secret");
		Order order = new Order();
		order.setTitle("关卡");
		order.setCpOrderId("danji-1");
		order.setMoney(1.0f);
		order.setCpInfo("关卡");
		// `pay_danji` skips the engine's order step, so the game's own cporderid "danji-1" reaches
		// the server unchanged.
		DWNetPlatform.getInstance().pay_danji(game, order, null);
		Activity pay = launchStarted(game);
		assertEquals(DanjiActivity.class, pay.getClass());
		await(() -> server.orders.size() == 1);
		assertEquals("danji-1", server.orders.get(0).get("cporderid"));
		assertTrue(payPage(pay).contains("danji-1"));
	}
}
