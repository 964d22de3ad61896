/*
 * Shows a payment page in a WebView. onCreate builds the page URL and a form-encoded body from the
 * keepkeyword fields and posts them. It then attaches PayWebViewClient and PayWebChromeClient,
 * which drive loadingDialog from page events, while the title button closes the screen.
 */
package welrizo.base.job;

import an1.zt.totalset.LogShow;
import an1.zt.totalset.dialogmaker;
import an1.zt.totalset.keepkeyword;
import an1.zt.totalset.totlejob;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.torderio.welrizo_360sdk.R;

import org.apache.http.util.EncodingUtils;

public class PayForAct_MOL_ST extends Activity {
	public String paytype;
	Button titleButton;
	dialogmaker loadingDialog;
	
	public boolean checkbundler(Bundle bundle) {
		// Always returns false; the bundle is not read.
		return false;
	}
	
	public String[] buildurl() {
		String mypay_html = "https://pay.shop.example/store/mol/mobile/index_pin.jsp?";
		// Each value is percent-encoded with Uri.encode so the body stays a valid key=value& form.
		String mypay_post = "passport=" + Uri.encode(keepkeyword.passport)
				+ "&gameCode=" + Uri.encode(keepkeyword.gameCode)
				+ "&serverCode=" + Uri.encode(keepkeyword.serverCode)
				+ "&siteCode=" + Uri.encode(keepkeyword.siteCode);
		String[] mya = { mypay_html, mypay_post };
		return mya;

	}

	
	
	// 加载支付页面地址
	void loadPayPage(String[] htmla) {
		final WebView webView = (WebView) findViewById(R.id.an1_yibaotestweb);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// Index 1 is the body: non-null means a POST to index 0, null means a plain GET.
		if (htmla[1] != null) {
			webView.postUrl(htmla[0], EncodingUtils.getBytes(htmla[1], "BASE64"));
		} else {
			webView.loadUrl(htmla[0]);
		}
		webView.setWebViewClient(new PayWebViewClient(this));
		webView.setWebChromeClient(new PayWebChromeClient(this));
	}

	/**
	 * 关闭支付画面
	 * 
	 */
	void closeActivity() {
		finish();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Android requires requestFeature before setContentView, which sets this order.
		getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		this.setProgressBarIndeterminateVisibility(true);

		this.setContentView(R.layout.an1_main_yibao);
		if (new totlejob(this).isbasedataready()) {
			loadPayPage( buildurl());
			// The clients' page callbacks arrive on the UI thread only after onCreate returns, so
			// assigning loadingDialog after loadPayPage still comes before they use it.
			loadingDialog =new dialogmaker(this,false);
			titleButton = (Button) findViewById(R.id.an1_mytitlebut);
			titleButton.setOnClickListener(new PayCloseClickListener(this));
			loadingDialog.myshow();
		}

	}
	@Override
	protected void onDestroy() {  
	    if (loadingDialog!=null){
	    	loadingDialog.mycancel();
	    }
	    super.onDestroy();
	    LogShow.mykind().loginfo("onDestroy", "ok");
	} 
	
}
