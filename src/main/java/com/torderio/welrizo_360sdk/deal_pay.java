/*
 * Runs an in-app payment. Before the SDK's pay screen opens, it refreshes the user's access token
 * with the partner server, asks the pay server for an order, and packs both with the item details
 * into the Intent. getQihooPayInfo makes the two blocking HTTP posts in that order, and
 * getPayIntent turns the result into ContainerActivity extras. doSdkPay then adds function code 2
 * and hands the intent to Matrix with mPayCallback. A failure at any step is reported through the
 * mycallback_pay_360 callback, mostly with deal_login's LUNQI360_LOGIN_* codes, and ends the flow
 * with a null.
 */
package com.torderio.welrizo_360sdk;

import app.evlelin.use.beanzfb;
import an1.zt.totalset.LogShow;
import an1.zt.totalset.httpstuf;
import an1.zt.totalset.keepkeyword;
import an1.zt.totalset.totlejob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class deal_pay {
    /**
     * Pay result codes; of these, only LUNQI360_PAY_RELOGIN is sent by the methods in this class.
     */
    public static final int LUNQI360_PAY_CANCEL = 17926;
    public static final int LUNQI360_PAY_FAIR = 17924;
    public static final int LUNQI360_PAY_OK = 17923;
    public static final int LUNQI360_PAY_PAYONLINE = 17925;
    public static final int LUNQI360_PAY_RELOGIN = 17927;
    protected static final String RESPONSE_TYPE_CODE = "code";
    mycallback_pay_360 callback = null;
    Context context = null;
    String pendingPayload = null;
    protected IDispatcherCallback mPayCallback = new PayResultCallback(this);
    /**
     * Reset to 0 whenever a token or order reply fails to parse.
     */
    int retryCount = 0;

    public deal_pay(Context context, mycallback_pay_360 callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Copies the CMCC SMS pay fields into a bundle. Because getCmccSmsPayInfo returns null here,
     * the bundle stays empty and merging it adds nothing unless a subclass overrides that method.
     */
    private Bundle buildCmccBundle() {
        Bundle bundle = new Bundle();
        CmccSmsPayInfo cmccSmsPayInfo = getCmccSmsPayInfo();
        if (cmccSmsPayInfo != null) {
            bundle.putString("sms_compay_name", cmccSmsPayInfo.getCompanyName());
            bundle.putString("cp_id", cmccSmsPayInfo.getCpId());
            bundle.putString("cp_serviceid", cmccSmsPayInfo.getCpServiceId());
            bundle.putString("consumer_code", cmccSmsPayInfo.getConsumeCode());
            bundle.putString("fid", cmccSmsPayInfo.getFid());
            bundle.putString("fee_type", cmccSmsPayInfo.getFeeType());
            bundle.putString("package_id", cmccSmsPayInfo.getPackageId());
            bundle.putString("cp_sign", cmccSmsPayInfo.getCpSign());
        }
        return bundle;
    }

    /**
     * Posts the same token-refresh request as AccessTokenFetcher, but synchronously on the
     * caller's thread. When offline it reports LUNQI360_LOGIN_NETERR0 and returns null; otherwise
     * it logs the raw reply under "refresh" and returns it.
     */
    private String fetchAccessTokenResponse() {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "mobile360AccessToken"));
        params.add(new BasicNameValuePair("todo", "reflash"));
        params.add(new BasicNameValuePair("userid", keepkeyword.welrizo360_userid));
        params.add(new BasicNameValuePair("appkey", keepkeyword.welrizo360_appkey));
        params.add(new BasicNameValuePair("sitecode", keepkeyword.siteCode));
        if (!new totlejob().isConnectInternet(this.context)) {
            this.callback.execute(deal_login.LUNQI360_LOGIN_NETERR0, "\u7f51\u7edc\u4e0d\u901a");
            return null;
        }
        String response = httpstuf.getthis().setbypost("https://port.partnerportal.example/partner/portOpenWebAccess.do", params);
        LogShow.mykind().loginfo("refresh", response);
        return response;
    }

    /**
     * Asks the pay server to create an order for the current game, server, site and user. When
     * offline it reports LUNQI360_LOGIN_NETERR0 and returns null; otherwise it logs the raw reply
     * under "getorderid" and returns it.
     */
    private String requestPayOrderResponse() {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "initMobile360Pay"));
        params.add(new BasicNameValuePair("gameCode", keepkeyword.gameCode));
        params.add(new BasicNameValuePair("serverCode", keepkeyword.serverCode));
        params.add(new BasicNameValuePair("siteCode", keepkeyword.siteCode));
        params.add(new BasicNameValuePair("uid", keepkeyword.welrizo360_userid));
        if (!new totlejob().isConnectInternet(this.context)) {
            this.callback.execute(deal_login.LUNQI360_LOGIN_NETERR0, "\u7f51\u7edc\u4e0d\u901a");
            return null;
        }
        String response = httpstuf.getthis().setbypost("https://pay.partnerportal.example/m360pay/m360payingame.do", params);
        LogShow.mykind().loginfo("getorderid", response);
        return response;
    }

    /**
     * When getPayIntent returns null, the caller gets two reports: the specific one from
     * getQihooPayInfo, then LUNQI360_LOGIN_UNKNOWNERROR from here.
     */
    protected void doSdkPay(boolean screen_orientation, boolean z2, boolean login_bg_transparent, beanzfb payItem) {
        Intent payIntent = getPayIntent(screen_orientation, z2, payItem);
        if (payIntent == null) {
            this.callback.execute(deal_login.LUNQI360_LOGIN_UNKNOWNERROR, "360组件错误");
            return;
        }
        // function_code and the transparency flag are added on top of the pay extras already in
        // the intent.
        payIntent.putExtra("function_code", 2);
        payIntent.putExtra("login_bg_transparent", login_bg_transparent);
        Matrix.invokeActivity(this.context, payIntent, this.mPayCallback);
    }

    /**
     * Hook for SMS pay data; returning null leaves the CMCC fields out of the pay intent, and a
     * subclass may override it.
     */
    protected CmccSmsPayInfo getCmccSmsPayInfo() {
        return null;
    }

    /**
     * Returns null when no pay info could be built, after getQihooPayInfo has reported why.
     * Otherwise it returns an intent for ContainerActivity carrying every QihooPayInfo field as a
     * string extra, plus any CMCC fields.
     */
    protected Intent getPayIntent(boolean screen_orientation, boolean z2, beanzfb payItem) {
        Intent intent;
        Bundle bundle = new Bundle();
        QihooPayInfo qihooPayInfo = getQihooPayInfo(z2, payItem);
        if (qihooPayInfo == null) {
            intent = null;
        } else {
            bundle.putBoolean("screen_orientation", screen_orientation);
            bundle.putString("access_token", qihooPayInfo.getAccessToken());
            bundle.putString("qihoo_user_id", qihooPayInfo.getQihooUserId());
            bundle.putString("amount", qihooPayInfo.getMoneyAmount());
            bundle.putString("rate", qihooPayInfo.getExchangeRate());
            bundle.putString("product_name", qihooPayInfo.getProductName());
            bundle.putString("product_id", qihooPayInfo.getProductId());
            bundle.putString("notify_uri", qihooPayInfo.getNotifyUri());
            bundle.putString("app_name", qihooPayInfo.getAppName());
            bundle.putString("app_user_name", qihooPayInfo.getAppUserName());
            bundle.putString("app_user_id", qihooPayInfo.getAppUserId());
            bundle.putString("app_ext_1", qihooPayInfo.getAppExt1());
            bundle.putString("app_ext_2", qihooPayInfo.getAppExt2());
            bundle.putString("app_order_id", qihooPayInfo.getAppOrderId());
            bundle.putAll(buildCmccBundle());
            intent = new Intent(this.context, ContainerActivity.class);
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Blocks on two posts in order: first the token refresh, whose code must be "008", then the
     * order request, whose code must be "9". A non-008 token code reports LUNQI360_PAY_RELOGIN
     * with the server's msg, and a non-9 order code reports LUNQI360_LOGIN_ERR02 with its msg.
     * Either failure returns null, and no order is requested when the token step fails.
     */
    protected QihooPayInfo getQihooPayInfo(boolean z, beanzfb payItem) {
        QihooPayInfo qihooPayInfo = new QihooPayInfo();
        String tokenResponse = fetchAccessTokenResponse();
        if (tokenResponse == null) {
            // When offline, fetchAccessTokenResponse has already reported NETERR0, so the caller
            // receives this ERR02 as a second report.
            this.callback.execute(deal_login.LUNQI360_LOGIN_ERR02, "无法得到客户键值");
            return null;
        }
        // Refresh the 360 access token first, then ask the server for an order
        String accessToken;
        try {
            JSONObject tokenJson = new JSONObject(tokenResponse);
            if (tokenJson.getString("code").equals("008")) {
                accessToken = tokenJson.getString("access_token");
            } else {
                this.callback.execute(LUNQI360_PAY_RELOGIN, tokenJson.getString("msg"));
                return null;
            }
        } catch (JSONException e) {
            this.retryCount = 0;
            this.callback.execute(deal_login.LUNQI360_LOGIN_JSONERR, "Json解析错误");
            e.printStackTrace();
            return null;
        }
        String orderResponse = requestPayOrderResponse();
        if (orderResponse == null) {
            this.callback.execute(deal_login.LUNQI360_LOGIN_ERR02, "无法取得交易订单号\n请再试一次");
            return null;
        }
        String notifyUri;
        String orderId;
        try {
            JSONObject orderJson = new JSONObject(orderResponse);
            // Code "9" marks a created order; callbackUrl becomes the notify URI and
            // welrizoOrderId the app order id.
            if (!orderJson.getString("code").equals("9")) {
                this.callback.execute(deal_login.LUNQI360_LOGIN_ERR02, orderJson.getString("msg"));
                return null;
            }
            notifyUri = orderJson.getString("callbackUrl");
            orderId = orderJson.getString("welrizoOrderId");
        } catch (JSONException e) {
            this.retryCount = 0;
            this.callback.execute(deal_login.LUNQI360_LOGIN_JSONERR, "Json解析错误");
            e.printStackTrace();
            return null;
        }
        qihooPayInfo.setAccessToken(accessToken);
        qihooPayInfo.setQihooUserId(keepkeyword.welrizo360_userid);
        // The amount is multiplied by 100 before it is sent, so "6" becomes "600". A non-integer
        // amount makes parseInt throw NumberFormatException out of this method.
        qihooPayInfo.setMoneyAmount(String.valueOf(Integer.parseInt(payItem.amount) * 100));
        qihooPayInfo.setExchangeRate(payItem.bili);
        qihooPayInfo.setProductName(payItem.showword);
        qihooPayInfo.setProductId(payItem.name);
        qihooPayInfo.setNotifyUri(notifyUri);
        qihooPayInfo.setAppName(payItem.gameName);
        // The partner user id fills the Qihoo user id, the app user name and the app user id; ext1
        // and ext2 carry the game and site codes.
        qihooPayInfo.setAppUserName(keepkeyword.welrizo360_userid);
        qihooPayInfo.setAppUserId(keepkeyword.welrizo360_userid);
        qihooPayInfo.setAppExt1(keepkeyword.gameCode);
        qihooPayInfo.setAppExt2(keepkeyword.siteCode);
        qihooPayInfo.setAppOrderId(orderId);
        return qihooPayInfo;
    }
}
