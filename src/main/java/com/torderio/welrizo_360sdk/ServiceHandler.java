/*
 * Carries work from timer threads to the thread whose Looper was current when the handler was
 * built, where the service's views are changed. Message what selects the action: -1 shows a toast
 * with obj as text and arg1 as duration. 0 runs the anti-addiction query with obj as the access
 * token. 1 sets view visibility by arg1, and 2 restarts the ticker.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;
import an1.zt.totalset.keepkeyword;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class ServiceHandler extends Handler {
	final myservice service;

	ServiceHandler(myservice service) {
		super();
		this.service = service;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case -1:
			Toast.makeText(service, (String) msg.obj, msg.arg1).show();
			break;
		case 0:
			service.regthHelper.doSdkAntiAddictionQuery(keepkeyword.welrizo360_userid,
					(String) msg.obj);
			LogShow.mykind()
			.loginfo(
					"myservice",
					"har userid = "+keepkeyword.welrizo360_userid+";accessToken = "+msg.obj
			);
			break;
		case 1:
			// arg1 0 hides both views, 1 shows both, 2 shows only the pop and 3 only the icon. 4
			// restores the visibilities ServiceCheckTask saved, and 5 reveals an invisible icon
			// when showIcon allows it.
			switch (msg.arg1) {
			case 0:
				// 消失所有
				if(service.popView != null){
					service.popView.setVisibility(View.INVISIBLE);
				}
				if(service.iconView != null){
					service.iconView.setVisibility(View.INVISIBLE);
				}
				break;
			case 1:
				// 显示所有
				if(service.popView != null)
					service.popView.setVisibility(View.VISIBLE);
				if(service.iconView != null)
					service.iconView.setVisibility(View.VISIBLE);
				break;
			case 2:
				// 只显示pop
				if(service.popView != null)
					service.popView.setVisibility(View.VISIBLE);
				if(service.iconView != null)
					service.iconView.setVisibility(View.INVISIBLE);
				break;
			case 3:
				// 只显示icon
				if(service.popView != null)
					service.popView.setVisibility(View.INVISIBLE);
				if(service.iconView != null)
					service.iconView.setVisibility(View.VISIBLE);
				break;
			case 4:
				// hide之后重新显示
				if(service.popView != null)
					if(service.savedPopVisibility!=-1)
						service.popView.setVisibility(service.savedPopVisibility);
				if(service.iconView != null)
					if(service.savedIconVisibility!=-1)
						service.iconView.setVisibility(service.savedIconVisibility);
				break;
			case 5:// 恢复时显示icon
				if(service.showIcon()){
					if (service.iconView.getVisibility() == View.INVISIBLE) {
						service.iconView.setVisibility(View.VISIBLE);
					}
				}
				break;
			}
			break;
		case 2:
			service.startTicker();
			break;
		}

	}

}
