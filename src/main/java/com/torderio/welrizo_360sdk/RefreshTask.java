/*
 * Timer task that saves elapsed time and re-runs the service's time check on each tick, and shuts
 * the service down after 24 ticks or once the app stops running.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
    int tickCount = 0;
    final myservice service;

    RefreshTask(myservice service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The count is checked before it is incremented, so runs 1 to 24 proceed and the 25th run
        // shuts down.
        if (tickCount >= 24) {
            LogShow.mykind().loginfo("myservice","刷新-中断-time");
            service.shutdown();
            return;
        }
        tickCount++;
        if (!service.isAppRunning()) {
            LogShow.mykind().loginfo("myservice","刷新-中断");
            service.shutdown();
            return;
        }
        LogShow.mykind().loginfo("myservice","刷新-刷新");
        // Time is saved only while the service's own activity is on top, but startTimeCheck(false)
        // runs on every tick that does not shut down.
        if (service.isTopActivityOwn()) {
            service.saveCountTimeSync();
        }
        service.startTimeCheck(false);
    }
}
