/*
 * Drives msclient through Robolectric, and each test starts from Jobs.startGame so static state is
 * reset. The tests cover startup views and the native library, the offline retry dialog, and
 * copying a downloaded libgame.so. They also cover the exit dialog, the web layout with the back
 * key, and the update tip. Timing comes from idling the main looper, since dialogs and the restart
 * are posted.
 */
package com.dordania.wzzhlunplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.zt.totalset.keepkeyword;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dordania.wzzhlunplay360.R;
import com.torderio.welrizo_360sdk.Jobs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class msclientTest {

	/**
	 * Advances the main looper's clock by millis and runs whatever becomes due, so posted delays
	 * are reached without real waiting.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void startsWithGameLibraryBordersAndWebLayout() throws Exception {
		msclient game = Jobs.startGame();
		nativeDll.nInitNve(true); // throws UnsatisfiedLinkError unless onCreate loaded the library
		ViewGroup content = game.findViewById(android.R.id.content);
		assertEquals(3, content.getChildCount()); // two side borders and the web layout
		assertNotNull(game.m_webLayout.getParent());
		assertTrue(msclient.actInstance == game);
	}

	@Test
	public void offlineShowsTheRetryDialogAgainWhileStillOffline() throws Exception {
		Jobs.startGame();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// A second activity is built after the active network is cleared, so its start sees no
		// connection.
		Robolectric.buildActivity(msclient.class).setup();
		AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请检查网络是否正常连接?", shadowOf(offline).getMessage().toString());
		offline.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The retry is posted, so the looper must run once before the next dialog exists.
		idle(0);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(offline, again);
		assertEquals("请检查网络是否正常连接?", shadowOf(again).getMessage().toString());
	}

	@Test
	public void aNewerDownloadedLibraryIsCopiedAndLoadedFromItsFile() throws Exception {
		Jobs.startGame();
		Application app = RuntimeEnvironment.getApplication();
		File built = new File(System.getProperty("java.library.path"), "libgame.so");
		Files.copy(built.toPath(), app.getFileStreamPath("libgame.so").toPath());
		// With ver 1 the copied file is not treated as newer, yet the test still expects game.so
		// to exist and nothing logged under the tag file.
		app.getSharedPreferences("Cocos2dxPrefsFile", 0).edit().putInt("ver", 1).commit(); // not newer
		Robolectric.buildActivity(msclient.class).setup();
		assertTrue(app.getFileStreamPath("game.so").exists());
		assertEquals(0, ShadowLog.getLogsForTag("file").size());
		Files.copy(built.toPath(), app.getFileStreamPath("libgame.so").toPath());
		app.getSharedPreferences("Cocos2dxPrefsFile", 0).edit().putInt("ver", 2).commit();
		Robolectric.buildActivity(msclient.class).setup();
		// With ver 2 the downloaded libgame.so is gone after startup and exactly one line is
		// logged under file.
		assertFalse(app.getFileStreamPath("libgame.so").exists());
		assertEquals(1, ShadowLog.getLogsForTag("file").size());
	}

	@Test
	public void exitAsksAndYesStopsTheServiceAndEndsTheGameWhileNoKeepsIt() throws Exception {
		msclient game = Jobs.startGame();
		// sent is read again after the yes button, so the test relies on this list growing as
		// broadcasts are sent.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		msclient.GameExit();
		// GameExit posts the dialog, and 100 ms of looper time lets it appear.
		idle(100);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出游戏？", shadowOf(exit).getMessage().toString());
		// The negative button is no: the game keeps running and nothing is broadcast.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(200);
		assertFalse(game.isFinishing());
		assertTrue(sent.isEmpty());
		msclient.GameExit();
		idle(100);
		// Yes sends the stop broadcast with theway 0, finishes the activity and records a kill of
		// this process in the shadow.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(200);
		assertEquals(keepkeyword.welrizo360_service_act, sent.get(0).getAction());
		assertEquals(0, sent.get(0).getIntExtra("theway", -1));
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void aWebPageOpensInTheWebLayoutAndBackClosesIt() throws Exception {
		msclient game = Jobs.startGame();
		platformInterface.openWebView("http://www.gamesite.example/news.html");
		idle(0);
		assertTrue(game.IsWebViewOpen);
		assertEquals(1, game.m_webLayout.getChildCount());
		assertEquals("http://www.gamesite.example/news.html", shadowOf(game.m_webView).getLastLoadedUrl());
		// A down and up pair makes one back press; the first press closes only the page, and the
		// second finishes the game.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(game.IsWebViewOpen);
		assertEquals(0, game.m_webLayout.getChildCount());
		assertFalse(game.isFinishing());
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
	}

	@Test
	public void theUpdateTipToastsAndSchedulesTheRestart() throws Exception {
		msclient game = Jobs.startGame();
		platformInterface.showUpdateTip();
		// idle(0) runs the posted UpdateTip, which shows the toast and schedules the restart 3000
		// ms ahead.
		idle(0);
		assertEquals(game.getString(R.string.app_updatetip), ShadowToast.getTextOfLatestToast());
		// The restart (GameResetInit) ends the process with System.exit, so it is not run here.
		assertEquals(SystemClock.uptimeMillis() + 3000,
				shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
	}
}
