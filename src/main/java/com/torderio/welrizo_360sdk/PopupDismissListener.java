/*
 * Reports a popup closed without login or switch as LUNQI360_LOGIN_NOWORDS through the dealer's
 * callback. Otherwise it re-arms reportDismiss so the next plain dismissal is reported.
 */
package com.torderio.welrizo_360sdk;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final mywonpopwin popup;

    PopupDismissListener(mywonpopwin popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (this.popup.dealer != null) {
            // The login buttons clear the flag before dismissing; only a plain dismissal is reported
            if (this.popup.reportDismiss) {
                this.popup.dealer.gettcontextcallback().execute(deal_login.LUNQI360_LOGIN_NOWORDS, null);
            } else {
                this.popup.reportDismiss = true;
            }
        }
    }
}
