/*
 * Forwards each WebView load progress value, from 0 to 100, to the owning activity's loadingDialog
 * through addnums.
 */
package welrizo.base.job;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWebChromeClient extends WebChromeClient {
	final PayForAct_MOL_ST activity;

	PayWebChromeClient(PayForAct_MOL_ST activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.loadingDialog.addnums( newProgress);
	}
}
