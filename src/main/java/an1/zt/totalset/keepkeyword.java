/*
 * Holds session and configuration values as public static fields that any class can read and
 * write, such as passport, site, game and server codes and the user id. The lazily created
 * singleton owns only the two maps. Its putin methods write the static fields, so it does not
 * matter which reference calls them.
 */
package an1.zt.totalset;

import java.util.HashMap;

public class keepkeyword {

	public static boolean pd = false;
	public static String passport = null;
	public static String siteCode = null;
	public static String gameCode = null;
	public static String serverCode = null;
	public static String info = null;
	public static String packageName = null;
	/**
	 * The starting value -2 is kept until other code assigns a level.
	 */
	public static int glevel = -2;
	public static String pinxiang = "Mo9CNY";
	public static String lpoint = null;
	public static String payType = "mobile";
	public static String pinxiang2 = "mobile";
	public static String currency;
	// 360相关
	public static String welrizo360_appid = null;
	public static String welrizo360_appkey = null;
	public static String welrizo360_privatekey = null;
	public static String welrizo360_thechannel = null;
	/**
	 * The no-user counttime constructor uses this value as its key prefix, so it must be set
	 * before that constructor runs.
	 */
	public static String welrizo360_userid = null;
	public static String welrizo360_userid_temp = null;
	public static final String welrizo360_isservice = "isservice";
	public static String welrizo360_service_act = "com.welrizo.360sdk.service.actoff";
	public static String welrizo360_timerwords = null;
	public static boolean isservice = false;
	/**
	 * Unlike the fields above, these two maps are per-instance and are reached through
	 * getmytype().
	 */
	public HashMap logdataforface = null;

	public HashMap regdataforface = null;
	static keepkeyword instance = null;

	/**
	 * Created on first call, then the same instance is returned every time.
	 */
	public static keepkeyword getmytype() {
		if (instance == null) {
			instance = new keepkeyword();
		}
		return instance;
	}

	private keepkeyword() {

	}

	public void putin(String passport, String siteCode, String gameCode,
			String serverCode, String packageName) {
		keepkeyword.passport = passport;
		keepkeyword.siteCode = siteCode;
		keepkeyword.gameCode = gameCode;
		keepkeyword.serverCode = serverCode;
		keepkeyword.packageName = packageName;
	}

	public void putin(String[] myinfo) {
		// Needs at least five entries, in the order passport, site, game, server, package. A
		// shorter array throws ArrayIndexOutOfBoundsException and extra entries are ignored.
		passport = myinfo[0];
		siteCode = myinfo[1];
		gameCode = myinfo[2];
		serverCode = myinfo[3];
		packageName = myinfo[4];
	}

	public void putinlpoint(String points) {
		lpoint = points;
	}

}
