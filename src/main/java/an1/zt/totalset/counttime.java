/*
 * Stores per-user login and logout timestamps and derived durations in one SharedPreferences file,
 * and reads them back. Every key starts with a user prefix, so several users can share the file
 * without overwriting each other. A typical order is putintime(time, true) at login and
 * putintime(time, false) at logout. After that, getdttime gives the online span and getleavetime
 * the offline gap, and istimeout or istimeclear sort a span into hour buckets. putindttime saves a
 * computed span under the count key or the out key.
 */
package an1.zt.totalset;

import android.content.Context;
import android.content.SharedPreferences;

public class counttime {
	/**
	 * All users share this one file name; users are kept apart only by the key prefixes.
	 */
	String prefsName = "lunqi360_counttime_apps";
	/**
	 * This field is static, so each constructor overwrites it. Each instance still keeps its own
	 * keys because they are copied into instance fields during construction.
	 */
	private static String userPrefix = "null";
	private String enterKey = null;
	private String quitKey = null;
	private String countKey = null;
	private String outKey = null;

	// 账号
	public counttime(Context context) {
		this.context = context;
		// keepkeyword.welrizo360_userid must be set first. When it is null, the prefix becomes
		// "null_".
		userPrefix = keepkeyword.welrizo360_userid + "_";
		enterKey = userPrefix + "lunqi360_counttime_apps_enter";
		quitKey = userPrefix + "lunqi360_counttime_apps_quit";
		countKey = userPrefix + "lunqi360_counttime_apps_count";
		outKey = userPrefix + "lunqi360_counttime_apps_out";
	}

	// 账号
	public counttime(Context context, String user) {
		this.context = context;
		userPrefix = user + "_";
		enterKey = userPrefix + "lunqi360_counttime_apps_enter";
		quitKey = userPrefix + "lunqi360_counttime_apps_quit";
		countKey = userPrefix + "lunqi360_counttime_apps_count";
		outKey = userPrefix + "lunqi360_counttime_apps_out";
	}

	private Context context = null;

	/**
	 * Returns the span last saved by putindttime(..., true), or 0 if none has been stored.
	 */
	public long getcounttime() {
		SharedPreferences ic = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		long counttime = ic.getLong(countKey, 0);
		LogShow.mykind().loginfo(
				"counttime",
				"取得在线时间  counttime = " + counttime + ";" + "name = "
						+ countKey);
		return counttime;
	}

	public long getdttime() {
		SharedPreferences ic = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// 时间类型
		long dttime = 0l;;
		long logintime = ic.getLong(enterKey, 0);// 登陆时的时间
		LogShow.mykind().loginfo("counttime",
				"计算在线时间++取出登录时间 logintime = " + logintime);
		long outtime = ic.getLong(quitKey, 0);// 退出时的时间
		LogShow.mykind().loginfo("counttime",
				"计算在线时间++取出离线时间 outtime = " + outtime);
		// Online span. For example, enter 1,000 and quit 3,601,000 give 3,600,000 ms.
		dttime = outtime - logintime;
		// The difference is negative when a login was recorded after the last quit. That case, and
		// a missing value, both yield 0.
		if (dttime <= 0)
			dttime = 0;
		LogShow.mykind().loginfo("counttime", "计算在线时间  dttime = " + dttime);
		return dttime;
	}

	public long getleavetime() {
		SharedPreferences ic = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// 时间类型
		long dttime = 0l;;
		long logintime = ic.getLong(enterKey, 0);// 登陆时的时间
		LogShow.mykind().loginfo("counttime",
				"计算离线时间++取出登录时间 logintime = " + logintime);
		long outtime = ic.getLong(quitKey, 0);// 退出时的时间
		LogShow.mykind().loginfo("counttime",
				"计算离线时间++取出离线时间 outtime = " + outtime);
		// This mirrors getdttime. It is positive only when the login is newer than the quit: quit
		// 1,000 and enter 7,201,000 give 7,200,000 ms.
		dttime = logintime - outtime;
		if (dttime <= 0)
			dttime = 0;
		LogShow.mykind().loginfo("counttime", "计算离线时间  leavetime = " + dttime);
		return dttime;
	}

	public long getouttime() {
		SharedPreferences ic = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// When nothing is stored, this returns 6 rather than the 0 the other getters use.
		long outtime = ic.getLong(outKey, 0x06);
		return outtime;
	}

	public long gettimenow() {
		// 时间类型
		long timenow = System.currentTimeMillis();// 当前时间
		LogShow.mykind().loginfo(
				"counttime",
				"当前时间 timenow = " + timenow + ";" + "name = " + outKey);
		return timenow;
	}

	public int istimeclear(long dttime) {
		// 达到5小时返回5, 否则返回0
		if ((int) Math.ceil(dttime / (60 * 60 * 1000)) >= 0x05) {
			return 0x05;
		}
		return 0;
	}

	public int istimeout(long dttime) {
		// 达到5小时返回5, 达到3小时返回3, 否则返回0
		int gaptime = (int) Math.ceil(dttime / (60 * 60 * 1000));
		if (gaptime >= 0x05) {
			return 0x05;
		} else if (gaptime >= 0x03) {
			return 0x03;
		} else if (gaptime >= 0x00) {
			return 0x00;

		}
		return 0;
	}

	public void putindttime(long dttime, boolean isadd) {
		SharedPreferences ic = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// Negative spans are stored as 0, so saved durations are never below zero.
		if (dttime < 0)
			dttime = 0l;
		SharedPreferences.Editor editor = ic.edit();
		// isadd chooses the key. true writes the count key, which getcounttime reads; false writes
		// the out key, which getouttime reads.
		if (isadd) {
			LogShow.mykind().loginfo("counttime",
					"记录在线时间  dttime = " + dttime);
			editor.putLong(countKey, dttime);
		} else {
			LogShow.mykind().loginfo("counttime",
					"记录离线时间  dttime = " + dttime);
			editor.putLong(outKey, dttime);
		}
		// commit writes synchronously, so a getter called right after sees the new value.
		editor.commit();
	}

	public void putintime(long time, boolean islogin) {
		SharedPreferences ic = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = ic.edit();
		// islogin chooses the key. true writes the enter key and false writes the quit key;
		// getdttime and getleavetime subtract one from the other.
		if (islogin) {
			LogShow.mykind().loginfo(
					"counttime",
					"记录登陆时间  dttime = " + time + ";" + "name = "
							+ enterKey);
			editor.putLong(enterKey, time);
		} else {
			LogShow.mykind().loginfo(
					"counttime",
					"记录登出时间  dttime = " + time + ";" + "name = "
							+ quitKey);
			editor.putLong(quitKey, time);
		}
		editor.commit();
	}
}
