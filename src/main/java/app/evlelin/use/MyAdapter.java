/*
 * Fills a list from a HashMap keyed by totlejob.namekey plus the row index, using the
 * an1_listshow_n row layout. One row can be marked selected and is styled differently. A tap on a
 * row's button sends message 3 with that row's item to the handler.
 */
package app.evlelin.use;

import an1.zt.totalset.totlejob;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.welrizo_360sdk.R;

import java.util.HashMap;

public class MyAdapter extends BaseAdapter {
	/**
	 * This constructor leaves context, handler and mData all null.
	 */
	public MyAdapter(Context context, Handler mainhandler, Object object) {

	}

	public MyAdapter(Context context, Handler mainhandler, HashMap mData) {
		this.context = context;
		this.handler = mainhandler;
		this.mData = mData;
	}

	/**
	 * -1 means no row is selected.
	 */
	protected int selectedPosition = -1;
	protected Context context = null;
	protected HashMap mData = null;
	protected Handler handler = null;

	@Override
	public int getCount() {
		// The count is the map size, so the keys must run from namekey+0 to namekey+(size-1) with
		// no gaps.
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null; rows are reached by key, not through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Reused row views keep their holder in the tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.an1_listshow_n, null);
			holder.img = (ImageView) convertView.findViewById(R.id.an1_itemimg);
			holder.imgbg = (ImageView) convertView
					.findViewById(R.id.an1_itemimgbg);
			holder.info = (TextView) convertView.findViewById(R.id.an1_itemtxt2);
			holder.viewBtn = (Button) convertView
					.findViewById(R.id.an1_itembut);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The map value must be a beanzfb, and a missing key gives null, which throws on the next
		// line.
		beanzfb tmp = (beanzfb) mData.get(totlejob.namekey + position);
		holder.info.setText(tmp.showword);
		// A new listener is set on every bind, so a reused view's button points at its current
		// row.
		holder.viewBtn.setOnClickListener(new myOnClickListener(totlejob.namekey+ position));
		// The selected row gets light text and an enabled, focusable button. Other rows get dark
		// text and a button that is not focusable.
		if (selectedPosition == position) {
			holder.img.setSelected(true);
			holder.imgbg.setSelected(true);
			holder.viewBtn.setSelected(true);
			holder.info.setTextColor(Color.argb(0x88, 0xff, 0xff, 0xff));
			holder.viewBtn.setTextColor(Color.argb(0xff, 0, 0, 0));
			holder.viewBtn.setEnabled(true);
			holder.viewBtn.setFocusable(true);

		} else {
			holder.img.setSelected(false);
			holder.imgbg.setSelected(false);
			holder.viewBtn.setSelected(false);
			holder.info.setTextColor(Color.argb(0x88, 0, 0, 0));
			holder.viewBtn.setTextColor(Color.argb(0xff, 0xff, 0xff, 0xff));
			holder.viewBtn.setFocusable(false);
		}

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	/**
	 * This only stores the index. Rows restyle after the caller triggers a rebind, for example
	 * with notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	static class ViewHolder {
		ImageView img;
		ImageView imgbg;
		TextView info;
		Button viewBtn;
	}

	/**
	 * A row's button: hands the row's item to the screen as message 3.
	 */
	class myOnClickListener implements View.OnClickListener {
		private final String key;

		myOnClickListener(String key) {
			this.key = key;
		}

		@Override
		public void onClick(View v) {
			// The item is looked up when the button is clicked, not when the row is bound. arg1 is
			// left at 0.
			handler.obtainMessage(3, mData.get(key)).sendToTarget();
		}
	}

}
