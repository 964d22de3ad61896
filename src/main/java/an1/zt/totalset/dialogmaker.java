/*
 * Wraps a Dialog whose inflated layout holds a progress bar, with helpers to show it, update it,
 * hide it and tear it down. mycancel releases the dialog, view and bar. After mycancel, only the
 * methods that check for null can still be called.
 */
package an1.zt.totalset;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import com.torderio.welrizo_360sdk.R;

public class dialogmaker {
	private ProgressBar progressBar;
	View view;
	Dialog dialog;

	public dialogmaker(Activity act, boolean isclass) {
		if (isclass) {
			// isclass chooses between two layouts. Each must contain an1_pop_progressBar1, or
			// progressBar is null and addnums does nothing.
			view = View.inflate(act, R.layout.an1_popwindow_y, null);
		} else {
			view = View.inflate(act, R.layout.an1_popwindow, null);
		}
		progressBar = (ProgressBar) view
				.findViewById(R.id.an1_pop_progressBar1);
		dialog = new Dialog(act, R.style.an1_mydialog);
		dialog.setContentView(view);
	}

	public void addnums(int i) {
		// Progress is set only while the dialog is showing; the null check runs first and
		// short-circuits.
		if (progressBar != null && dialog.isShowing()) {
			progressBar.setProgress(i);
		}
	}

	/**
	 * Dismisses if the dialog is showing, cancels it, then drops all references. After this the
	 * maker cannot be shown again.
	 */
	public void mycancel() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog.cancel();
		}
		dialog = null;
		view = null;
		progressBar = null;
	}

	public void mydismiss() {
		// There is no null check here, so this may only be called before mycancel.
		dialog.dismiss();
	}

	public void mydismiss_booolean() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void myshow() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
}
