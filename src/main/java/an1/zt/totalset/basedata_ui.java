/*
 * Forwards the screen width and height to facesizedeal's shared instance, through a lazily created
 * singleton of its own.
 */
package an1.zt.totalset;

import android.app.Activity;

/**
 * Takes the screen size for the shared popup scale.
 */
public class basedata_ui {
	private static basedata_ui instance = null;

	public static basedata_ui mykind() {
		if (instance == null) {
			instance = new basedata_ui();
		}
		return instance;
	}

	public void putin(Activity activity, int width, int height) {
		facesizedeal.getmykind().putin(width, height);
	}
}
