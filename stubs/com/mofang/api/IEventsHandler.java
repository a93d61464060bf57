// Stand-in for the game engine's game-event hooks (the engine is not rebuilt here).
package com.mofang.api;

import java.util.Map;

public interface IEventsHandler {

	void onEvent(IEventsHandler.EventArgs eventArgs);

	void onEnterGame(String extendData);

	class EventArgs extends com.mofang.api.EventArgs {

		public EventArgs(Map<String, String> data) {
			super(data);
		}
	}
}
