/*
 * Contract for a popup: supply the root view, then adjust its children.
 */
package an1.zt.totalset;

import android.view.View;

public interface mypopset {

	View setlayout();

	void dealotherviews(View root);

}
