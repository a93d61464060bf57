// Stand-in for the game engine shell's login screen (the engine is not rebuilt here): it notes
// that the game went back to its login, and whether it asked to log in again.
package com.morningglory.shell;

import com.morningglory.shell.utils.Log;

public class GardeniaLogin {

	public static void sdkLogout(boolean reLogin) {
		Log.i("GardeniaLogin", "sdkLogout reLogin=" + reLogin);
	}
}
