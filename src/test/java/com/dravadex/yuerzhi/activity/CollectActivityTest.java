/*
 * Tests the favourites screen against the test server and the local database: paging by ten with a
 * footer, thumbnails after a drag, and a short list laid out in one frame. It also covers
 * long-press deletes online and when refused, the offline list, and a server error. favourites
 * resets the session's server set, and open builds the screen and runs it two seconds; tearDown
 * destroys that controller, so each test must call open.
 */
package com.dravadex.yuerzhi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dravadex.yuerzhi.Device;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.base.api.CollectApi;
import com.dravadex.yuerzhi.base.api.CollectCancelApi;
import com.dravadex.yuerzhi.config.AppConfig;
import com.dravadex.yuerzhi.db.DatabaseHelper;
import com.dravadex.yuerzhi.vo.MagazineVO;
import com.dravadex.yuerzhi.vo.StoreArticleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {
	/**
	 * Same application context as the screen, so rows saved here appear in it.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final DatabaseHelper db = new DatabaseHelper(app);
	private ActivityController<CollectActivity> controller;

	@Before
	public void setUp() throws Exception {
		Device.start();
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
		Device.stop();
	}

	/** Leaves exactly these favourites on the server; the last is the newest. */
	private static void favourites(int... ids) {
		// Cancels every id the server holds for this session, so earlier tests leave nothing
		// behind.
		for (int id : Device.server.favourites(AppConfig.sessionId)) {
			CollectCancelApi.cancelCollect(String.valueOf(id));
		}
		for (int id : ids) {
			// Added in order, so the last is newest: for 1901 to 1911 the list starts at 1911 and
			// 1901 is row 10.
			CollectApi.collect(String.valueOf(id));
		}
	}

	private CollectActivity open() throws Exception {
		controller = Robolectric.buildActivity(CollectActivity.class, new Intent(app, CollectActivity.class)).setup();
		Device.run(2000);
		return controller.get();
	}

	private static void longPressAndConfirm(View row) throws Exception {
		row.performLongClick();
		// Confirms the dialog the long press opened, then runs so the cancel request and its
		// result reach the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Device.run(2000);
	}

	@Test
	public void onlineListPagesByTenWithThumbnails() throws Exception {
		// Eleven favourites: one more than the page size of ten.
		favourites(1901, 1902, 1903, 1904, 1905, 1906, 1907, 1908, 1909, 1910, 1911);
		CollectActivity a = open();
		ListView list = a.listView;
		assertEquals(10, a.adapter.getCount());
		// The footer stays while rows remain to load.
		assertEquals(1, list.getFooterViewsCount());

		// a short drag: when it stops, the visible rows get their pictures
		long t = SystemClock.uptimeMillis();
		// A 100-pixel upward drag over 600 ms; the screen loads pictures for visible rows once
		// scrolling stops.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 100, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 200, 0));
		Device.run(1500);
		for (int i = 0; i < list.getChildCount(); i++) {
			ImageView icon = (ImageView) list.getChildAt(i).findViewById(R.id.boutique_app_icon);
			// Rows without the icon view are skipped; every other row must show something other
			// than the image_background drawable.
			if (icon != null) assertNotEquals(R.drawable.image_background, shadowOf(icon.getDrawable()).getCreatedFromResId());
		}

		// Selecting position 10, past the ten loaded rows, makes the list load page two, giving 11
		// items.
		list.setSelection(10);
		Device.run(1500);
		assertEquals(11, a.adapter.getCount());
		list.setSelection(11);
		Device.run(500);
		// With all 11 loaded and nothing left, the footer is removed.
		assertEquals(0, list.getFooterViewsCount());

		// The child index is relative to the first visible row, so position 10 is hit at any
		// scroll offset.
		list.getChildAt(10 - list.getFirstVisiblePosition()).performClick();
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreArticleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1901", open.getStringExtra("articleid"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aListShorterThanTheScreenIsDrawnInTheFrameThatLaysItOut() throws Exception {
		// Three favourites, fewer than a page.
		favourites(1803, 1905, 2002);
		CollectActivity a = open();
		// what onResume's reload does, then a device's frame: measure, layout and draw in one go
		a.listView = null;
		a.adapter = new MagazineListAdapter(a, a.onlineList);
		a.onTotalItemChanged(a.onlineList);
		View root = a.getWindow().getDecorView().getRootView();
		// Measure, layout and draw run back to back with no looper step between them, as in one
		// device frame.
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, root.getWidth(), root.getHeight());
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		Device.run(500);
		// Three rows need no footer.
		assertEquals(0, a.listView.getFooterViewsCount());
		assertEquals(3, a.listView.getChildCount());
	}

	@Test
	public void longPressDeletesOnServerAndLocallyOrKeepsTheRowWhenRefused() throws Exception {
		favourites(2001, 2002, 2003);
		// The same ids are saved locally, so a delete can be checked on the server and in the
		// database.
		for (int id = 2001; id <= 2003; id++) {
			MagazineVO article = new MagazineVO();
			article.setArticleId(id);
			db.save(article);
		}
		CollectActivity a = open();
		// Row 0 is the newest, 2003; deleting it leaves 2001 and 2002 on the server.
		longPressAndConfirm(a.listView.getChildAt(0));
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		Set<Integer> left = Device.server.favourites(AppConfig.sessionId);
		assertEquals("[2001, 2002]", left.toString());
		assertEquals(2, db.queryAll().size());
		assertEquals(2, a.adapter.getCount());

		// removed elsewhere: the server refuses
		CollectCancelApi.cancelCollect("2002");
		longPressAndConfirm(a.listView.getChildAt(0));
		// Refused: the adapter and the database both keep their two rows.
		assertEquals("取消收藏失败", ShadowToast.getTextOfLatestToast());
		assertEquals(2, a.adapter.getCount());
		assertEquals(2, db.queryAll().size());
	}

	@Test
	public void offlineListShowsLocalFavourites() throws Exception {
		// No active network, so the screen treats the device as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		CollectActivity a = open();
		assertEquals(View.VISIBLE, a.findViewById(R.id.collect_fail).getVisibility());

		for (int id = 1801; id <= 1802; id++) {
			MagazineVO article = new MagazineVO();
			article.setArticleId(id);
			article.setArticleTitle("title " + id);
			db.save(article);
		}
		// Pause and resume reload the list, now from the two saved rows.
		controller.pause().resume();
		Device.run(1500);
		assertFalse(a.findViewById(R.id.collect_fail).isShown());
		assertEquals(2, a.adapter.getCount());
		// Saved last, 1802 comes first.
		assertEquals("title 1802", ((android.widget.TextView) a.listView.getChildAt(0)
				.findViewById(R.id.boutique_app_name)).getText().toString());

		longPressAndConfirm(a.listView.getChildAt(0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Offline, confirming the delete shows the network failure dialog and no row is removed.
		assertEquals(app.getString(R.string.wangluolianjieshibai), shadowOf(dialog).getMessage().toString());
		assertEquals(2, db.queryAll().size());
	}

	@Test
	public void aServerErrorEndsTheLoadWithTheFailureText() throws Exception {
		favourites(1901);
		// The next request to the collections path answers 500, so the first load fails.
		Device.server.failNext("/yuerzhi/collect/collections", "500");
		CollectActivity a = open();
		assertEquals(View.VISIBLE, a.findViewById(R.id.collect_fail).getVisibility());
		// The loading flag ends false after the failure too.
		assertFalse(a.loading);
	}
}
