/*
 * Scales layout sizes and picks text sizes based on the screen size given to putin, using a
 * 480x800 base. All state is static and the single instance is created lazily. putin must run
 * first, or scale stays 1 and the width stays 480.
 */
package an1.zt.totalset;

public class facesizedeal {

	private static float baseHeight = 800;
	private static float baseWidth = 480;
	/**
	 * Width over height of the portrait base, 480/800 = 0.6.
	 */
	private static float ratio = baseWidth / baseHeight;
	private static float screenWidth = 480;
	private static float screenHeight = 800;
	private static float refWidth = screenWidth;
	private static float scale = 1;
	private static facesizedeal instance = null;

	private facesizedeal() {

	}

	public static facesizedeal getmykind() {
		if (instance == null) {
			instance = new facesizedeal();
		}
		return instance;
	}

	/**
	 * @param which
	 *            哪种字体
	 */
	public int gettextsize(int which) {
		int result = 0;
		// Uses the last width passed to putin. With the default 480, kind 0 gives 8 and kind 1
		// gives 14. Any other kind returns 0, and a width of exactly 800 still falls in the ">
		// 320" band.
		switch (which) {
		case 0:
			if (screenWidth > 1280) {
				result = 12;
			} else if (screenWidth > 800) {
				result = 10;
			} else if (screenWidth > 320) {
				result = 8;
			} else {

				result = 6;
			}
			break;
		case 1:
			if (screenWidth > 1280) {
				result = 18;
			} else if (screenWidth > 800) {
				result = 16;
			} else if (screenWidth > 320) {
				result = 14;
			} else {

				result = 12;
			}
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 取得一个等比例缩放后的针对来源的数组
	 */
	public int[] getval(String string) {
		// Only the outer string is trimmed, so "10, 20" makes Integer.valueOf(" 20") throw
		// NumberFormatException. Results are truncated: with scale 1.5, "7" becomes 10.
		string = string.trim();
		String[] valarray = string.split(",");
		int[] result = new int[valarray.length];
		for (int i = 0; i < valarray.length; i++) {
			result[i] = (int) (scale * Integer.valueOf(valarray[i]));
			LogShow.mykind().loginfo("totlejob", "int[" + i + "] = " + result[i]);
		}
		return result;
	}

	public void putin(float width, float height) {
		screenWidth = width;
		screenHeight = height;
		LogShow.mykind().loginfo("totlejob",
				"weight = " + screenWidth + "height = " + screenHeight);
		// Landscape 1280x720 has 1.78 > 0.6, giving scale = 720/480 = 1.5. Portrait 720x1280 has
		// 0.5625, giving scale = 720/800 = 0.9.
		if (width / height > ratio) {
			scale = screenHeight / baseWidth;
		} else {
			scale = screenWidth / baseHeight;
		}

		LogShow.mykind().loginfo("totlejob", "dtr = " + scale);
	}
}
