// Stand-in for the game engine shell's configuration (the engine is not rebuilt here): no channel
// properties are packed, and every other key answers its default.
package com.morningglory.shell;

public class Config {

	private static Config instance = null;

	public String QD_Property1 = "";
	public String QD_Property2 = "";

	public static Config instance() {
		if (instance == null) {
			instance = new Config();
		}
		return instance;
	}

	public String getString(String key, String defaultValue) {
		return defaultValue;
	}
}
