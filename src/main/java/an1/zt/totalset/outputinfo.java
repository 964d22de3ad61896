/*
 * Public static values that other classes read: user id, age and info text.
 */
package an1.zt.totalset;

public class outputinfo {

	public static String welrizo360_userid = null;
	public static int welrizo360_userage = 1;
	public static String welrizo_info = null;
}
