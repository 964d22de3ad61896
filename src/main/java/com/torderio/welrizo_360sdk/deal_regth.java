/*
 * Wraps two 360 SDK calls, an anti-addiction query and a real-name registration screen. Each call
 * is an Intent for ContainerActivity, told apart by function_code. The SDK answers through the two
 * dispatcher callbacks created with this object, while failures found before the SDK is called go
 * straight to the mycallback_360 given at construction. The constants are the result codes that
 * callers such as RegthCallback switch on.
 */
package com.torderio.welrizo_360sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

/**
 * 功能包括：防沉迷和实名注册
 */
public class deal_regth {
  public static final int LUNQI360_REGTH_OK = 12023;
  public static final int LUNQI360_REGTH_NOONE = 12024;
  public static final int LUNQI360_REGTH_UN = 12025;
  public static final int LUNQI360_REGTH_NULL = 12026;
  public static final int LUNQI360_REGTH_ERROR1 = 12027;
  public static final int LUNQI360_REGTH_JSONERROR = 12028;
  public static final int LUNQI360_REGTH_REGTH = 12029;
  Context context = null;
  mycallback_360 callback = null;
  /**
   * Both dispatcher callbacks are built during field initialisation, before the constructor
   * assigns context and callback, so at that moment they would see both fields still null.
   */
  private IDispatcherCallback registerCallback = new RealNameCallback(this);
  private IDispatcherCallback queryCallback = new AgeCheckCallback(this);

  public deal_regth(Context context,mycallback_360 callback) {
    super();
    this.context = context;
    this.callback = callback;
  }


  /**
   * 查询用户的防沉迷（实名）状态，结果通过 callback 返回
   */
  protected void doSdkAntiAddictionQuery(String qihoo_user_id, String access_token) {

    // Both ids must be non-null, otherwise the callback gets LUNQI360_LOGIN_UNKNOWNERROR and no SDK call is made.
    if (qihoo_user_id != null && access_token != null) {
      // Example: a null access_token, which LoginCallback avoids by checking the token first,
      // skips the SDK and reports LUNQI360_LOGIN_UNKNOWNERROR with "参数不全".
      Intent intent = buildQueryIntent(qihoo_user_id, access_token);
      if (intent == null) {
        callback.execute(LUNQI360_REGTH_NULL, "360返回错误");
      } else {
        // The query goes through Matrix.execute with queryCallback, while registration below uses
        // Matrix.invokeActivity with registerCallback.
        Matrix.execute(context, intent, queryCallback);
      }
    } else {
      callback.execute(deal_login.LUNQI360_LOGIN_UNKNOWNERROR, "参数不全");
    }
  }

  // 防沉迷查询的 intent（function_code 11）
  private Intent buildQueryIntent(String qihoo_user_id, String access_token) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("access_token", access_token);
    bundle.putString("qihoo_user_id", qihoo_user_id);
    // Code 11 selects the anti-addiction query in ContainerActivity; the registration intent uses
    // 10 instead.
    bundle.putInt("function_code", 11);
    intent.setClass(context, ContainerActivity.class);
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * 启动实名注册界面
   */

  protected void doSdkRealNameRegister(boolean screen_orientation, boolean login_bg_transparent, String qihoo_user_id,boolean addflag) {

    // Unlike the query, registration does not check qihoo_user_id, so a null id is placed into the
    // bundle as it is.
    Intent intent = buildRegisterIntent(screen_orientation, login_bg_transparent, qihoo_user_id);
    if (intent == null) {
      callback.execute(deal_login.LUNQI360_LOGIN_NETERR0, "网络错误");
    } else {
      // FLAG_ACTIVITY_NEW_TASK is what Android requires to start an activity from a context that
      // is not an Activity, such as a Service.
      if(addflag) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      Matrix.invokeActivity(context, intent, registerCallback);
    }
  }

  // 实名注册的 intent（function_code 10）
  private Intent buildRegisterIntent(boolean screen_orientation, boolean login_bg_transparent, String qihoo_user_id) {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putBoolean("screen_orientation", screen_orientation);
    bundle.putBoolean("login_bg_transparent", login_bg_transparent);
    bundle.putString("qihoo_user_id", qihoo_user_id);
    bundle.putInt("function_code", 10);
    intent.setClass(context, ContainerActivity.class);
    intent.putExtras(bundle);
    return intent;
  }

}
