/*
 * Handles a dialog button click by opening the Error_WEB screen from the stored activity and then
 * closing the dialog. The owner reference is kept but not read here.
 */
package an1.zt.totalset;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class DialogRedirectListener implements DialogInterface.OnClickListener {

	private final Activity activity;
	final showdialog owner;

	DialogRedirectListener(showdialog showdialog, Activity activity) {
		this.owner = showdialog;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		Intent intent = new Intent(activity, Error_WEB.class);
		// The new screen is started before the dialog is closed, so the activity is still valid
		// when startActivity runs.
		activity.startActivity(intent);
		dialogInterface.dismiss();
		dialogInterface.cancel();
	}
}
