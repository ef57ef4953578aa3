/*
 * Tests SecondActivity, the magazine screen opened from a MainActivity button. The tests cover its
 * article waterfall, loading the next page at the scroll end, refresh, the self-paging banner and
 * the cached page shown offline. open() builds a MainActivity, clicks the button, starts
 * SecondActivity from the intent that click recorded and runs Device for 3000 ms. Both controllers
 * go into controllers, which tearDown closes in order. Request counts read the server log only
 * past logStart, its size when setUp ran, so requests made before the test don't count.
 */
package com.dravadex.yuerzhi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
	/**
	 * Every controller built by open(), in creation order; index 1 is the first SecondActivity.
	 */
	private final List<ActivityController<?>> controllers = new ArrayList<>();
	private int logStart;

	@Before
	public void setUp() throws Exception {
		logStart = Device.start().log().size();
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : controllers) {
			c.pause().stop().destroy();
		}
		Device.stop();
	}

	/** Opens the magazine screen as MainActivity's button does. */
	private SecondActivity open(int button) throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		controllers.add(main);
		main.get().findViewById(button).performClick();
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		ActivityController<SecondActivity> c = Robolectric.buildActivity(SecondActivity.class, intent).setup();
		controllers.add(c);
		Device.run(3000);
		return c.get();
	}

	/** The article cards of the waterfall, in order. */
	private static List<View> cards(SecondActivity a) {
		// The waterfall is the ScrollView's first child, and that child's second child holds the
		// two columns.
		ViewGroup row = (ViewGroup) ((ViewGroup) ((ScrollView) a.waterfallAdapter.contentView).getChildAt(0)).getChildAt(1);
		List<View> cards = new ArrayList<>();
		// Cards alternate between the columns: card i sits at row i / 2 of column i % 2, so i = 5
		// is the third card of the right column. The loop stops at the first i whose column has no
		// such row.
		for (int i = 0; ((ViewGroup) row.getChildAt(i % 2)).getChildCount() > i / 2; i++) {
			cards.add(((ViewGroup) row.getChildAt(i % 2)).getChildAt(i / 2));
		}
		return cards;
	}

	private static String opened(SecondActivity a, View card) throws Exception {
		card.performClick();
		Device.run(100);
		Intent intent = shadowOf(a).getNextStartedActivity();
		// Gives "articleid/categoryid" for the started article, with 0 when the category extra is
		// missing.
		return intent.getStringExtra("articleid") + "/" + intent.getIntExtra("categoryid", 0);
	}

	@Test
	public void onlineShowsTheMagazinesArticlesAndAPagingBanner() throws Exception {
		SecondActivity a = open(R.id.button_kana);
		assertEquals(10, cards(a).size());
		// The first card of this magazine opens article 1901 in category 19.
		assertEquals("1901/19", opened(a, cards(a).get(0)));
		assertSame(a.bannerView, a.bannerContainer.getChildAt(0));
		assertEquals(3, a.bannerItems.size());
		// the banner pages itself, also after leaving the screen and coming back
		int page = a.bannerPager.getCurrentItem();
		assertEquals(page + 1, nextPage(a));
		// Pausing and resuming must not stop the banner: it has to turn once more after coming
		// back.
		controllers.get(1).pause().resume();
		assertEquals(page + 2, nextPage(a));
	}

	/** The banner's page once it has turned (the looper clock runs slower than real time). */
	private static int nextPage(SecondActivity a) throws Exception {
		int page = a.bannerPager.getCurrentItem();
		// Waits at most 200 × 100 = 20000 ms of Device time. If the page never turns, the same
		// page is returned and the caller's assert fails.
		for (int i = 0; i < 200 && a.bannerPager.getCurrentItem() == page; i++) {
			Device.run(100);
		}
		return a.bannerPager.getCurrentItem();
	}

	@Test
	public void offlineShowsTheCachedPage() throws Exception {
		// The first open is online and fills the cache; the second open has no active network and
		// must show that cache.
		open(R.id.button_fengshang);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		SecondActivity a = open(R.id.button_fengshang);
		assertEquals(10, cards(a).size());
		assertEquals("2101/21", opened(a, cards(a).get(0)));
		// Only the online open asked for the category 21 page; the offline open made no request.
		assertEquals(1, count("categoryid=21"));
	}

	@Test
	public void theEndLoadsTheNextPageAndRefreshReloads() throws Exception {
		SecondActivity a = open(R.id.button_jinri);
		// Scrolls to the end twice: page 2 adds one card for 11 in all, and no page 3 is
		// requested.
		for (int i = 0; i < 2; i++) {
			a.waterfallAdapter.contentView.scrollTo(0, 100000);
			Device.run(1500);
		}
		List<View> cards = cards(a);
		assertEquals(11, cards.size());
		assertEquals("1811/18", opened(a, cards.get(10)));
		assertEquals(1, count("categoryid=18 page-no=2"));
		assertEquals(0, count("page-no=3"));
		assertTrue(a.refreshButton.isEnabled());
		a.refreshButton.performClick();
		Device.run(3000);
		// Refresh asks for page 1 again, giving two page-1 requests, and the list goes back to 10
		// cards built as new views.
		assertEquals(2, count("categoryid=18 page-no=1"));
		assertEquals(10, cards(a).size());
		assertNotEquals(cards, cards(a));
		assertTrue(a.refreshButton.isEnabled());
	}

	@Test
	public void withoutTheBannerEveryCardGetsItsPictureOnceAndAFailedPageIsTriedAgain() throws Exception {
		// The banner request fails, so the screen runs without a banner; refresh is then expected
		// to be disabled.
		Device.server.failNext("/yuerzhi/lunbosecondandroid", "500");
		SecondActivity a = open(R.id.button_fengshang);
		assertFalse(a.refreshButton.isEnabled());
		assertPictures(cards(a), 10);
		// The next page request fails once. The list stays at 10 cards and the loading item is
		// hidden, so a later scroll to the end has to ask for that page again.
		Device.server.failNext("/yuerzhi/article/second_article", "500");
		toTheEnd(a);
		Device.run(1500);
		assertEquals(View.INVISIBLE, a.boutiqueItemView.getVisibility());
		assertEquals(10, cards(a).size());
		// pages 2 and 3 one after the other, while the pictures of the page before still load
		for (int i = 0; i < 500 && cards(a).size() < 23; i++) {
			toTheEnd(a);
			Device.run(20);
		}
		Device.run(2000);
		assertPictures(cards(a), 23);
		List<String> log = Device.server.log();
		List<String> pictures = log.subList(logStart, log.size()).stream().filter(l -> l.contains("/html/pic/21")).toList();
		// No picture under /html/pic/21 may be requested twice during this test.
		assertEquals(pictures.size(), new HashSet<>(pictures).size());
	}

	private static void toTheEnd(SecondActivity a) {
		// Goes to the top first because ScrollView reports a scroll only when the position
		// changes, so a second jump to the same end would go unseen.
		a.waterfallAdapter.contentView.scrollTo(0, 0);
		a.waterfallAdapter.contentView.scrollTo(0, 100000);
	}

	private static void assertPictures(List<View> cards, int count) {
		assertEquals(count, cards.size());
		for (View card : cards) {
			ImageView image = (ImageView) ((ViewGroup) card).getChildAt(0);
			// A card still showing R.drawable.image_background has not received its picture.
			assertNotEquals(R.drawable.image_background, shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	/** Magazine page requests of this test. */
	private long count(String request) {
		List<String> log = Device.server.log();
		// Matches "second_article " followed by the given text, for example "categoryid=18
		// page-no=2".
		return log.subList(logStart, log.size()).stream().filter(l -> l.contains("second_article " + request)).count();
	}
}
