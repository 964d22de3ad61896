package com.torderio.welrizo_360sdk;

import an1.zt.totalset.keepkeyword;

import android.content.Intent;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

class LogoutCallback implements IDispatcherCallback {
	final deal_login login;

	LogoutCallback(deal_login login) {
		this.login = login;
	}

	@Override
	public void onFinished(String jsonString) {
		String label = null;
		try {
			JSONObject json = new JSONObject(jsonString);
			int which = json.optInt("which", -1);
			label = json.optString("label");
			switch (which) {
			case 1:
			case 2:
				break;
			default:
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent killthread = new Intent();
		killthread.setAction(keepkeyword.welrizo360_service_act);
		Bundle kill = new Bundle();
		kill.putInt("theway", 0);
		kill.putString("msg","关闭线程");
		killthread.putExtras(kill);
		login.context.sendBroadcast(killthread);
		this.login.callback.execute(18927, label);
	}
}
