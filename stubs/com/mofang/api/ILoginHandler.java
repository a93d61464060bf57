// Stand-in for the game engine's login hooks (the engine is not rebuilt here).
package com.mofang.api;

public interface ILoginHandler {

	void onLogin(EventArgs eventArgs);

	void onLoginError(EventArgs eventArgs);

	void onLoginCompleted(EventArgs eventArgs);
}
