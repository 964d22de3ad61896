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

class AccessTokenFetcher extends Thread {
    final myservice service;
    /**
     * When false, a successful refresh sends nothing and the token is dropped.
     */
    private final boolean notifyOnSuccess;

    AccessTokenFetcher(myservice service, boolean notifyOnSuccess) {
        this.service = service;
        this.notifyOnSuccess = notifyOnSuccess;
    }

    @Override
    public void run() {
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "mobile360AccessToken"));
        params.add(new BasicNameValuePair("todo", "reflash"));
        params.add(new BasicNameValuePair("userid", keepkeyword.welrizo360_userid));
        params.add(new BasicNameValuePair("appkey", keepkeyword.welrizo360_appkey));
        params.add(new BasicNameValuePair("sitecode", keepkeyword.siteCode));
        if (!new totlejob().isConnectInternet(this.service)) {
            this.service.handler.obtainMessage(-1, 0, 0, "\u7f51\u7edc\u4e0d\u901a\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc").sendToTarget();
            return;
        }
        // Blocks this thread until the post returns; the reply must be a JSON object whose code
        // field picks the branch below.
        String response = httpstuf.getthis().setbypost("https://port.partnerportal.example/partner/portOpenWebAccess.do", params);
        try {
            JSONObject json = new JSONObject(response);
            // "008" means the stored 360 session is still valid
            if (json.getString("code").equals("008")) {
                String accessToken = json.getString("access_token");
                if (this.notifyOnSuccess) {
                    this.service.handler.obtainMessage(0, accessToken).sendToTarget();
                    return;
                }
                return;
            }
            this.service.handler.obtainMessage(-1, 1, 0, "\u60a8\u53ef\u80fd\u5df2\u7ecf\u4ece360 \u6389\u7ebf\n\u6216\u5728\u4ed6\u5904\u767b\u9646\n\u8bf7\u91cd\u65b0\u767b\u5f55").sendToTarget();
        } catch (JSONException e) {
            this.service.handler.obtainMessage(-1, 0, 0, "JSON\u89e3\u6790\u9519\u8bef").sendToTarget();
            e.printStackTrace();
        }
    }
}
