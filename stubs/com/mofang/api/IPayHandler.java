// Stand-in for the game engine's pay hooks (the engine is not rebuilt here).
package com.mofang.api;

public interface IPayHandler {

	void sdkRecharge(EventArgs rechargeArgs, String orderID, String signed);

	String createMD5(EventArgs arg);

	void onPay(EventArgs arg);
}
