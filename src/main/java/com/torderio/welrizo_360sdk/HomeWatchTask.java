/*
 * Watches the backgrounded app once per run. When the app's own activity returns, it hides
 * everything and resets the service if time ran out; otherwise it restores the saved visibilities
 * and restarts the ticker.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;

import java.util.TimerTask;

class HomeWatchTask extends TimerTask{
	private int ticks =0;
	final ServiceCheckTask task;
	HomeWatchTask(ServiceCheckTask ta){
		super();
		task=ta;
	}
	@Override
	public void run() {
		boolean isown =task.service.isTopActivityOwn();
		if(isown){
			boolean isover=task.service.isOverdue();
			if(isover){
				task.service.state=0;
				task.service.checkInterval =1000*60*30;
				task.service.handler.obtainMessage(1, 0, 0).sendToTarget();
				task.service.startTimeCheck(true);
			}else{
				task.service.handler.obtainMessage(1, 4, 0).sendToTarget();
				// 恢复计时器
				task.service.handler.obtainMessage(2).sendToTarget();
			}
			LogShow.mykind().loginfo("myservice", "shower id ="+ticks+" ; isover = "+isover);
			this.cancel();
		}else{
			ticks++;
			// With the one-second period that ServiceCheckTask uses, 1800 runs are about 30
			// minutes, after which watching stops and scheduleInterval takes over.
			if(ticks>=1800){// 30分钟
				ticks =0;
				task.service.scheduleInterval();
				this.cancel();
			}
		}
		LogShow.mykind().loginfo("myservice", "shower id = "+ticks);
	}

}
