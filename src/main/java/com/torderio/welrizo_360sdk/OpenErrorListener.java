/*
 * Click handler that opens the Error_WEB activity from the SDK activity; which view was clicked
 * does not matter.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.Error_WEB;

import android.content.Intent;
import android.view.View;

class OpenErrorListener implements View.OnClickListener {

  final PayForAct_360SDK sdk;

  OpenErrorListener(PayForAct_360SDK act) {
    sdk = act;
  }

  @Override public void onClick(View v) {
    Intent i = new Intent(sdk, Error_WEB.class);
    sdk.startActivity(i);
    return;
  }
}
