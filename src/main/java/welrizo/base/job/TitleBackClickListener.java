/*
 * Finishes the owning list screen through thisout when the title button is clicked.
 */
package welrizo.base.job;

import android.view.View;

 class TitleBackClickListener implements View.OnClickListener {
	final MyListBuildActivity activity;

	TitleBackClickListener(MyListBuildActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.thisout();
	}
}
