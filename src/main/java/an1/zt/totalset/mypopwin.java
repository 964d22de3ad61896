/*
 * Builds a PopupWindow lazily from the view returned by setlayout. It resizes the
 * lunqi360_layout_pop_root child through facesizedeal, then hands that child to dealotherviews.
 * This class returns null from setlayout, so getmypop returns null until a subclass supplies a
 * layout.
 */
package an1.zt.totalset;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torderio.welrizo_360sdk.R;

public class mypopwin implements mypopset {
	private PopupWindow popup = null;
	public Context context = null;

	public mypopwin(Context con) {
		context = con;
	}

	public mypopwin(Context con, Handler handler) {
	}

	public mypopwin(Context con, Handler handler, Object object) {
	}

	/**
	 * The three parameters are not read; the size comes from the layout and the scale.
	 */
	private void buildPopup(final int width, final int height,
			boolean bHasActiveAlipay) {

		if (null == popup) {
			View root = setlayout();
			if (root != null) {
				int v_width = ViewGroup.LayoutParams.WRAP_CONTENT;
				int v_height = ViewGroup.LayoutParams.WRAP_CONTENT;
				// The last argument makes the popup focusable, so it takes key and touch input.
				popup = new PopupWindow(root, v_width, v_height,true);
				View view_r = root.findViewById(R.id.lunqi360_layout_pop_root);
				popup.setTouchable(true);
				popup.setOutsideTouchable(true);
				// PopupWindow needs a background drawable for touches outside it to dismiss it.
				popup.setBackgroundDrawable(new BitmapDrawable());
				
				// The layout must contain lunqi360_layout_pop_root, or view_r is null and this
				// call throws. For example, 200x100 at scale 1.5 becomes 300x150.
				ViewGroup.LayoutParams params = view_r
						.getLayoutParams();
				int[] size = facesizedeal.getmykind().getval(params.width+","+params.height);
				params.width = size[0];
				params.height = size[1];
				view_r.setLayoutParams(params);
				dealotherviews(view_r);
			}
		}
	}

	@Override
	public void dealotherviews(View root) {
	}

	/**
	 * Builds on the first call and afterwards returns the same window. It stays null while
	 * setlayout returns null.
	 */
	public PopupWindow getmypop() {
		if (popup == null) {
			buildPopup(0, 0, true);
		}
		return popup;
	}

	@Override
	public View setlayout() {
		return null;
	}
};
