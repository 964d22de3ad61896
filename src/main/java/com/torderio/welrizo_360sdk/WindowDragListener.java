/*
 * Gesture listener that drags the floating icon: each scroll shifts iconParams and re-applies the
 * layout through the window manager, while every other gesture is ignored and returns false.
 */
package com.torderio.welrizo_360sdk;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

class WindowDragListener implements GestureDetector.OnGestureListener {

    final myservice service;

    WindowDragListener(myservice service) {
        this.service = service;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        WindowManager.LayoutParams params = service.iconParams;
        // The offset is measured from the gesture's down event, not from the previous scroll step,
        // and is added on every callback; the compound assignment truncates the float sum to int,
        // so a 10.7 px offset adds 10 to x.
        params.x += (e2.getX() - e1.getX());
        params.y += (e2.getY() - e1.getY());
        service.windowManager.updateViewLayout(service.iconView, service.iconParams);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
