/*
 * Reacts to real-name check results for myservice by changing its views, ticker, timer and state
 * field. OK and UN end the check by hiding views and cancelling the ticker. REGTH starts the time
 * check, and NOONE steps through states 0 and 1. Error codes go to the service handler as message
 * what -1.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;

import android.view.View;

class ServiceRegthCallback implements mycallback_360 {
	final myservice service;

	ServiceRegthCallback(myservice service) {
		this.service = service;
	}

	@Override
	public void execute(int what, Object obj) {
		LogShow.mykind().loginfo("myservice", "execute enter errorid = "+what);
		switch (what) {
		case deal_regth.LUNQI360_REGTH_UN:
			service.hideViews();
			service.cancelTicker();
			LogShow.mykind().loginfo("myservice", "execute REGTH_UN");
			break;
		case deal_regth.LUNQI360_REGTH_OK:
			service.hideViews();
			service.cancelTicker();
			LogShow.mykind().loginfo("myservice", "execute REGTH_OK");
			break;
		case deal_regth.LUNQI360_REGTH_REGTH:
			service.state =1;
			service.startTimeCheck(true);
			break;
		case deal_regth.LUNQI360_REGTH_NOONE:
			LogShow.mykind().loginfo("myservice", "execute REGTH_ONONE");
			// State 0: the first NOONE schedules one RetryTask after checkInterval and moves to 1.
			// In state 1, a later NOONE shows the icon when showIcon allows it and restarts the
			// ticker.
			switch (service.state) {
			case 0: // 进入on none
				if(service.timer!=null){
					service.timer.schedule(new RetryTask(this), service.checkInterval);
				}
				service.state =1;
				break;
			case 1: // 已经执行了这条指令
				// 恢复计时器
				if(service.showIcon()){ //显示图标
					if (service.iconView.getVisibility() == View.INVISIBLE) {
						service.iconView.setVisibility(View.VISIBLE);
					}
				}
				service.startTicker(); 
				break;
			}
			break;
		case deal_regth.LUNQI360_REGTH_NULL:
		case deal_regth.LUNQI360_REGTH_JSONERROR:
		case deal_login.LUNQI360_LOGIN_NETERR0:
		case deal_login.LUNQI360_LOGIN_UNKNOWNERROR:
			// arg1 1 marks the null, JSON, network and unknown errors, every other unlisted code
			// is sent with arg1 0, and obj goes along as the message object.
			service.handler.obtainMessage(-1,1,0,obj).sendToTarget();
			break;
		default:
			service.handler.obtainMessage(-1,0,0,obj).sendToTarget();
			break;
		}
	}

	@Override
	public void execute(int[] what, Object obj) {
		
	}

}
