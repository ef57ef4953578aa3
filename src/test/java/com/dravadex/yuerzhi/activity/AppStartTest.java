/*
 * Checks that the app uses its own application class and that the package's launch intent names
 * MainActivity. It then builds that activity from the intent and, after one second of run time,
 * finds its five buttons shown.
 */
package com.dravadex.yuerzhi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.dravadex.yuerzhi.Device;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.YuerzhiApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Before
	public void setUp() throws Exception {
		// Mounts external storage and routes HTTP through the test server before any screen is
		// built.
		Device.start();
	}

	@After
	public void tearDown() {
		Device.stop();
	}

	@Test
	public void launcherStartsMainActivityWithItsFiveButtons() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof YuerzhiApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		Device.run(1000);
		MainActivity activity = controller.get();
		int[] ids = { R.id.button_mina, R.id.button_kana, R.id.button_jinri, R.id.button_fengshang, R.id.shoucang };
		for (int id : ids) {
			// isShown also needs the view attached and every parent visible, not only its own
			// visibility.
			assertTrue(((Button) activity.findViewById(id)).isShown());
		}
		controller.pause().stop().destroy();
	}
}
