/*
 * Turns login result codes into messages on the SDK activity's hRefresh handler and, for success
 * or quit, finishes that activity with a result code. A success whose stored user id is set and
 * differs from the temporary id is treated as an account switch: it fetches an access token and
 * runs an anti-addiction query before finishing with 5. Any other success finishes with 0, a quit
 * with 4, and the listed error codes only post obj as message text.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.keepkeyword;
import an1.zt.totalset.outputinfo;

import android.os.Message;

class LoginCallback implements mycallback_360 {
  final PayForAct_360SDK sdk;

  LoginCallback(PayForAct_360SDK parent) {
    sdk = parent;
  }

  @Override public void execute(int won, Object obj) {
    String userId;
    Message msg;
    switch (won) {
      case deal_login.LUNQI360_LOGIN_OK: // 登录成功
        userId = (String) obj;
        // Posted before the branch below, so this what-10 message goes out on every successful
        // login, whether or not the account changed.
        msg = sdk.hRefresh.obtainMessage(10, 0, 3);
        msg.sendToTarget();
        // qihooUserId is filled from the saved id only when still unset, so later logins compare
        // against the first one.
        if (sdk.qihooUserId == null)
          sdk.qihooUserId = keepkeyword.welrizo360_userid;
        if (keepkeyword.welrizo360_userid != null
            && !sdk.qihooUserId.equals(keepkeyword.welrizo360_userid_temp)) {
          // 更换了账号，重新查询年龄信息
          msg = sdk.hRefresh.obtainMessage(8, 1, 0, "您更换了登陆账号\n登陆成功");
          msg.sendToTarget();
          msg = sdk.hRefresh.obtainMessage(8, 1, 0, "正在获取年龄信息，\n请稍后...");
          msg.sendToTarget();
          String token = sdk.getaccess_360(false);
          if (token == null) {
            // With no token the age cannot be queried, so the age field is set to 1 and the
            // activity finishes as an account switch (code 5).
            outputinfo.welrizo360_userage = 1;
            sdk.finishWithResult(5, userId);
            break;
          }
          // SwitchedAccountAgeCallback handles the query result and also finishes with code 5.
          deal_regth dealer = new deal_regth(sdk, new SwitchedAccountAgeCallback(this, userId));
          dealer.doSdkAntiAddictionQuery(keepkeyword.welrizo360_userid_temp, token);
          break;
        }
        msg = sdk.hRefresh.obtainMessage(8, 0, 0, "登陆成功");
        msg.sendToTarget();
        // Copying the temporary id makes the stored id non-null, so the next successful login goes
        // through the account-switch comparison above.
        keepkeyword.welrizo360_userid = keepkeyword.welrizo360_userid_temp;
        sdk.finishWithResult(0, userId);
        break;
      case deal_login.LUNQI360_LOGIN_QUIT:
        sdk.finishWithResult(4, null);
        break;
      case deal_login.LUNQI360_LOGIN_NETERR0:
      case deal_login.LUNQI360_LOGIN_JSONERR:
      case deal_login.LUNQI360_LOGIN_ERR02:
      case deal_login.LUNQI360_LOGIN_360JASONERROR:
      case deal_login.LUNQI360_LOGIN_UNKNOWNERROR:
        msg = sdk.hRefresh.obtainMessage(8, 1, 0, obj);
        msg.sendToTarget();
        break;
    }
  }

  @Override public void execute(int[] wons, Object obj) {

  }
}
