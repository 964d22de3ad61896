/*
 * Close button handler that only dismisses the popup; reportDismiss stays set, so the dismissal is
 * reported as silent.
 */
package com.torderio.welrizo_360sdk;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {
    final mywonpopwin popup;

    PopupCloseClickListener(mywonpopwin popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismissPopup();
    }
}
