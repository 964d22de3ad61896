/*
 * Reads which and label from the SDK reply and, for which 1 or 2, closes the service through
 * totlejob, passing along the label and the login callback.
 */
package com.torderio.welrizo_360sdk;

import an1.zt.totalset.totlejob;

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
			// A missing which becomes -1 and returns without closing; if the reply fails to parse,
			// the service is still closed, with label left null.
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
		new totlejob().closeservice(login.context, this.login.callback, label);
	}
}
