/*
 * Click handler that hides the clicked view and reveals the popup when service.showPopup() returns
 * true.
 */
package com.torderio.welrizo_360sdk;

import android.view.View;

class HidePopClickListener implements View.OnClickListener {

    final myservice service;

    HidePopClickListener(myservice service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (service.showPopup()) {
            // Only an INVISIBLE popup is made visible; a GONE popup stays as it is.
            if (service.popView.getVisibility() == View.INVISIBLE) {
                service.popView.setVisibility(View.VISIBLE);
            }
        }
        v.setVisibility(View.INVISIBLE);
    }
}
