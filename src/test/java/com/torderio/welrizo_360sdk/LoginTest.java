/*
 * Tests the login screen that msclient.nLogin opens. The cases are a first login through the
 * popup, a switch to another account, incomplete launch extras, a refused sign-in, closing the
 * popup and the back key. The screen ends with result codes from 1022 to 1026. returnResult then
 * checks what the game does with each code.
 */
package com.torderio.welrizo_360sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.zt.totalset.keepkeyword;

import android.content.Intent;
import android.widget.PopupWindow;

import com.dordania.wzzhlunplay.msclient;
import com.qihoopay.insdk.matrix.Matrix;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void gameLoginSignsInThroughSdkAndPortal() throws Exception {
		msclient game = Jobs.startGame();
		MainActivity login = Jobs.openLogin(game);
		// Opening the login screen stores the server code taken from the launch data.
		assertEquals("m360wzzh03", keepkeyword.serverCode);
		PopupWindow popup = Jobs.openPopup(login);
		assertTrue(popup.isShowing());
		// While the popup shows, the pop button stays disabled.
		assertFalse(login.popButton.isEnabled());
		popup.getContentView().findViewById(R.id.lunqi360_pop_login).performClick();
		Jobs.waitFor(login::isFinishing);
		assertEquals(1024, shadowOf(login).getResultCode());
		// The info extra is a comma-separated list of four parts that begins with the user name.
		String[] info = shadowOf(login).getResultIntent().getStringExtra("info").split(",");
		assertEquals(4, info.length);
		assertEquals("player1", info[0]);
		// A successful login also starts myservice.
		assertEquals(myservice.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
		Jobs.returnResult(game, login, 110);
		assertEquals("player1", keepkeyword.passport);
		// The game receives the account through nLoginNve, seen in game.last with sSid starting
		// with the same name and a comma.
		assertTrue(System.getProperty("game.last").startsWith("game: nLoginNve szUserName=player1 sSid=player1,"));
	}

	@Test
	public void switchAccountSignsInAnotherPassportAndRestartsTheService() throws Exception {
		msclient game = Jobs.loggedIn();
		// Matrix answers the next sign-in with this account.
		Matrix.account = "player2";
		MainActivity login = Jobs.openLogin(game);
		Jobs.openPopup(login).getContentView().findViewById(R.id.lunqi360_pop_change).performClick();
		Jobs.waitFor(login::isFinishing);
		assertEquals(1026, shadowOf(login).getResultCode());
		assertTrue(shadowOf(login).getResultIntent().getStringExtra("info").startsWith("player2,"));
		assertEquals("player2", keepkeyword.welrizo360_userid);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent restart = sent.get(sent.size() - 1);
		assertEquals(keepkeyword.welrizo360_service_act, restart.getAction());
		// After a switch the service gets theway 2, where a stop uses theway 0.
		assertEquals(2, restart.getIntExtra("theway", -1));
		Jobs.returnResult(game, login, 110);
		assertEquals("player2", keepkeyword.passport);
	}

	@Test
	public void launchExtrasMissingAKeyEndWith1023() throws Exception {
		Jobs.startGame();
		// Only passport is supplied, so the screen finds a key missing and ends at once with 1023.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("passport", "null");
		MainActivity login = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertTrue(login.isFinishing());
		assertEquals(1023, shadowOf(login).getResultCode());
		assertEquals("数据不完整，请再次进入", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void portalRefusalToastsAndEnablesThePopButton() throws Exception {
		MainActivity login = Jobs.openLogin(Jobs.startGame());
		// An empty account makes the portal refuse; the button is enabled again and the screen
		// stays open.
		Matrix.account = "";
		Jobs.openPopup(login).getContentView().findViewById(R.id.lunqi360_pop_login).performClick();
		Jobs.waitFor(login.popButton::isEnabled);
		assertEquals("授权码无效", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void closingThePopupEnablesThePopButton() throws Exception {
		MainActivity login = Jobs.openLogin(Jobs.startGame());
		PopupWindow popup = Jobs.openPopup(login);
		popup.getContentView().findViewById(R.id.lunqi360_pop_quit).performClick();
		assertFalse(popup.isShowing());
		assertTrue(login.popButton.isEnabled());
	}

	@Test
	public void backTellsTheGameThereIsNoLogin() throws Exception {
		msclient game = Jobs.startGame();
		MainActivity login = Jobs.openLogin(game);
		login.onBackPressed();
		assertEquals(1022, shadowOf(login).getResultCode());
		Jobs.returnResult(game, login, 110);
		assertEquals("game: nInitNve false", System.getProperty("game.last"));
		// With the reference cleared, the test passes only if dispatching message 2 then does not
		// throw.
		login.handler.activityRef.clear(); // as the collector does once the screen is gone
		login.handler.dispatchMessage(login.handler.obtainMessage(2));
	}
}
