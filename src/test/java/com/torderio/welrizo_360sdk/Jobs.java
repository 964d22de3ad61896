/*
 * Shared helpers for the SDK and game tests. They reset static state, open the login and pay
 * screens as msclient would, and run the main looper while worker threads finish. Screens are
 * built from the intents msclient started. Results go back through a direct call to
 * onActivityResult.
 */
package com.torderio.welrizo_360sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.zt.totalset.LogShow;
import an1.zt.totalset.keepkeyword;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.dordania.wzzhlunplay.msclient;
import com.qihoopay.insdk.matrix.Matrix;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helpers: the host's part of running the jobs as the game runs them. */
public class Jobs {

	/** Fresh process-wide state, the SDK stand-in at its defaults, and the portal stand-in up. */
	public static msclient startGame() throws Exception {
		// The portal server, its sign-in set, Matrix and keepkeyword are all static and outlive
		// one test, so each is reset here before the game starts.
		stubs.PortalServer.start();
		stubs.PortalServer.signedIn.clear();
		Matrix.reset();
		keepkeyword.pd = false;
		keepkeyword.welrizo360_userid = null;
		keepkeyword.welrizo360_userid_temp = null;
		// Logging is switched on so tests can read ShadowLog output.
		LogShow.mykind().putpd(true);
		// game.last records the latest native call as text; clearing it means a test reads only
		// its own game's calls.
		System.clearProperty("game.last");
		return Robolectric.buildActivity(msclient.class).setup().get();
	}

	/** Runs the main looper until the condition holds, while worker threads do their part. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of 20 ms looper time plus a 10 ms real sleep, at least 5 s of real
		// time, before the assertion fails with timed out.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** The game's msclient.nLogin(3): the login screen it opens. */
	public static MainActivity openLogin(msclient game) throws Exception {
		msclient.nLogin(3);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
		// msclient starts the login screen for a result, and the test builds the screen from that
		// exact intent.
		Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Taps the login screen's pop button and returns the popup it shows. */
	public static PopupWindow openPopup(MainActivity login) {
		login.popButton.performClick();
		return login.popupWindow;
	}

	/** Hands an ended activity's result back to the game, as Android does. */
	public static void returnResult(msclient game, Activity ended, int requestCode) {
		game.onActivityResult(requestCode, shadowOf(ended).getResultCode(), shadowOf(ended).getResultIntent());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
	}

	/** The game's msclient.C2JStaticPay: the pay screen it opens, with its store list loaded. */
	public static PayForAct_360SDK openPay(msclient game) throws Exception {
		msclient.C2JStaticPay("gold");
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
		// Cleared so a later openPay reads its own pay intent rather than this one.
		shadowOf(game).clearNextStartedActivities();
		PayForAct_360SDK pay = Robolectric.buildActivity(PayForAct_360SDK.class, intent).setup().get();
		// Waits until the pay screen sets mywinpop_regth, which happens after setup returns.
		waitFor(() -> pay.mywinpop_regth != null);
		return pay;
	}

	/** A whole first login of the stand-in's account, from the game's call to its result. */
	public static msclient loggedIn() throws Exception {
		msclient game = startGame();
		MainActivity login = openLogin(game);
		openPopup(login).getContentView().findViewById(R.id.lunqi360_pop_login).performClick();
		waitFor(login::isFinishing);
		// 110 is the request code the login tests use for every login result.
		returnResult(game, login, 110);
		return game;
	}
}
