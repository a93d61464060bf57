// Stand-in for the game engine's event arguments (the engine is not rebuilt here).
package com.mofang.api;

import java.util.HashMap;
import java.util.Map;

public class EventArgs {

	private final Map<String, String> data;

	public EventArgs(Map<String, String> data) {
		this.data = new HashMap<String, String>(data);
	}

	public String getEventData(String key) {
		return data.get(key);
	}
}
