/*
 * Drives myservice under Robolectric through its start after a login, its floating icon and popup,
 * its timer tasks and its broadcast commands, and checks the views and fields after each step.
 * Each start first seeds the stored times through counttime and the top task through host, because
 * startService then builds the service from the start intent the login left queued. takeTimer
 * cancels the service's own Timer, so a test runs ServiceCheckTask, HomeWatchTask, ReminderTask or
 * RefreshTask by hand and then idles the main looper before it checks views. The @After method
 * shuts down the last service a start left running.
 */
package com.torderio.welrizo_360sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.zt.totalset.counttime;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.qihoopay.insdk.matrix.Matrix;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	/**
	 * Milliseconds, the unit the asserts compare checkInterval and the stored times in; for
	 * example, 20 * MINUTE is 1,200,000.
	 */
	private static final long MINUTE = 60 * 1000L;
	/**
	 * Each start replaces this, so stop() reaches only the latest service, and tests that start
	 * twice call stop() in between.
	 */
	private ServiceController<myservice> controller;

	/** What Android reports: the top task's package, and whether the app's process runs. */
	private static void host(String topPackage, boolean running) {
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(topPackage, "Top");
		// setTasks replaces the whole list, so this one task is the top one.
		shadowOf(am).setTasks(Collections.singletonList(task));
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		// A list holding only another process name stands for the app's process being gone, and
		// the last part of refreshRenews... shows that RefreshTask then stops the service.
		process.processName = running ? RuntimeEnvironment.getApplication().getPackageName() : "com.example.other";
		shadowOf(am).setProcesses(Collections.singletonList(process));
	}

	private static counttime times() {
		return new counttime(RuntimeEnvironment.getApplication(), "player1");
	}

	/** After a login, with the stored play time and time away, the service the login started. */
	private myservice start(long played, long away) throws Exception {
		// Must come first, because startService takes the started-service intent that the login
		// queued, and without it there is no intent to take.
		Jobs.loggedIn();
		myservice service = startService(played, away);
		Jobs.waitFor(() -> service.state == 1); // the first age answer is in
		return service;
	}

	private myservice startService(long played, long away) {
		Application app = RuntimeEnvironment.getApplication();
		// The app is put on top with its process running before the service exists, so the service
		// sees the game in front from its creation on.
		host(app.getPackageName(), true);
		// The stored times are set from now minus the time away and from the play time. For
		// example, start(40 * MINUTE, MINUTE) means 40 minutes played and a last visit one minute
		// ago.
		times().putintime(System.currentTimeMillis() - away, false);
		times().putindttime(played, true);
		Intent started = shadowOf(app).getNextStartedService();
		// The service is created, then given startId 1 as a first start would be.
		// broadcastsCheckRestartAndStop later delivers startId 2 by hand.
		controller = Robolectric.buildService(myservice.class, started).create().startCommand(0, 1);
		return controller.get();
	}

	/** The service's timer stops; the test runs its tasks as the timer would. */
	private static void takeTimer(myservice service) {
		service.timer.cancel();
		// A cancelled Timer throws when a task is scheduled on it, so a test that needs scheduling
		// sets a fresh Timer first.
		service.timer = null;
	}

	private static void idle() {
		// Runs the main-looper tasks that are due, so changes posted from timer threads reach the
		// views before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stop() {
		// stopped keeps a service that a test already stopped, through command(0) or RefreshTask,
		// from being shut down twice.
		if (controller != null && !controller.get().stopped) {
			controller.get().shutdown();
		}
	}

	@Test
	public void noRealNameShowsTheIconThenThePopupAndRealNameRemovesThem() throws Exception {
		myservice service = start(40 * MINUTE, MINUTE);
		// With 40 minutes played and one minute away the interval is 0;
		// checkIntervalFollowsTheStoredTimes gives the other inputs.
		assertEquals(0, service.checkInterval);
		Jobs.waitFor(() -> service.iconView != null && service.tickTask != null);
		service.iconView.performClick();
		assertEquals(View.VISIBLE, service.popView.getVisibility());
		assertEquals(View.INVISIBLE, service.iconView.getVisibility());
		// pop_regth is the real-name button, and once it is clicked the service drops both views
		// and its tick task.
		service.popView.findViewById(R.id.lunqi360_pop_regth).performClick();
		Jobs.waitFor(() -> service.iconView == null && service.popView == null);
		assertNull(service.tickTask);
	}

	@Test
	public void popupButtonsAndDragging() throws Exception {
		myservice service = start(40 * MINUTE, MINUTE);
		Jobs.waitFor(() -> service.iconView != null);
		// From here the reminder and tick run only when the test runs them.
		takeTimer(service);
		service.iconView.performClick();
		service.popView.findViewById(R.id.lunqi360_pop_reg_quit).performClick();
		assertEquals(View.INVISIBLE, service.popView.getVisibility());
		assertEquals(View.VISIBLE, service.iconView.getVisibility());
		service.iconView.performClick();
		// The delayed-reminder click needs a live service.timer. It is taken again right after, so
		// the test runs the reminder itself instead of waiting 30 minutes.
		service.timer = new java.util.Timer();
		DelayedReminderClickListener later = new DelayedReminderClickListener(service);
		later.onClick(service.popView.findViewById(R.id.lunqi360_pop_reg));
		assertEquals(View.INVISIBLE, service.popView.getVisibility());
		// The click also clears tickTask until the reminder fires.
		assertNull(service.tickTask);
		takeTimer(service);
		new ReminderTask(later).run(); // 30 min later
		idle();
		assertEquals(View.VISIBLE, service.iconView.getVisibility());
		assertNotNull(service.tickTask);
		long t = SystemClock.uptimeMillis();
		View icon = service.iconView;
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The move is 30 right of and 40 below the down point. The expected x of 90 and y of 40
		// are where that drag must leave the icon.
		icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 40, 50, 0));
		assertEquals(90, service.iconParams.x);
		assertEquals(40, service.iconParams.y);
	}

	@Test
	public void checkIntervalFollowsTheStoredTimes() throws Exception {
		// Three starts: 10 minutes played gives 20 minutes; none played gives 3 hours; 40 played
		// after 6 hours away gives 30 minutes.
		assertEquals(20 * MINUTE, start(10 * MINUTE, MINUTE).checkInterval);
		stop();
		assertEquals(3 * 60 * MINUTE, start(0, MINUTE).checkInterval);
		stop();
		assertEquals(30 * MINUTE, start(40 * MINUTE, 6 * 60 * MINUTE).checkInterval);
		// After the 6-hour absence the stored count is back to 0.
		assertEquals(0, times().getcounttime());
	}

	@Test
	public void leavingTheAppSavesAndHidesAndComingBackRestoresOrStartsOver() throws Exception {
		myservice service = start(40 * MINUTE, MINUTE);
		Jobs.waitFor(() -> service.iconView != null);
		takeTimer(service);
		// The test sets the entry time itself, so it can check the saved count.
		times().putintime(System.currentTimeMillis() - 10 * MINUTE, true); // in the game for 10 min
		times().putindttime(0, true);
		// Another package is on top while the process still runs, which is leaving the app.
		host("com.example.other", true);
		ServiceCheckTask ticker = new ServiceCheckTask(service);
		ticker.run();
		idle();
		assertEquals(View.INVISIBLE, service.iconView.getVisibility());
		// The check is >= because the saved time runs up to now, a little past 10 minutes.
		assertTrue(times().getcounttime() >= 10 * MINUTE);
		HomeWatchTask watch = new HomeWatchTask(ticker);
		// The first watch runs with the other app still on top, so the icon stays hidden.
		watch.run();
		idle();
		assertEquals(View.INVISIBLE, service.iconView.getVisibility());
		host(RuntimeEnvironment.getApplication().getPackageName(), true);
		watch.run();
		idle();
		assertEquals(View.VISIBLE, service.iconView.getVisibility());
		// An entry time 6 hours back marks a long absence. A new watch then hides the icon and
		// sets the 30-minute interval of a fresh start.
		times().putintime(System.currentTimeMillis() - 6 * 60 * MINUTE, false); // away for 6 h
		new HomeWatchTask(ticker).run();
		idle();
		assertEquals(View.INVISIBLE, service.iconView.getVisibility());
		assertEquals(30 * MINUTE, service.checkInterval);
		Jobs.waitFor(() -> service.state == 1);
	}

	@Test
	public void refreshRenewsTheTokenAndShutsDownAfter24OrWithoutTheProcess() throws Exception {
		myservice service = start(10 * MINUTE, MINUTE);
		Intent query = Matrix.lastRequest;
		RefreshTask refresh = new RefreshTask(service);
		refresh.run();
		// The sleep and idle let any background answer land before the request is compared by
		// identity.
		Thread.sleep(500);
		idle();
		assertTrue(Matrix.lastRequest == query); // no age query
		// 24 makes this run the one that shuts the service down.
		refresh.tickCount = 24;
		refresh.run();
		assertTrue(service.stopped);
		service = start(10 * MINUTE, MINUTE);
		// With the process gone, the next refresh stops the service at once.
		host(RuntimeEnvironment.getApplication().getPackageName(), false);
		new RefreshTask(service).run();
		assertTrue(service.stopped);
	}

	/**
	 * Sends the service's command broadcast for player1, then idles so the receiver runs. theway 1
	 * checks, 2 restarts and 0 stops, as the test below shows.
	 */
	private static void command(int theway) {
		Intent intent = new Intent(an1.zt.totalset.keepkeyword.welrizo360_service_act);
		intent.putExtra("theway", theway);
		intent.putExtra("username", "player1");
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		idle();
	}

	@Test
	public void broadcastsCheckRestartAndStop() throws Exception {
		myservice service = start(10 * MINUTE, MINUTE);
		Jobs.waitFor(() -> service.iconView == null);
		Intent query = Matrix.lastRequest;
		command(1);
		// A new age query has gone out, and because no real name is on record the icon appears at
		// once.
		Jobs.waitFor(() -> Matrix.lastRequest != query);
		Jobs.waitFor(() -> service.iconView != null); // checked at once: no real name
		java.util.Timer timer = service.timer;
		command(2);
		// Restart clears the icon and timer before command returns.
		assertNull(service.iconView);
		assertNull(service.timer);
		controller.startCommand(0, 2); // Android delivers the service's own startService
		// The new start builds a new Timer, not the old one.
		assertTrue(service.timer != null && service.timer != timer);
		Jobs.waitFor(() -> service.state == 1);
		command(0);
		assertTrue(service.stopped);
	}

	@Test
	public void anAdultGetsNoIconAndAPortalRefusalToasts() throws Exception {
		Jobs.loggedIn();
		Intent register = new Intent().putExtra("function_code", 10).putExtra("qihoo_user_id", "player1");
		// Function code 10 records player1 in Matrix, so the age query answers status 2, an adult.
		Matrix.invokeActivity(RuntimeEnvironment.getApplication(), register, data -> { }); // registered before
		myservice service = startService(40 * MINUTE, MINUTE);
		Jobs.waitFor(() -> Matrix.lastRequest.getIntExtra("function_code", 0) == 11);
		Thread.sleep(500);
		idle();
		assertNull(service.iconView);
		// An adult leaves state at 0 and gets no icon.
		assertEquals(0, service.state);
		stop();
		// With no signed-in passports the portal refuses player1, and the service shows its
		// refusal toast.
		stubs.PortalServer.signedIn.clear();
		startService(40 * MINUTE, MINUTE);
		Jobs.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您可能已经从360 掉线"));
	}
}
