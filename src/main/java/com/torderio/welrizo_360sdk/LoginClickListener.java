/*
 * Login button handler: clears reportDismiss so the popup's closing is not reported as a silent
 * dismissal, then hides the popup and starts the SDK login.
 */
package com.torderio.welrizo_360sdk;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final mywonpopwin popup;

    LoginClickListener(mywonpopwin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.reportDismiss = false;
        this.popup.dismissPopup();
        this.popup.dealer.doSdkLogin(true, true);
    }
}
