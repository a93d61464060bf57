// Stand-in for the game engine shell's base activity (the engine is a host program, not rebuilt
// here): just the fields and steps that Gardenia_Game_Activity uses.
package com.morningglory.shell;

import android.app.Activity;

import com.mofang.api.EventArgs;
import com.morningglory.shell.utils.Log;

public abstract class BaseActivity extends Activity {

	// the game server the player picked; numeric, as the pay path reads it
	public String serverId = "1";
	// the player's identity on the game server
	public String identityId = "";

	private static int orderCount = 0;

	public void handleLoginCompleted(EventArgs args) {
		Log.i("BaseActivity", "login completed");
	}

	// the engine's order step: it makes an order id, then hands the order to the game's pay path
	public void createOrder(EventArgs args) {
		String orderId = serverId + "_" + System.currentTimeMillis() + "_" + (++orderCount);
		sdkRecharge(args, orderId, createMD5(args));
	}

	public abstract void sdkRecharge(EventArgs rechargeArgs, String orderID, String signed);

	public abstract String createMD5(EventArgs arg);
}
