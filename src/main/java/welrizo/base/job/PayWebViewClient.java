/*
 * Shows loadingDialog whenever a page starts and dismisses it when the page finishes, keeping
 * every followed link in the same WebView.
 */
package welrizo.base.job;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {
	final PayForAct_MOL_ST activity;

	PayWebViewClient(PayForAct_MOL_ST activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingDialog.mydismiss_booolean();
	}

	@Override
	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		activity.loadingDialog.myshow();
		
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		// Returning true after loading here keeps navigation inside this view instead of handing
		// it to another app.
		view.loadUrl(url);
		return true;
	}
}
