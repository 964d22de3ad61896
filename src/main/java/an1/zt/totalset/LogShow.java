/*
 * Gates Android info logging behind one process-wide flag: mykind lazily makes the shared
 * instance, putpd sets the flag, and loginfo checks it on every call.
 */
package an1.zt.totalset;

import android.util.Log;

/**
 * The one logger. putpd switches it off or on; while off, loginfo writes nothing.
 */
public class LogShow {
	private static LogShow instance = null;
	private boolean pd = true;

	public static LogShow mykind() {
		if (instance == null) {
			instance = new LogShow();
		}
		return instance;
	}

	public void putpd(boolean pd) {
		this.pd = pd;
	}

	public void loginfo(String tag, String msg) {
		if (pd) {
			// String.valueOf turns a null msg into the text "null" before it reaches Log.i.
			Log.i(tag, String.valueOf(msg));
		}
	}
}
