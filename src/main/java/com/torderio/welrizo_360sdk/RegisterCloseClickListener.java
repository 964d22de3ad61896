/*
 * Close button handler for the registration popup; it only calls dismissPopup, with no flag or
 * callback of its own.
 */
package com.torderio.welrizo_360sdk;

import android.view.View;

class RegisterCloseClickListener implements View.OnClickListener {
    final mywonpopwin_regth regthPopup;

    RegisterCloseClickListener(mywonpopwin_regth regthPopup) {
        this.regthPopup = regthPopup;
    }

    @Override
    public void onClick(View view) {
        this.regthPopup.dismissPopup();
    }
}
