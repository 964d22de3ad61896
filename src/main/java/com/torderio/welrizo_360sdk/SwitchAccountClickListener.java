/*
 * Switch-account button handler: clears reportDismiss so the closing is not reported as a silent
 * dismissal, hides the popup, then starts the SDK account switch.
 */
package com.torderio.welrizo_360sdk;

import android.view.View;

class SwitchAccountClickListener implements View.OnClickListener {
    final mywonpopwin popup;

    SwitchAccountClickListener(mywonpopwin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.reportDismiss = false;
        this.popup.dismissPopup();
        this.popup.dealer.doSdkSwitchAccount(true, true);
    }
}
