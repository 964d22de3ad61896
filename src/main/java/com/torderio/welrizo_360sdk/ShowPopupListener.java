/*
 * On click, prepares the registration popup, then shows it centred in the clicked view's window if
 * it is not already showing.
 */
package com.torderio.welrizo_360sdk;

import android.view.Gravity;
import android.view.View;

class ShowPopupListener implements View.OnClickListener {
  final PayForAct_360SDK sdk;

  ShowPopupListener(PayForAct_360SDK act) {
    sdk = act;
  }

  @Override public void onClick(View view) {
    sdk.initRegisterPopup();
    if(!sdk.mywinpop_regth.isShowing()) sdk.mywinpop_regth.showAtLocation(view, Gravity.CENTER, 0, 0);
  }
}
