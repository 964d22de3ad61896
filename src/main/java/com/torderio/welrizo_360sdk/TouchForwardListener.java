/*
 * Touch listener that hands every event to the service's gesture detector and reports it consumed
 * exactly when the detector does.
 */
package com.torderio.welrizo_360sdk;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {
    final myservice service;

    TouchForwardListener(myservice service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return service.gestureDetector.onTouchEvent(event);
    }
}
