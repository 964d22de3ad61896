/*
 * Builds the activity's login popup on the first click and shows it centred over popButton when it
 * is not already showing.
 */
package com.torderio.welrizo_360sdk;

import android.view.Gravity;
import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShowPopupClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.popupWindow == null) {
            // Created once and cached in activity.popupWindow, so later clicks reuse the same
            // window and dealer.
            mywonpopwin popup = new mywonpopwin(this.activity);
            popup.putindealer(this.activity.loginDealer);
            this.activity.popupWindow = popup.getmypop();
        }
        if (!this.activity.popupWindow.isShowing()) {
            // Stays disabled while the popup is up; LoginCallbackHandler re-enables it on errors
            // or a silent dismissal.
            view.setEnabled(false);
            this.activity.popupWindow.showAtLocation(this.activity.popButton, Gravity.CENTER, 0, 0);
        }
    }
}
