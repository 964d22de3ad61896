/*
 * Broadcast receiver that turns intents into commands on the service. A theway of 0 shuts it down,
 * 1 starts the time check and sets state to 1, and 2 restarts it for the given username; any other
 * value does nothing. Broadcasts are ignored once the service is stopped, and the msg extra is
 * logged after each handled intent.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class ServiceCommandReceiver extends BroadcastReceiver {
    final myservice service;

    ServiceCommandReceiver(myservice service) {
        this.service = service;
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        if (!this.service.stopped) {
            if (intent != null) {
                Bundle extras = intent.getExtras();
                // "theway" selects the command sent to the service
                switch (extras.getInt("theway")) {
                    case 0:
                        this.service.shutdown();
                        break;
                    case 1:
                        this.service.startTimeCheck(true);
                        this.service.state = 1;
                        break;
                    case 2:
                        this.service.restart(extras.getString("username"));
                        break;
                    default:
                        break;
                }
                LogShow.mykind().loginfo("onReceive", extras.getString("msg"));
            }
        }
    }
}
