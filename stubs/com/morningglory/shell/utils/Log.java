// Stand-in for the game engine shell's logger (the engine is not rebuilt here): Android's log.
package com.morningglory.shell.utils;

public class Log {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
