/*
 * Supplies a fixed service-page address, plus a null second entry, to the inherited
 * PayForAct_MOL_ST screen.
 */
package an1.zt.totalset;

import welrizo.base.job.PayForAct_MOL_ST;

public class Error_WEB extends PayForAct_MOL_ST {
	@Override
	public String[] buildurl() {
		String[] result = new String[2];
		result[0] = "http://www.gamesite.example/serviceCenter/53_service.html";
		result[1] = null;
		return result;
	}

}
