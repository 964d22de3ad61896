/*
 * Runs while the game is in front. Once another activity is on top, it saves the counted time and
 * both views' visibilities, hides the views, starts a HomeWatchTask and stops itself.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;

import java.util.TimerTask;

class ServiceCheckTask extends TimerTask{
	final myservice service;
	ServiceCheckTask(myservice serv){
		super();
		service =serv;
	}
	int ticks=0;
	@Override
	public void run() {
		boolean isown =service.isTopActivityOwn();
		if(!isown){
			service.saveCountTimeSync();
			// The visibilities are saved before hiding, so that message 1 with arg1 4 can restore
			// them when the app returns.
			if(service.popView != null)
				service.savedPopVisibility  =service.popView.getVisibility();
			if(service.iconView != null)
				service.savedIconVisibility = service.iconView.getVisibility();
			service.handler.obtainMessage(1, 0, 0).sendToTarget();
			if(service.timer != null)
				service.timer.schedule(new HomeWatchTask(this), 500,1000);
			this.cancel();
			service.tickTask=null;
		}
		LogShow.mykind().loginfo("myservice", "hihd idd = "+(ticks++));
		if(ticks>=1000){
			ticks=0;
		}
	}

}
