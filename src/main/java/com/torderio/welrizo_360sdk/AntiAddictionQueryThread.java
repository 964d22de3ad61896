package com.torderio.welrizo_360sdk;

import an1.zt.totalset.httpstuf;
import an1.zt.totalset.keepkeyword;
import an1.zt.totalset.totlejob;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class AntiAddictionQueryThread extends Thread {
    final MainActivity activity;
    private final boolean notifyOnSuccess;

    AntiAddictionQueryThread(MainActivity mainActivity, boolean z) {
        this.activity = mainActivity;
        this.notifyOnSuccess = z;
    }

    @Override
    public void run() {
        List linkedList = new LinkedList();
        linkedList.add(new BasicNameValuePair("method", "mobile360AccessToken"));
        linkedList.add(new BasicNameValuePair("todo", "reflash"));
        String str = this.notifyOnSuccess ? keepkeyword.welrizo360_userid : keepkeyword.welrizo360_userid_temp;
        linkedList.add(new BasicNameValuePair("userid", str));
        linkedList.add(new BasicNameValuePair("appkey", keepkeyword.welrizo360_appkey));
        linkedList.add(new BasicNameValuePair("sitecode", keepkeyword.siteCode));
        if (!new totlejob().isConnectInternet(this.activity)) {
            this.activity.handler.obtainMessage(2).sendToTarget();
            return;
        }
        String setbypost = httpstuf.getthis().setbypost("https://port.partnerportal.example/partner/portOpenWebAccess.do", linkedList);
        try {
            JSONObject jSONObject = new JSONObject(setbypost);
            if (jSONObject.getString("code").equals("008")) {
                String string = jSONObject.getString("access_token");
                str = keepkeyword.welrizo360_userid;
                this.activity.doSdkAntiAddictionQuery(str, string);
                return;
            }
            this.activity.handler.obtainMessage(1, "\u60a8\u53ef\u80fd\u5df2\u7ecf\u4ece360 \u6389\u7ebf\n\u6216\u5728\u4ed6\u5904\u767b\u9646\n\u8bf7\u91cd\u65b0\u767b\u5f55").sendToTarget();
            this.activity.handler.obtainMessage(2).sendToTarget();
        } catch (JSONException e) {
            this.activity.handler.obtainMessage(1, "JSON\u89e3\u6790\u9519\u8bef\uff0c\u8bf7\u518d\u6b21\u5c1d\u8bd5\u767b\u9646").sendToTarget();
            e.printStackTrace();
            this.activity.handler.obtainMessage(2).sendToTarget();
        }
    }
}
