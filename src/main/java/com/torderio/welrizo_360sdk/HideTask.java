/*
 * Periodic timer task that waits until the app's own activity is on top again. Then it either
 * resets the service when isOverdue reports the time is up (state 0, a 30-minute interval, all
 * views hidden) or marks it state 1. In both cases it restarts the time check and cancels itself.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;

import java.util.TimerTask;

class HideTask extends TimerTask{
	final myservice service;
	int ticks =0;
	HideTask(myservice service){
		super();
		this.service  =service;
	}
	@Override
	public void run() {
		if(service.isTopActivityOwn()){
			// 重新检测是否超时，如果超时，重新回到on none状态
			boolean isover =service.isOverdue();
			if(isover){
				service.state =0;
				service.checkInterval =1000*60*30;
				service.handler.obtainMessage(1, 0, 0).sendToTarget();
				service. startTimeCheck(true);
			}else{
				service.state =1;
				service.startTimeCheck(true);
			}
			cancel();
		}
		LogShow.mykind().loginfo("myservice", "hidetask id = "+(ticks++));
		if(ticks>=1000){
			ticks=0;
		}
	}

}
