/*
 * Click handler that starts the SDK's real-name registration for the stored user id through
 * service.regthHelper, then hides the popup.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.keepkeyword;

import android.view.View;

class RealNameClickListener implements View.OnClickListener {
    final myservice service;

    RealNameClickListener(myservice service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {

        service.regthHelper.doSdkRealNameRegister(true, true, keepkeyword.welrizo360_userid, true);
        service.popView.setVisibility(View.INVISIBLE);

    }
}
