/*
 * One-shot timer task that posts message 1 (arg1 = 5) and message 2 to the service's handler, then
 * cancels itself so it never repeats.
 */
package com.torderio.welrizo_360sdk;

import java.util.TimerTask;

class ReminderTask extends TimerTask {

    final DelayedReminderClickListener owner;

    ReminderTask(DelayedReminderClickListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.service.handler.obtainMessage(1, 5, 0).sendToTarget();
        owner.service.handler.obtainMessage(2).sendToTarget();
        cancel();
    }
}
