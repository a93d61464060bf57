// Stand-in for the game engine's API (the engine is not rebuilt here): it keeps the handlers the
// game hands it, the login the game hands on, and whether the wait view shows, so a run can read them.
package com.mofang.api;

import java.util.List;

import org.apache.http.NameValuePair;

public class MofangAPI {

	public static ILoginHandler loginHandler;
	public static ICommonHandler commonHandler;
	public static IEventsHandler eventsHandler;
	public static IPayHandler payHandler;

	private static final LoginDelegate loginDelegate = new LoginDelegate();
	private static final CommonDelegate commonDelegate = new CommonDelegate();

	public static void setLoginHandler(ILoginHandler handler) {
		loginHandler = handler;
	}

	public static void setCommonHandler(ICommonHandler handler) {
		commonHandler = handler;
	}

	public static void setEventsHandler(IEventsHandler handler) {
		eventsHandler = handler;
	}

	public static void setPayHandler(IPayHandler handler) {
		payHandler = handler;
	}

	public static LoginDelegate getLoginDelegate() {
		return loginDelegate;
	}

	public static CommonDelegate getCommonDelegate() {
		return commonDelegate;
	}

	public static class LoginDelegate {
		// what the game handed on for the engine to log in to the game server with
		public List<NameValuePair> params;

		public void login(List<NameValuePair> params) {
			this.params = params;
		}
	}

	public static class CommonDelegate {
		public boolean waitViewShown = false;

		public void showWaitView(int type) {
			waitViewShown = true;
		}

		public void hideWaitView() {
			waitViewShown = false;
		}
	}
}
