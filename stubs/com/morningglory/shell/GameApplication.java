// Stand-in for the game engine shell's application holder (the engine is not rebuilt here).
package com.morningglory.shell;

import android.app.Application;

public class GameApplication {

	public static Application applicationInstance = null;

	public static void setApplicationInstance(Application application) {
		applicationInstance = application;
	}
}
