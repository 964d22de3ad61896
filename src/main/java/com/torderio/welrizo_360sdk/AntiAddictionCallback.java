/*
 * Handles the game-center SDK's anti-addiction query reply: when error_code is 0 it reads the
 * status of the first ret entry into the shared outputinfo.welrizo360_userage field. Whatever the
 * reply holds, it then posts messages 1 and 2 to the activity's handler.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.LogShow;
import an1.zt.totalset.outputinfo;

import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AntiAddictionCallback implements IDispatcherCallback {

    final MainActivity activity;

    AntiAddictionCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    //--------------------------------------------------------------
    //-- Implements IDispatcherCallback
    //------------------------------------------------------------

    @Override
    public void onFinished(String backJson) {
        // A null or empty reply, or a JSONException, skips the parse but still falls through to
        // the handler messages.
        if (!TextUtils.isEmpty(backJson)) {

            try {
                JSONObject jsonResult = new JSONObject(backJson);
                int errorCode = jsonResult.getInt("error_code");
                if (errorCode == 0) {
                    JSONObject contents = jsonResult.getJSONObject("content");
                    JSONArray apiResults = contents.getJSONArray("ret");
                    // Only the first ret element is read; an empty array throws JSONException,
                    // which is caught and leaves the stored status unchanged.
                    JSONObject apiResult = apiResults.getJSONObject(0);
                    int res = apiResult.getInt("status");
                    outputinfo.welrizo360_userage=res;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.handler.obtainMessage(1,"登陆成功").sendToTarget();
        activity.handler.obtainMessage(2).sendToTarget();

        LogShow.mykind().loginfo("mainactivity", "防沉迷查询接口回调");
    }
}
