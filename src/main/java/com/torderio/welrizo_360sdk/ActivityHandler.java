package com.torderio.welrizo_360sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * The activity is held weakly so queued messages do not keep a finished MainActivity alive; a
 * message that arrives after it is gone is dropped. what 0 shows a short toast, 1 a long toast,
 * and 2 ends login.
 */
class ActivityHandler extends Handler {

  WeakReference<MainActivity> activityRef=null;

  ActivityHandler(MainActivity act) {
    activityRef = new WeakReference<MainActivity>(act);
  }

  @Override
  public void dispatchMessage(Message msg) {
    if (activityRef.get() == null) {
      return;
    }
    switch (msg.what) {
    case 0:
      Toast.makeText(activityRef.get(), (String) msg.obj, Toast.LENGTH_SHORT).show();
      break;

    case 1:
      Toast.makeText(activityRef.get(), (String) msg.obj, Toast.LENGTH_LONG).show();
      break;

    case 2:
      // After an account change the activity finishes with result 5 and the user name. The button
      // is re-enabled on both paths.
      if(MainActivity.accountChanged_){
        activityRef.get().finishactivity(5,activityRef.get().nickname);//切换账号
      }else {
        activityRef.get().dealloginresult();
      }
      activityRef.get().popButton.setEnabled(true);
      break;
    }
  }




}
