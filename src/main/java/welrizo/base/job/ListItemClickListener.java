/*
 * Records a tapped list row as the adapter's selected position, then invalidates the adapter so
 * the ListView redraws with the new selection.
 */
package welrizo.base.job;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final MyListBuildActivity activity;

	ListItemClickListener(MyListBuildActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView parent, View view,int position,
			long id) {
		activity.adapter.setSelectedPosition(position);
		activity.adapter.notifyDataSetInvalidated();
	}
}
