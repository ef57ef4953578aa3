/*
 * Checks the recommended-apps screen against the test server. After 1.5 s the list has three rows.
 * Tapping the second row opens a view intent for its download address and raises the server's
 * click count for id "2" by one, and back finishes the screen.
 */
package com.dravadex.yuerzhi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dravadex.yuerzhi.Device;
import com.dravadex.yuerzhi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppRecommendActivityTest {

	@Before
	public void setUp() throws Exception {
		Device.start();
	}

	@After
	public void tearDown() {
		Device.stop();
	}

	@Test
	public void listsTheAppsAndATapIsCounted() throws Exception {
		ActivityController<AppRecommendActivity> c = Robolectric.buildActivity(AppRecommendActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AppRecommendActivity.class)).setup();
		AppRecommendActivity a = c.get();
		Device.run(1500);
		assertEquals(3, a.listView.getChildCount());
		assertEquals("宝宝食谱", ((TextView) a.listView.getChildAt(1).findViewById(R.id.boutique_app_name)).getText());
		// Read before the tap with 0 as the default, so counts left by other tests don't matter.
		int before = Device.server.appClicks.getOrDefault("2", 0);
		a.listView.performItemClick(a.listView.getChildAt(1), 1, 1);
		// The click is reported over the network, so the device must run before the count is read.
		Device.run(800);
		Intent link = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://img.example/download/app2.apk", link.getDataString());
		assertEquals(before + 1, (int) Device.server.appClicks.get("2"));
		a.findViewById(R.id.app_back).performClick();
		assertTrue(a.isFinishing());
		c.pause().stop().destroy();
	}
}
