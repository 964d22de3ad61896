/*
 * Handles real-name status codes for the SDK activity. Both the verified and unverified codes send
 * the register broadcast; the code asking for registration starts a background anti-addiction
 * query through RegthThread; a missing real name alternates between opening the registration
 * screen and notifying the UI.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;
import an1.zt.totalset.keepkeyword;

import android.os.Message;

class RegthCallback implements mycallback_360 {
  final PayForAct_360SDK sdk;

  RegthCallback(PayForAct_360SDK parent) {
    sdk = parent;
  }

  @Override public void execute(int won_sub, Object obj) {
    switch (won_sub) {
      case deal_regth.LUNQI360_REGTH_UN: {
        LogShow.mykind().loginfo("PayForAct_360SDK", "execute REGTH_UN");
        sdk.sendRegisterBroadcast();
      }
      break;
      case deal_regth.LUNQI360_REGTH_OK: {
        LogShow.mykind().loginfo("PayForAct_360SDK", "execute REGTH_OK");
        sdk.sendRegisterBroadcast();
      }
      break;
      case deal_regth.LUNQI360_REGTH_REGTH: {
        LogShow.mykind().loginfo("PayForAct_360SDK", "execute REGTH_ONONE");
        new RegthThread(this).start();
      }
      break;
      case deal_regth.LUNQI360_REGTH_NOONE: {
        LogShow.mykind().loginfo("PayForAct_360SDK", "execute REGTH_ONONE");
        // 未实名时先打开一次实名注册，再次收到则通知界面
        if (!sdk.payInProgress) {
          sdk.payInProgress = true;
          sdk.regthDealer.doSdkRealNameRegister(true, true, keepkeyword.welrizo360_userid, false);
        } else {
          sdk.payInProgress = false;
          Message msg = sdk.hRefresh.obtainMessage(10, 0, 0);
          msg.sendToTarget();
        }
      }
      break;
    }

  }

  @Override public void execute(int[] wons, Object obj) {

  }

}
