/*
 * Click handler that swaps the popup for the icon: it hides popView and shows iconView, skipping
 * whichever of the two is null.
 */
package com.torderio.welrizo_360sdk;

import android.view.View;

class SwitchPanelClickListener implements View.OnClickListener {
    final myservice service;

    SwitchPanelClickListener(myservice service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (service.popView != null) {
            service.popView.setVisibility(View.INVISIBLE);
        }
        if (service.iconView != null) {
            service.iconView.setVisibility(View.VISIBLE);
        }
    }
}
