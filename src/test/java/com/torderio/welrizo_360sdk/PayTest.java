/*
 * Tests the pay screen PayForAct_360SDK after a full login. The cases are the store list and its
 * rows, the pay request sent to Matrix and each pay answer, and a lost session. Further cases are
 * the title and back keys, missing launch data and offline, the real-name popup, and the service
 * page. Matrix.payResult chooses the SDK's answer, and Matrix.lastRequest keeps the intent it was
 * sent.
 */
package com.torderio.welrizo_360sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.zt.totalset.Error_WEB;
import an1.zt.totalset.keepkeyword;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordania.wzzhlunplay.msclient;
import com.qihoopay.insdk.matrix.Matrix;

import java.util.List;

import welrizo.base.job.PayForAct_MOL_ST;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * Builds a new row view from the adapter on each call, so the row reflects the adapter's
	 * current state rather than a view already on screen.
	 */
	private static View row(PayForAct_360SDK pay, int position) {
		ListView list = pay.findViewById(R.id.an1_testlist_360pay);
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Taps a row's pay button and waits for either a new dialog or another toast, since each pay
	 * answer ends in one of the two. The latest dialog is returned even when only a toast
	 * appeared.
	 */
	private static AlertDialog payFor(PayForAct_360SDK pay, int position) throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		int toasts = ShadowToast.shownToastCount();
		row(pay, position).findViewById(R.id.an1_itembut).performClick();
		Jobs.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before || ShadowToast.shownToastCount() > toasts);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void payingForAnItemAsksTheSdkAndShowsUnpaid() throws Exception {
		msclient game = Jobs.loggedIn();
		PayForAct_360SDK pay = Jobs.openPay(game);
		assertEquals("360充值", ((TextView) pay.findViewById(R.id.an1_mypayonetitle_360pay)).getText().toString());
		ListView list = pay.findViewById(R.id.an1_testlist_360pay);
		// The store list served after login holds three items.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("30元=元宝300", ((TextView) row(pay, 1).findViewById(R.id.an1_itemtxt2)).getText().toString());
		// Selecting row 1 marks its pay button selected and leaves row 0's unselected.
		list.performItemClick(row(pay, 1), 1, 1);
		assertTrue(row(pay, 1).findViewById(R.id.an1_itembut).isSelected());
		assertFalse(row(pay, 0).findViewById(R.id.an1_itembut).isSelected());
		AlertDialog unpaid = payFor(pay, 1);
		Intent request = Matrix.lastRequest;
		assertEquals(2, request.getIntExtra("function_code", 0));
		// For the row reading 30 and 300, the request carries amount 3000, which is 100 times the
		// 30, and rate 10, and 3000 divided by 10 gives the 300.
		assertEquals("3000", request.getStringExtra("amount"));
		assertEquals("10", request.getStringExtra("rate"));
		assertEquals("gold300", request.getStringExtra("product_id"));
		assertEquals("30元=元宝300", request.getStringExtra("product_name"));
		// The order id is generated per request, so only its WO prefix is fixed.
		assertTrue(request.getStringExtra("app_order_id").startsWith("WO"));
		assertEquals("http://pay.partnerportal.example/m360pay/notify.do", request.getStringExtra("notify_uri"));
		// With Matrix's default answer the screen shows the Error_004_w message.
		assertEquals(pay.getString(R.string.Error_004_w), message(unpaid));
		// The negative button is the go button, which opens Error_WEB.
		unpaid.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Error_WEB.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theOtherPayAnswersShowTheirDialogOrToast() throws Exception {
		PayForAct_360SDK pay = Jobs.openPay(Jobs.loggedIn());
		// Each payResult maps to one outcome: 0 gives an Error_003_w dialog, -2 a dialog with its
		// own title, -1 a cancel toast, and 5 a generic error toast.
		Matrix.payResult = 0;
		assertEquals(pay.getString(R.string.Error_003_w), message(payFor(pay, 0)));
		Matrix.payResult = -2;
		assertEquals("订单已经发往360", shadowOf(payFor(pay, 0)).getTitle().toString());
		Matrix.payResult = -1;
		payFor(pay, 0);
		assertEquals("您取消了交易", ShadowToast.getTextOfLatestToast());
		Matrix.payResult = 5;
		payFor(pay, 0);
		assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLostSessionOpensTheLoginPopupWhoseLoginSignsInAgain() throws Exception {
		PayForAct_360SDK pay = Jobs.openPay(Jobs.loggedIn());
		// Clearing the portal's sign-ins leaves the next pay without a session, which opens the
		// login popup with a toast.
		stubs.PortalServer.signedIn.clear();
		row(pay, 0).findViewById(R.id.an1_itembut).performClick();
		Jobs.waitFor(() -> pay.mywinpop.isShowing());
		assertTrue(ShadowToast.showedToast("您可能已经从360 掉线\n或在他处登陆\n请重新登录"));
		pay.mywinpop.getContentView().findViewById(R.id.lunqi360_pop_login).performClick();
		// Logging in again from that popup signs player1 back in and ends the pay screen with
		// 1024.
		Jobs.waitFor(pay::isFinishing);
		assertTrue(stubs.PortalServer.signedIn.contains("player1"));
		assertEquals(1024, shadowOf(pay).getResultCode());
	}

	@Test
	public void titleButtonEndsWith1021AndBackWith1022() throws Exception {
		msclient game = Jobs.loggedIn();
		PayForAct_360SDK pay = Jobs.openPay(game);
		pay.findViewById(R.id.an1_mytitlebut_360pay).performClick();
		// The title button ends the screen with 1021, and a fresh pay screen is opened to test
		// back because the first has finished.
		assertEquals(1021, shadowOf(pay).getResultCode());
		assertTrue(pay.isFinishing());
		pay = Jobs.openPay(game);
		pay.onBackPressed();
		assertEquals(1022, shadowOf(pay).getResultCode());
	}

	@Test
	public void withoutLaunchDataNothingLoadsAndOfflineShowsTheNetworkError() throws Exception {
		msclient game = Jobs.startGame();
		PayForAct_360SDK pay = Robolectric.buildActivity(PayForAct_360SDK.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Before openLogin takes the launch data, the pay screen sets no hRefresh and shows no
		// dialog.
		assertNull(pay.hRefresh);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Jobs.openLogin(game); // takes the launch data
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Once launch data is present, having no active network gives the Error_002_w dialog.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Robolectric.buildActivity(PayForAct_360SDK.class).setup();
		Jobs.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Error_002_w),
				message(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void realNameFromThePayScreenRegistersOnceAndTellsTheService() throws Exception {
		PayForAct_360SDK pay = Jobs.openPay(Jobs.loggedIn());
		pay.findViewById(R.id.lunqi360_main_regth_but).performClick();
		PopupWindow popup = pay.mywinpop_regth;
		assertTrue(popup.isShowing());
		// After a login the popup's lunqi360_pop_reg button starts disabled.
		assertFalse(popup.getContentView().findViewById(R.id.lunqi360_pop_reg).isEnabled());
		popup.getContentView().findViewById(R.id.lunqi360_pop_regth).performClick();
		assertFalse(popup.isShowing());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Real-name runs on a thread, so the wait ends when the latest broadcast carries theway 1.
		Jobs.waitFor(() -> !sent.isEmpty() && sent.get(sent.size() - 1).getIntExtra("theway", -1) == 1);
		assertEquals(11, Matrix.lastRequest.getIntExtra("function_code", 0)); // queried again after registering
		// payInProgress is expected to be true after the real-name flow.
		assertTrue(pay.payInProgress);
	}

	@Test
	public void realNameWithNoUserSaysSoAndCloseDismisses() throws Exception {
		PayForAct_360SDK pay = Jobs.openPay(Jobs.loggedIn());
		// Dropping the user id sends PopupRealNameClickListener down its toast branch instead of
		// starting RealNameThread.
		keepkeyword.welrizo360_userid = null;
		pay.findViewById(R.id.lunqi360_main_regth_but).performClick();
		pay.mywinpop_regth.getContentView().findViewById(R.id.lunqi360_pop_regth).performClick();
		assertEquals("请先注册或登录再实名验证", ShadowToast.getTextOfLatestToast());
		pay.findViewById(R.id.lunqi360_main_regth_but).performClick();
		pay.mywinpop_regth.getContentView().findViewById(R.id.lunqi360_pop_reg_quit).performClick();
		assertFalse(pay.mywinpop_regth.isShowing());
	}

	@Test
	public void serviceButtonOpensTheServicePage() throws Exception {
		PayForAct_360SDK pay = Jobs.openPay(Jobs.loggedIn());
		pay.findViewById(R.id.an1_mypayonetitle_callservice).performClick();
		Intent page = shadowOf(pay).getNextStartedActivity();
		Error_WEB web = Robolectric.buildActivity(Error_WEB.class, page).setup().get();
		assertEquals("http://www.gamesite.example/serviceCenter/53_service.html",
				shadowOf((android.webkit.WebView) web.findViewById(R.id.an1_yibaotestweb)).getLastLoadedUrl());
		web.findViewById(R.id.an1_mytitlebut).performClick();
		assertTrue(web.isFinishing());
		// A new PayForAct_MOL_ST returns its pay page URL first from buildurl.
		assertTrue(new PayForAct_MOL_ST().buildurl()[0].startsWith("https://pay.shop.example/")); // the base's own pay page
	}
}
