/*
 * Runs the payment call on its own thread, with all flags true and the order info given at
 * construction.
 */
package com.torderio.welrizo_360sdk;

import app.evlelin.use.beanzfb;

class PayThread extends Thread {

  private final beanzfb info;
  final PayForAct_360SDK sdk;

  PayThread(PayForAct_360SDK parent,beanzfb info) {
    sdk = parent;
    this.info = info;
  }

  @Override public void run() {
    sdk.payDealer.doSdkPay(true, true, true, info);
  }

}
