/*
 * Routes messages from any thread to methods of one MyListBuildActivity on the handler's looper.
 * msg.what picks the method, and arg1, arg2 and obj carry its arguments.
 */
package an1.zt.totalset;

import android.os.Handler;
import android.os.Message;

import welrizo.base.job.MyListBuildActivity;

public class mainhandler extends Handler {
	MyListBuildActivity activity;

	public mainhandler(MyListBuildActivity acy) {
		activity = acy;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showface();
			break;
		case 1:
			activity.dealwithact(msg.obj);
			break;
		case 2:
			activity.dealwithotheract(msg.arg1, msg.obj);
			break;
		case 3:
			activity.getclickdata(msg.arg1, msg.obj);
			break;
		case 4:
			// Code 4 needs an int[] with at least two entries in obj.
			int[] tmp = (int[]) msg.obj;
			activity.myshowdialog(tmp[0], tmp[1]);
			break;
		case 5:
			activity.ProgressBarshow(msg.arg1);
			break;
		case 6:
			activity.showerall(msg.arg1, msg.obj);
			break;
		case 7:
			activity.myshowdialog_error();
			break;
		case 8:
			activity.toast_string(msg.arg1, (String) msg.obj);
			break;
		case 9:
			// Code 9 needs a String[] with at least two entries in obj.
			String[] msgs = (String[]) msg.obj;
			activity.myshowdialog_string(msgs[0], msgs[1]);
			break;
		case 10:
			// Code 10 also passes what itself, which is always 10 here.
			activity.dealmore(msg.what, msg.arg1, msg.arg2, msg.obj);
			break;
		}
	}
}
