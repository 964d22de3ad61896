/*
 * Builds an AlertDialog with a title, a message and an OK button, from string resources or plain
 * strings. It shows the dialog only while totlejob.isshowdialog is true, and otherwise drops it
 * unshown. Every constructor both builds and shows, so creating the object is the whole call.
 */
package an1.zt.totalset;

import android.app.Activity;
import android.app.AlertDialog;

import com.torderio.welrizo_360sdk.R;

/**
 * A message dialog with an OK button, shown only while totlejob.isshowdialog is true. The
 * four-argument form adds a "go" button that opens Error_WEB.
 */
public class showdialog {

	public showdialog(Activity activity, int titleRes, int msgRes) {
		show(build(activity, activity.getString(titleRes), activity.getString(msgRes)));
	}

	public showdialog(Activity activity, String title, String message) {
		show(build(activity, title, message));
	}

	public showdialog(Activity activity, int titleRes, int msgRes, int kind) {
		AlertDialog.Builder builder = build(activity, activity.getString(titleRes), activity.getString(msgRes));
		// DialogRedirectListener receives this object and the activity; the value of kind is never
		// read, and it only selects this constructor.
		builder.setNegativeButton(R.string.an1_dialog_go, new DialogRedirectListener(this, activity));
		show(builder);
	}

	private AlertDialog.Builder build(Activity activity, String title, String message) {
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.Ensure, null);
	}

	private void show(AlertDialog.Builder builder) {
		if (totlejob.isshowdialog) {
			builder.show();
		}
	}
}
