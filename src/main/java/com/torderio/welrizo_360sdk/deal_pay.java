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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class deal_pay {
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
    int retryCount = 0;

    public deal_pay(Context context, mycallback_pay_360 mycallback_pay_360) {
        this.context = context;
        this.callback = mycallback_pay_360;
    }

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

    private String fetchAccessTokenResponse() {
        List linkedList = new LinkedList();
        linkedList.add(new BasicNameValuePair("method", "mobile360AccessToken"));
        linkedList.add(new BasicNameValuePair("todo", "reflash"));
        linkedList.add(new BasicNameValuePair("userid", keepkeyword.welrizo360_userid));
        linkedList.add(new BasicNameValuePair("appkey", keepkeyword.welrizo360_appkey));
        linkedList.add(new BasicNameValuePair("sitecode", keepkeyword.siteCode));
        if (!new totlejob().isConnectInternet(this.context)) {
            this.callback.execute(deal_login.LUNQI360_LOGIN_NETERR0, "\u7f51\u7edc\u4e0d\u901a");
            return null;
        }
        String setbypost = httpstuf.getthis().setbypost("https://port.partnerportal.example/partner/portOpenWebAccess.do", linkedList);
        LogShow.mykind().loginfo("refresh", new StringBuilder(String.valueOf(setbypost)).toString());
        return setbypost;
    }

    private String requestPayOrderResponse() {
        List linkedList = new LinkedList();
        linkedList.add(new BasicNameValuePair("method", "initMobile360Pay"));
        linkedList.add(new BasicNameValuePair("gameCode", keepkeyword.gameCode));
        linkedList.add(new BasicNameValuePair("serverCode", keepkeyword.serverCode));
        linkedList.add(new BasicNameValuePair("siteCode", keepkeyword.siteCode));
        linkedList.add(new BasicNameValuePair("uid", keepkeyword.welrizo360_userid));
        if (!new totlejob().isConnectInternet(this.context)) {
            this.callback.execute(deal_login.LUNQI360_LOGIN_NETERR0, "\u7f51\u7edc\u4e0d\u901a");
            return null;
        }
        String setbypost = httpstuf.getthis().setbypost("https://pay.partnerportal.example/m360pay/m360payingame.do", linkedList);
        LogShow.mykind().loginfo("getorderid", new StringBuilder(String.valueOf(setbypost)).toString());
        return setbypost;
    }

    protected void doSdkPay(boolean z, boolean z2, boolean z3, beanzfb payItem) {
        Intent payIntent = getPayIntent(z, z2, payItem);
        if (payIntent == null) {
            this.callback.execute(deal_login.LUNQI360_LOGIN_UNKNOWNERROR, "360组件错误");
            return;
        }
        payIntent.putExtra("function_code", 2);
        payIntent.putExtra("login_bg_transparent", z3);
        Matrix.invokeActivity(this.context, payIntent, this.mPayCallback);
    }

    protected CmccSmsPayInfo getCmccSmsPayInfo() {
        return null;
    }

    protected Intent getPayIntent(boolean z, boolean z2, beanzfb payItem) {
        Intent intent;
        Bundle bundle = new Bundle();
        QihooPayInfo qihooPayInfo = getQihooPayInfo(z2, payItem);
        if (qihooPayInfo == null) {
            intent = null;
        } else {
            bundle.putBoolean("screen_orientation", z);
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

    protected QihooPayInfo getQihooPayInfo(boolean z, beanzfb payItem) {
        QihooPayInfo qihooPayInfo2 = new QihooPayInfo();
        String fetchAccessTokenResponse = fetchAccessTokenResponse();
        if (fetchAccessTokenResponse == null) {
            this.callback.execute(deal_login.LUNQI360_LOGIN_ERR02, "无法得到客户键值");
            return null;
        }
        // Refresh the 360 access token first, then ask the server for an order
        String str;
        try {
            JSONObject jSONObject = new JSONObject(fetchAccessTokenResponse);
            if (jSONObject.getString("code").equals("008")) {
                str = jSONObject.getString("access_token");
            } else {
                this.callback.execute(LUNQI360_PAY_RELOGIN, jSONObject.getString("msg"));
                return null;
            }
        } catch (JSONException e) {
            this.retryCount = 0;
            this.callback.execute(deal_login.LUNQI360_LOGIN_JSONERR, "Json解析错误");
            e.printStackTrace();
            return null;
        }
        String requestPayOrderResponse = requestPayOrderResponse();
        if (requestPayOrderResponse == null) {
            this.callback.execute(deal_login.LUNQI360_LOGIN_ERR02, "无法取得交易订单号\n请再试一次");
            return null;
        }
        String notifyUri;
        String orderId;
        try {
            JSONObject jSONObject2 = new JSONObject(requestPayOrderResponse);
            if (!jSONObject2.getString("code").equals("9")) {
                this.callback.execute(deal_login.LUNQI360_LOGIN_ERR02, jSONObject2.getString("msg"));
                return null;
            }
            notifyUri = jSONObject2.getString("callbackUrl");
            orderId = jSONObject2.getString("welrizoOrderId");
        } catch (JSONException e2) {
            this.retryCount = 0;
            this.callback.execute(deal_login.LUNQI360_LOGIN_JSONERR, "Json解析错误");
            e2.printStackTrace();
            return null;
        }
        qihooPayInfo2.setAccessToken(str);
        qihooPayInfo2.setQihooUserId(keepkeyword.welrizo360_userid);
        qihooPayInfo2.setMoneyAmount(("" + (Integer.valueOf(payItem.amount).intValue() * 100)).trim());
        qihooPayInfo2.setExchangeRate(payItem.bili);
        qihooPayInfo2.setProductName(payItem.showword);
        qihooPayInfo2.setProductId(payItem.name);
        qihooPayInfo2.setNotifyUri(notifyUri);
        qihooPayInfo2.setAppName(payItem.gameName);
        qihooPayInfo2.setAppUserName(keepkeyword.welrizo360_userid);
        qihooPayInfo2.setAppUserId(keepkeyword.welrizo360_userid);
        qihooPayInfo2.setAppExt1(keepkeyword.gameCode);
        qihooPayInfo2.setAppExt2(keepkeyword.siteCode);
        qihooPayInfo2.setAppOrderId(orderId);
        return qihooPayInfo2;
    }
}
