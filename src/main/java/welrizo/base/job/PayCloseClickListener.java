/*
 * Closes the payment screen by calling closeActivity on the owning activity when its view is
 * clicked.
 */
package welrizo.base.job;

import android.view.View;

class PayCloseClickListener implements View.OnClickListener {
	final PayForAct_MOL_ST activity;

	PayCloseClickListener(PayForAct_MOL_ST activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.closeActivity();
	}
}
