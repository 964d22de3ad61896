/*
 * Bridges calls from the game to the UI of the single msclient kept in static s_activity, which
 * the constructor sets. Every static method dereferences it, so an instance must be made first.
 * openWebView and showUpdateTip post their work to the UI thread. removeWebView changes the views
 * on the caller's thread.
 */
package com.dordania.wzzhlunplay;

import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dordania.wzzhlunplay360.R;

/**
 * The game's calls into the Java side: a web page in msclient's web layout, and the update tip.
 */
public class platformInterface {
	static msclient s_activity = null;

	public platformInterface(msclient activity) {
		s_activity = activity;
	}

	/** Opens url in msclient's web layout. */
	public static void openWebView(String url) {
		s_activity.runOnUiThread(new WebViewOpener(url));
	}

	/** A newer game library has been downloaded: tip the user and restart the game. */
	public static void showUpdateTip() {
		s_activity.runOnUiThread(new UpdateTip());
	}

	public static void removeWebView() {
		// The view leaves the layout before it is destroyed, and IsWebViewOpen is cleared last so
		// msclient sees the page as closed.
		s_activity.m_webLayout.removeView(s_activity.m_webView);
		s_activity.m_webView.destroy();
		s_activity.m_webView = null;
		s_activity.IsWebViewOpen = false;
	}

	static class WebViewOpener implements Runnable {
		private final String url;

		WebViewOpener(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			// Runs on the UI thread through runOnUiThread, where the WebView is created and
			// attached.
			s_activity.m_webView = new WebView(s_activity);
			s_activity.m_webView.getSettings().setJavaScriptEnabled(true);
			s_activity.m_webView.loadUrl(url);
			s_activity.m_webLayout.addView(s_activity.m_webView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			// The flag is set only once the view is in the layout.
			s_activity.IsWebViewOpen = true;
		}
	}

	static class UpdateTip implements Runnable {

		@Override
		public void run() {
			//弹出Toast提醒用户
			Toast.makeText(msclient.actInstance, R.string.app_updatetip, Toast.LENGTH_LONG).show();
			// A Handler made here binds to the UI thread's looper, so GameRestart runs there 3000
			// ms after the toast.
			new Handler().postDelayed(new GameRestart(), 3000);
		}
	}

	/** After the update tip: restarts the game, so that the new library is loaded. */
	static class GameRestart implements Runnable {

		@Override
		public void run() {
			((msclient) msclient.actInstance).GameResetInit();
		}
	}
}
