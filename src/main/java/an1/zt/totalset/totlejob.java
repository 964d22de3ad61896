/*
 * Gathers helpers that the SDK screens share through plain instances and public static fields.
 * These are a connectivity check, a readiness flag read from keepkeyword.pd, and parsing of the
 * store list JSON into beanzfb items. The last is a broadcast to the service on
 * keepkeyword.welrizo360_service_act, sent before quit is reported to a callback. dealjson also
 * sets the static mytitle, which other code reads after the call.
 */
package an1.zt.totalset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import app.evlelin.use.beanzfb;

import com.torderio.welrizo_360sdk.deal_login;
import com.torderio.welrizo_360sdk.mycallback_360;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared jobs: network check, launch data check, the store list and closing the play-time service.
 */
public class totlejob {
	/** The store's title from the last store list. */
	public static String mytitle = null;
	/** Store items are kept under namekey + their index. */
	public static String namekey = "item";
	/** Dialogs are shown only while the pay screen is on. */
	public static boolean isshowdialog = false;

	public totlejob() {
	}

	public totlejob(Activity activity) {
	}

	public boolean isConnectInternet(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager and a missing active network both end in false rather than an exception.
		NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED;
	}

	/** True once MainActivity has taken its launch data. */
	public boolean isbasedataready() {
		return keepkeyword.pd;
	}

	/**
	 * Reads the store list {"title":..., "items":[{name, amount, danweia, coinname, gameGold,
	 * lpoint, bili, gameName}, ...]}. A bad or empty answer gives an empty map.
	 */
	public HashMap dealjson(String json) {
		HashMap<String, beanzfb> items = new HashMap<String, beanzfb>();
		if (json == null) {
			return items;
		}
		try {
			JSONObject store = new JSONObject(json);
			JSONArray list = store.getJSONArray("items");
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				// Keys follow array order: with namekey "item", the third entry is stored as
				// item2, so the map can be read back by index.
				String key = namekey + i;
				items.put(key, new beanzfb(key, item.getString("name"), item.getString("amount"),
						item.getString("danweia"), item.getString("coinname"), item.getString("gameGold"),
						item.getString("lpoint"), item.getString("bili"), item.getString("gameName")));
			}
			// The title is read after every item, so a missing title still throws and clears all
			// the items parsed so far.
			mytitle = store.getString("title");
		} catch (JSONException e) {
			// A missing field or bad JSON empties the map, so callers never get a partial list;
			// mytitle keeps its earlier value in that case.
			items.clear();
			LogShow.mykind().loginfo("totlejob", "dealjson: " + e);
		}
		return items;
	}

	/** Stops the play-time service and reports LUNQI360_LOGIN_QUIT to the callback. */
	public void closeservice(Context context, mycallback_360 callback) {
		closeservice(context, callback, null);
	}

	/** The same, with obj handed to the callback. */
	public void closeservice(Context context, mycallback_360 callback, Object obj) {
		Intent killthread = new Intent();
		killthread.setAction(keepkeyword.welrizo360_service_act);
		Bundle kill = new Bundle();
		// theway 0 is the stop instruction, and msclientTest checks for it on the sent intent.
		kill.putInt("theway", 0);
		kill.putString("msg", "关闭线程");
		killthread.putExtras(kill);
		context.sendBroadcast(killthread);
		// The callback runs right after sending and does not wait for the receiver to act.
		callback.execute(deal_login.LUNQI360_LOGIN_QUIT, obj);
	}
}
