/*
 * Handles the real-name button of the mywonpopwin_regth popup. It always dismisses the popup
 * first. Then it toasts a message when keepkeyword holds no user id, or starts a RealNameThread
 * for the signed-in user.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.keepkeyword;

import android.view.View;
import android.widget.Toast;

class PopupRealNameClickListener implements View.OnClickListener {
    final mywonpopwin_regth regthPopup;

    PopupRealNameClickListener(mywonpopwin_regth regthPopup) {
        this.regthPopup = regthPopup;
    }

    @Override
    public void onClick(View view) {
        this.regthPopup.dismissPopup();
        if (keepkeyword.welrizo360_userid == null) {
            Toast.makeText(this.regthPopup.context, "\u8bf7\u5148\u6ce8\u518c\u6216\u767b\u5f55\u518d\u5b9e\u540d\u9a8c\u8bc1", Toast.LENGTH_LONG).show();
        } else {
            new RealNameThread(this).start();
        }
    }
}
