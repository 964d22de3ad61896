/*
 * One-shot task that restarts the service's time check and then cancels itself, so it runs once
 * even on a periodic schedule.
 */
package com.torderio.welrizo_360sdk;

import java.util.TimerTask;

class RetryTask extends TimerTask {
	final ServiceRegthCallback callback;

	RetryTask(ServiceRegthCallback helper) {
		super();
		callback = helper;
	}

	@Override
	public void run() {
		callback.service.startTimeCheck(true);
		this.cancel();
	}
}
