package com.torderio.welrizo_360sdk;

import android.view.View;

class RegisterCloseClickListener implements View.OnClickListener {
    final mywonpopwin_regth regthPopup;

    RegisterCloseClickListener(mywonpopwin_regth mywonpopwin_regth) {
        this.regthPopup = mywonpopwin_regth;
    }

    @Override
    public void onClick(View view) {
        this.regthPopup.dismissPopup();
    }
}
