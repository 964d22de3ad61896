/*
 * Maps payment result codes to messages on the SDK activity's hRefresh handler, so the activity
 * reacts to each outcome on its own thread. Success sends a pair of string resource ids, online
 * payment sends a title and message pair, and the error codes carry obj as the text. Codes not
 * listed here, and the array overload, do nothing.
 */
package com.torderio.welrizo_360sdk;

import android.os.Message;

class PayCallback implements mycallback_pay_360 {

  final PayForAct_360SDK sdk;

  PayCallback(PayForAct_360SDK parent) {
    sdk = parent;
  }

  // 按支付回调码向界面发送对应消息
  @Override public void execute(int won, Object obj) {
    Message msg;
    switch (won) {
      case deal_pay.LUNQI360_PAY_OK:
        int[] tmp = { R.string.Error_003, R.string.Error_003_w };
        msg = sdk.hRefresh.obtainMessage(4, tmp);
        msg.sendToTarget();
        break;

      case deal_pay.LUNQI360_PAY_FAIR:
        msg = sdk.hRefresh.obtainMessage(7);
        msg.sendToTarget();
        break;
      case deal_pay.LUNQI360_PAY_PAYONLINE:
        String[] titleAndMessage = { "订单已经发往360", "订单正在处理，\n若发现充值后没有获得游戏币，\n请联系客服。" };
        msg = sdk.hRefresh.obtainMessage(9, titleAndMessage);
        msg.sendToTarget();
        break;
      case deal_pay.LUNQI360_PAY_CANCEL:
        msg = sdk.hRefresh.obtainMessage(8, 0, 0, "您取消了交易");
        msg.sendToTarget();
        break;
      case deal_login.LUNQI360_LOGIN_NETERR0:
      case deal_login.LUNQI360_LOGIN_JSONERR:
      case deal_login.LUNQI360_LOGIN_ERR02:
      case deal_login.LUNQI360_LOGIN_UNKNOWNERROR:
        // These four error codes pass obj through unchanged as the message text.
        msg = sdk.hRefresh.obtainMessage(8, 1, 0, obj);
        msg.sendToTarget();
        break;
      case deal_pay.LUNQI360_PAY_RELOGIN:
        msg = sdk.hRefresh.obtainMessage(8, 1, 0, "您可能已经从360 掉线\n或在他处登陆\n请重新登录");
        msg.sendToTarget();
        // Relogin posts two messages in order, the text first and then this what-10 request, whose
        // arg2 of 1 differs from the 3 that a login success sends.
        msg = sdk.hRefresh.obtainMessage(10, 0, 1);
        msg.sendToTarget();
        break;
    }
  }

  @Override public void execute(int[] wons, Object obj) {

  }

}
