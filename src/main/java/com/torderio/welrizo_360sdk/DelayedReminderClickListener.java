/*
 * Click handler that postpones the reminder: it schedules a ReminderTask for 60 * 1000 * 30 =
 * 1,800,000 ms (thirty minutes), stops the countdown and hides the popup.
 */
package com.torderio.welrizo_360sdk;

import android.view.View;

class DelayedReminderClickListener implements View.OnClickListener {
    final myservice service;

    DelayedReminderClickListener(myservice service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Without a timer the popup is still hidden, but no reminder comes back.
        if (service.timer != null) {
            service.timer.schedule(new ReminderTask(this), 60 * 1000 * 30);//三十分钟后弹出
        }
        service.cancelTicker();//取消倒计时
        service.popView.setVisibility(View.INVISIBLE);
    }
}
