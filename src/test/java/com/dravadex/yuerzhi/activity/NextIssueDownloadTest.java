/*
 * Tests that MainActivity's start downloads the listed issues as zip files and resumes a cut
 * download from its tmp file. It also checks that the start copes without external storage, and
 * that ResumeDownloadService ignores a start that carries no issue. Progress is read from
 * AdSlideDao, where the tests treat state 3 as downloaded and state 4 as failed. launch() runs
 * Device until three rows reach one of those states. Download counts come from the shared server
 * log through zipRequests, always as a difference from a count taken before the launch.
 */
package com.dravadex.yuerzhi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.dravadex.yuerzhi.Device;
import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.db.AdSlideDao;
import com.dravadex.yuerzhi.db.DatabaseHelper;
import com.dravadex.yuerzhi.service.ResumeDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class NextIssueDownloadTest {
	AdSlideDao dao;

	@Before
	public void setUp() throws Exception {
		Device.start();
		dao = new AdSlideDao(new DatabaseHelper(RuntimeEnvironment.getApplication()));
	}

	@After
	public void tearDown() {
		Device.stop();
	}

	// the start, run until the three listed issues are downloaded or failed
	ActivityController<MainActivity> launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		// At most 40 × 250 = 10000 ms of Device time. The loop stops early once three rows are in
		// state 3 or 4; if they never get there, the test's asserts fail, not this loop.
		for (int i = 0; i < 40 && dao.findByStates(new int[] { 3, 4 }).size() < 3; i++) {
			Device.run(250);
		}
		return controller;
	}

	static long zipRequests(String what) {
		// Counts the log lines that contain the given text, so callers compare counts taken before
		// and after.
		return Device.server.log().stream().filter(line -> line.contains(what)).count();
	}

	static File issue(int date, String name) {
		// Unpacked issue files sit under the app data directory, in a folder named by the issue
		// number.
		return new File(RuntimeEnvironment.getApplication().getDataDir(), date + "/" + name);
	}

	@Test
	public void theListedIssuesAreDownloadedAndTheNextStartShowsThemWithoutDownloadingAgain() throws Exception {
		long before = zipRequests("/zip/");
		launch().pause().stop().destroy();
		assertEquals(3, dao.getDownloadedDates().size());
		// Exactly three zip requests, one per issue, with no repeats.
		assertEquals(before + 3, zipRequests("/zip/"));
		for (int date = 20261201; date <= 20261203; date++) {
			assertTrue(issue(date, "cover.jpg").isFile());
		}
		// Finished downloads leave nothing in the tmp folder.
		assertEquals(0, new File(YuerzhiApplication.getRootPath(), "tmp").list().length);

		// already in state 3: the next start downloads nothing
		ActivityController<MainActivity> controller = launch();
		MainActivity activity = controller.get();
		// ViewPager keeps one page on each side by default, so item 1001 makes the pages tagged
		// 1000, 1001 and 1002 exist for findViewWithTag below.
		activity.viewPager.setCurrentItem(1001);
		Device.run(1000);
		// The second start makes no new zip request.
		assertEquals(before + 3, zipRequests("/zip/"));
		String[] kinds = { "AdSlideDownloadClickListener", "AdSlideUrlClickListener", "AdSlideArticleClickListener" };
		for (int i = 0; i < 3; i++) {
			// Slides come highest issue number first, one lower per slide.
			assertEquals(20261203 - i, activity.bottomSlides.get(i).getDate());
			ImageView page = (ImageView) activity.viewPager.findViewWithTag(1000 + i);
			// assertSame: the page must show the very bitmap that netManager holds for the slide's
			// image.
			assertSame(activity.netManager.getBitmap(activity.bottomSlides.get(i).getImage()),
					((BitmapDrawable) page.getDrawable()).getBitmap());
			// The three slides get different click listener classes, in the order of kinds.
			assertEquals(kinds[i], shadowOf(page).getOnClickListener().getClass().getSimpleName());
		}
		controller.pause().stop().destroy();
	}

	@Test
	public void aCutDownloadResumesFromWhatTheTmpFileHolds() throws Exception {
		// Fetches the whole zip first, so the expected range can be built from its real length.
		byte[] zip = new URL("http://img.example/zip/20261201.zip").openStream().readAllBytes();
		File tmp = new File(YuerzhiApplication.getRootPath(), "tmp");
		tmp.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(tmp, "20261201.tmp"));
		// Keeps only the first 600 bytes, as a download cut at that point would.
		out.write(zip, 0, 600);
		out.close();
		launch().pause().stop().destroy();
		// For a zip of length L, the one resumed request must be logged as 206 with bytes 600 to
		// L-1 of L, that is, a range starting at the tmp file's size.
		String resumed = "/zip/20261201.zip -> 206 (bytes 600-" + (zip.length - 1) + "/" + zip.length + ")";
		assertEquals(1, zipRequests(resumed));
		assertTrue(issue(20261201, "cover.jpg").isFile());
		assertTrue(issue(20261201, "index.html").isFile());
	}

	@Test
	public void withoutAnSdCardTheDownloadsFailAndTheMainScreenGoesOn() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		long before = zipRequests("/zip/");
		ActivityController<MainActivity> controller = launch();
		// With external storage removed, all three rows end in state 4 and no zip is requested,
		// yet the main screen still has 5 bottom slides.
		assertEquals(3, dao.findByStates(new int[] { 4 }).size());
		assertEquals(before, zipRequests("/zip/"));
		assertEquals(5, controller.get().bottomSlides.size());
		controller.pause().stop().destroy();
	}

	@Test
	public void aDownloadStartWithoutItsIssueIsIgnored() throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ResumeDownloadService.class)
				.setAction("book_download_action").putExtra("ops", 0);
		Robolectric.buildService(ResumeDownloadService.class, start).create().startCommand(0, 1);
		assertEquals(0, dao.findByStates(new int[] { 0, 1, 2, 3, 4 }).size());
	}
}
