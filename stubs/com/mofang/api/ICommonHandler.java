// Stand-in for the game engine's common hooks (the engine is not rebuilt here).
package com.mofang.api;

public interface ICommonHandler {

	void onExit(EventArgs arg);

	void showExitDlg();

	void showUserCenter();

	void logout();

	boolean isCustomAppUpdate();

	void customAppUpdate(String appName, String appDescription, boolean bIsForce);

	void onPlatformInit();

	boolean isNeedPlatformInit();
}
