/*
 * Tests the launcher screen: slides from the local table plus the server's, auto-scroll, what each
 * slide type opens and the server's click counts, and the magazine and favourites buttons. It also
 * covers the version-based update offer with download and install, quitting through back, and the
 * crash log and crash screen. launch builds MainActivity from the package's launch intent and
 * keeps its controller, which tearDown destroys when set.
 */
package com.dravadex.yuerzhi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.dravadex.yuerzhi.Device;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.db.AdSlideDao;
import com.dravadex.yuerzhi.db.DatabaseHelper;
import com.dravadex.yuerzhi.vo.ADSlideVO;
import com.dravadex.yuerzhi.vo.CoverArticleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void setUp() throws Exception {
		Device.start();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		Device.stop();
	}

	void launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		activity = controller.get();
	}

	Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Clicks a dialog button and idles the main looper, so work the click posted runs before the
	 * next assertion.
	 */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pager pages are tagged with their position.
	 */
	View page(int position) {
		return activity.viewPager.findViewWithTag(position);
	}

	@Test
	public void slidesMoveAndOpenTheirScreensAndTheButtonsOpenTheMagazines() throws Exception {
		AdSlideDao dao = new AdSlideDao(new DatabaseHelper(RuntimeEnvironment.getApplication()));
		// Three local slides of types 0 to 2, all for article 1801 in category 18, each with its
		// own link.
		for (int type = 0; type < 3; type++) {
			ADSlideVO vo = new ADSlideVO();
			vo.setId("t" + type);
			vo.setType(type);
			vo.setDate(20260103 - type);
			vo.setCategoryid(18);
			vo.setArticleid(1801);
			vo.setLink("http://img.example/link" + type);
			vo.setDownloadState(3);
			dao.update(vo);
		}
		launch();
		// Seven seconds: the server's slides arrive and the 5 s auto-scroll moves once but not
		// twice.
		Device.run(7000);
		// Three local slides plus two more; the fifth has type 8.
		assertEquals(5, activity.bottomSlides.size());
		assertEquals(8, activity.bottomSlides.get(4).getType());
		// moved once by the 5 s auto-scroll
		assertEquals(1001, activity.viewPager.getCurrentItem());
		assertNotNull(shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());

		// Type 0 opens the cover article screen with the article id as an int.
		page(1000).performClick();
		Intent article = next();
		assertEquals(CoverArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(1801, article.getIntExtra("articleid", 0));
		// Type 1 opens CoverADArticleActivity with its link as the url extra.
		page(1001).performClick();
		Intent web = next();
		assertEquals(CoverADArticleActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://img.example/link1", web.getStringExtra("url"));
		// Type 2 asks first; confirming starts a view intent for its link.
		page(1002).performClick();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("http://img.example/link2", next().getDataString());
		// Clicks are reported over the network, so the device runs before the server's counts are
		// read; each slide is counted once.
		Device.run(500);
		for (int type = 0; type < 3; type++) {
			assertEquals(Integer.valueOf(1), Device.server.slideClicks.get("t" + type));
		}

		int[] buttons = { R.id.button_mina, R.id.button_kana, R.id.button_jinri, R.id.button_fengshang };
		// Expected magId for each button, in the order above.
		int[] magIds = { 20, 19, 18, 21 };
		for (int i = 0; i < 4; i++) {
			activity.findViewById(buttons[i]).performClick();
			Intent second = next();
			assertEquals(SecondActivity.class.getName(), second.getComponent().getClassName());
			assertEquals(magIds[i], second.getIntExtra("magId", 0));
		}
		activity.findViewById(R.id.shoucang).performClick();
		assertEquals(CollectActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void updateIsOfferedOnlyBelowTheLatestVersionAndInstallsTheApk() throws Exception {
		// With latestVersionCode 1 no dialog appears; the finally puts 2 back even if an assertion
		// fails, since every test shares the server object through Device.
		Device.server.latestVersionCode = 1;
		try {
			launch();
			Device.run(1500);
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			// Destroyed here because launch below replaces controller, and tearDown destroys only
			// the last one.
			controller.pause().stop().destroy();
		} finally {
			Device.server.latestVersionCode = 2;
		}
		launch();
		Device.run(1500);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.shifougengxin), shadowOf(dialog).getMessage().toString());
		// Accepting starts the APK download.
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		Device.run(2000);
		// The progress dialog is the latest dialog; after two seconds it sits at 100 and is
		// closed.
		assertSame(activity.m_pDialog, ShadowDialog.getLatestDialog());
		assertEquals(100, activity.m_pDialog.getProgress());
		assertFalse(activity.m_pDialog.isShowing());
		// The file lands in download_cache on the external storage that Device.start mounted.
		File apk = new File(Environment.getExternalStorageDirectory(), "download_cache/YuErFan.apk");
		assertTrue(apk.length() > 10000);
		Intent install = next();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent points at that same file.
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void backAsksToQuitAndOkFinishesTheAppsScreens() throws Exception {
		launch();
		activity.findViewById(R.id.button_mina).performClick();
		// A second screen is built from the magazine intent, so the test can see that quitting
		// finishes it too.
		ActivityController<SecondActivity> second = Robolectric.buildActivity(SecondActivity.class, next()).setup();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Negative keeps the app open.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.quit_confirm), shadowOf(quit).getMessage().toString());
		press(quit, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(second.get().isFinishing());
		second.pause().stop().destroy();
	}

	@Test
	public void anUncaughtExceptionLeavesALogAndTheCrashScreenGoesHome() throws Exception {
		// Thrown on a plain thread, so the app's uncaught-exception handler meets it instead of
		// JUnit.
		Thread thread = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		thread.start();
		// After join the handler has run, so its log file is written.
		thread.join();
		File[] logs = new File(YuerzhiApplication.getCrashLogPath()).listFiles();
		assertEquals(1, logs.length);
		assertTrue(logs[0].getName().endsWith(".log"));
		assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("IllegalStateException: boom"));
		Intent crash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The handler starts the crash screen through the application and kills the process, which
		// Robolectric only records.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		ActivityController<CrashReportActivity> screen = Robolectric.buildActivity(CrashReportActivity.class, crash).setup();
		// Tapping imageView1 goes back to MainActivity and finishes the crash screen.
		screen.get().findViewById(R.id.imageView1).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.get().isFinishing());
		screen.pause().stop().destroy();
	}
}
