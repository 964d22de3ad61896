/*
 * Drives the SDK login and account-switch screens and turns their results into calls on a
 * mycallback_360 with the LUNQI360_LOGIN_* codes. doSdkLogin and doSdkSwitchAccount launch the
 * SDK's ContainerActivity through Matrix with function code 1 or 14, each with its own callback
 * object. An authorization code from onGotAuthorizationCode is trimmed into authCode and exchanged
 * on an AuthCodeExchangeThread. A null code or onGotError reports LUNQI360_LOGIN_UNKNOWNERROR.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

public class deal_login implements SdkAccountListener {
    /**
     * Result codes passed as the first argument of callback.execute; deal_pay also reuses several
     * of them for its own failures.
     */
    public static final int LUNQI360_LOGIN_360JASONERROR = 18928;
    public static final int LUNQI360_LOGIN_ERR02 = 18926;
    public static final int LUNQI360_LOGIN_JSONERR = 18925;
    public static final int LUNQI360_LOGIN_NETERR0 = 18924;
    public static final int LUNQI360_LOGIN_NOWORDS = 18930;
    public static final int LUNQI360_LOGIN_OK = 18923;
    public static final int LUNQI360_LOGIN_QUIT = 18927;
    public static final int LUNQI360_LOGIN_UNKNOWNERROR = 18929;
    protected static final String RESPONSE_TYPE_CODE = "code";
    /**
     * Each callback object is built with this instance, so its results come back to this object.
     */
    private IDispatcherCallback accountCallback = new LogoutCallback(this);
    private IDispatcherCallback loginCallback = new AuthCodeCallback(this);
    /**
     * Trimmed code from the latest successful login; each new login overwrites it.
     */
    String authCode = null;
    mycallback_360 callback = null;
    Context context = null;
    private IDispatcherCallback switchAccountCallback = new AuthCodeRetryCallback(this);

    public deal_login(Context context, mycallback_360 callback) {
        this.context = context;
        this.callback = callback;
    }

    private Intent buildLoginIntent(boolean screen_orientation, boolean login_bg_transparent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", screen_orientation);
        bundle.putBoolean("login_bg_transparent", login_bg_transparent);
        bundle.putString("response_type", RESPONSE_TYPE_CODE);
        // Function code 1 selects login; buildSwitchAccountIntent differs only in sending 14.
        bundle.putInt("function_code", 1);
        Intent intent = new Intent(this.context, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    private Intent buildSwitchAccountIntent(boolean screen_orientation, boolean login_bg_transparent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", screen_orientation);
        bundle.putBoolean("login_bg_transparent", login_bg_transparent);
        bundle.putString("response_type", RESPONSE_TYPE_CODE);
        bundle.putInt("function_code", 14);
        Intent intent = new Intent(this.context, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Returns data.code only when the reply parses and errno is 0; otherwise it reports
     * LUNQI360_LOGIN_360JASONERROR and returns null. Null or empty input returns null with no
     * callback. Example: {"errno":0,"data":{"code":"abc"}} gives "abc", while {"errno":1} reports
     * the error and gives null.
     */
    final String parseAuthCode(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                if (json.getInt("errno") == 0) {
                    JSONObject dataJson = json.getJSONObject("data");
                    if (dataJson != null) {
                        return dataJson.getString(RESPONSE_TYPE_CODE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached both for a nonzero errno and after a parse failure, because the catch block
            // does not return.
            this.callback.execute(LUNQI360_LOGIN_360JASONERROR, "360\u65b9\u5f0f\u8fd4\u56de\u9519\u8bef\u7684JSON\u683c\u5f0f");
        }
        return null;
    }

    protected void doSdkLogin(boolean screen_orientation, boolean login_bg_transparent) {
        Matrix.invokeActivity(this.context, buildLoginIntent(screen_orientation, login_bg_transparent), this.loginCallback);
    }

    protected void doSdkSwitchAccount(boolean screen_orientation, boolean login_bg_transparent) {
        Matrix.invokeActivity(this.context, buildSwitchAccountIntent(screen_orientation, login_bg_transparent), this.switchAccountCallback);
    }

    /**
     * Used by the popup's dismiss listener to report LUNQI360_LOGIN_NOWORDS to the same callback
     * this object reports to.
     */
    public mycallback_360 gettcontextcallback() {
        LogShow.mykind().loginfo("deal_login", "gettcontextcallback()");
        return this.callback;
    }

    @Override
    public void onGotAuthorizationCode(String authorizationCode) {
        if (authorizationCode == null) {
            this.callback.execute(LUNQI360_LOGIN_UNKNOWNERROR, "login\u7684\u672a\u77e5\u9519\u8bef");
            return;
        }
        // Surrounding whitespace is trimmed before the exchange; the network work runs on the new
        // thread, so this method returns at once.
        this.authCode = authorizationCode.trim();
        new AuthCodeExchangeThread(this).start();
    }

    @Override
    public void onGotError(int errorType) {
        // errorType is not passed on; every SDK error maps to the same code and text.
        this.callback.execute(LUNQI360_LOGIN_UNKNOWNERROR, "login\u7684\u672a\u77e5\u9519\u8bef_onGotError");
    }
}
