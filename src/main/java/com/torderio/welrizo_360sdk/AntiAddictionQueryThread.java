/*
 * Worker thread that refreshes an access token for one of two stored user ids and, on success,
 * passes it to the activity's anti-addiction query. Every failure path ends with a what=2 message
 * to the activity's handler. When the server was reached, that message is preceded by a what=1
 * message carrying error text.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.httpstuf;
import an1.zt.totalset.keepkeyword;
import an1.zt.totalset.totlejob;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class AntiAddictionQueryThread extends Thread {
    final MainActivity activity;
    /**
     * Picks the user id sent in the refresh: true uses welrizo360_userid, false uses
     * welrizo360_userid_temp.
     */
    private final boolean isyours;

    AntiAddictionQueryThread(MainActivity mainActivity, boolean isyours) {
        this.activity = mainActivity;
        this.isyours = isyours;
    }

    @Override
    public void run() {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "mobile360AccessToken"));
        params.add(new BasicNameValuePair("todo", "reflash"));
        String userid = this.isyours ? keepkeyword.welrizo360_userid : keepkeyword.welrizo360_userid_temp;
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("appkey", keepkeyword.welrizo360_appkey));
        params.add(new BasicNameValuePair("sitecode", keepkeyword.siteCode));
        if (!new totlejob().isConnectInternet(this.activity)) {
            // The no-connection case sends only what=2, with no preceding text message.
            this.activity.handler.obtainMessage(2).sendToTarget();
            return;
        }
        String response = httpstuf.getthis().setbypost("https://port.partnerportal.example/partner/portOpenWebAccess.do", params);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("code").equals("008")) {
                String accessToken = json.getString("access_token");
                // Called on this worker thread, not on the UI thread.
                this.activity.doSdkAntiAddictionQuery(keepkeyword.welrizo360_userid, accessToken);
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
