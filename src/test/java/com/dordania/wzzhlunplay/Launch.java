/*
 * Runs under Robolectric, so the launch happens on the shadow Android framework. The portal server
 * comes up first, and the launcher intent is resolved from the package manager. Then setup drives
 * create, start, resume and visible before the window is drawn into a bitmap.
 */
package com.dordania.wzzhlunplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (not a test): does the host's part of starting the app as Android would. It
 * starts the portal stand-in, launches the manifest's launcher activity through its lifecycle,
 * writes a PNG of its window (-Dshot, default target/launch.png) and prints the activity's state.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		stubs.PortalServer.start();
		android.content.Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher's class name is loaded by reflection, so any activity the manifest names
		// can be started; a class that is not an Activity fails asSubclass with
		// ClassCastException.
		Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher).setup();
		Activity activity = controller.get();
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; a zero width or height would make
		// createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		// The shot system property picks the output path, and a missing property falls back to
		// target/launch.png.
		File file = new File(System.getProperty("shot", "target/launch.png"));
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("launched " + type.getName() + " (created, started, resumed, visible): window " + decor.getWidth() + "x" + decor.getHeight() + ", views " + ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount()
				+ ", finishing " + activity.isFinishing()
				+ ", screenshot " + file.getAbsolutePath());
	}
}
