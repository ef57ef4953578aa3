/*
 * Robolectric tests that open the article screens against the server reached through Device and
 * check the title, the body, collecting, sharing, the big-picture view and the offline fallback.
 * Before each test, setUp starts Device. Each test then calls open, which builds and sets up an
 * activity, records its controller and runs Device so the loading work can finish before the
 * checks. After each test, tearDown takes every opened activity through pause, stop and destroy,
 * then stops Device.
 */
package com.dravadex.yuerzhi.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.dravadex.yuerzhi.Device;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.config.AppConfig;
import com.dravadex.yuerzhi.db.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {
	/**
	 * Holds the controllers of every activity opened in the current test, so tearDown can shut
	 * each one down before Device stops.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		Device.start();
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : started) {
			c.pause().stop().destroy();
		}
		Device.stop();
	}

	private <T extends Activity> T open(Class<T> cls, Bundle extras) throws Exception {
		ActivityController<T> c = Robolectric.buildActivity(cls,
				new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras)).setup();
		started.add(c);
		// Runs Device before returning, so the checks that follow read a screen whose loading has
		// had time to finish.
		Device.run(2000);
		return c.get();
	}

	@Test
	public void articleShowsAndIsCollectedOnServerAndLocally() throws Exception {
		Bundle b = new Bundle();
		// By the server's seed numbering (magazine id times 100 plus position), 1803 is the third
		// article of magazine 18.
		b.putString("articleid", "1803");
		b.putInt("categoryid", 18);
		MagArticleActivity a = open(MagArticleActivity.class, b);
		assertEquals("孕吐缓解方法", a.titleText.getText().toString());
		assertTrue(shadowOf(a.contentView).getLastLoadDataWithBaseURL().data.contains("文章编号 1803"));

		a.findViewById(R.id.article_collect).performClick();
		Device.run(2000);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// The server keeps favourites per session, so this only passes if the app sent the collect
		// request under AppConfig.sessionId.
		assertTrue(Device.server.favourites(AppConfig.sessionId).contains(1803));
		// Expects the first stored row to be this article, which is what the server's title and
		// img were copied into.
		MagazineVO saved = new DatabaseHelper(a).queryAll().get(0);
		assertEquals(1803, saved.getArticleId());
		assertEquals("孕吐缓解方法", saved.getArticleTitle());

		a.findViewById(R.id.article_share).performClick();
		Bundle share = shadowOf(a).getNextStartedActivity().getExtras();
		// The share text is the title, one space, then the saved link.
		assertEquals("孕吐缓解方法 " + saved.getLink(), share.getString("sharecontent"));
		assertTrue(new File(share.getString("picpath")).isFile());
		a.picture.performClick();
		Bundle big = shadowOf(a).getNextStartedActivity().getExtras();
		// The big-picture screen gets a list holding exactly the saved image.
		assertEquals("[" + saved.getImg() + "]", big.getStringArrayList("images").toString());
		assertEquals("zazhi", big.getString("from"));
		assertEquals("1803", big.getString("folder"));

		// opened again from the favourites list: the server says it is collected
		b = new Bundle();
		b.putString("articleid", "1803");
		assertEquals("已收藏", open(StoreArticleActivity.class, b).collectButton.getText().toString());
	}

	@Test
	public void offlineShowsTheCopyOfAnArticleReadBefore() throws Exception {
		Bundle b = new Bundle();
		b.putInt("articleid", 2004);
		b.putInt("categoryid", 20);
		// This online read of 2004 is what the offline open below relies on.
		assertEquals("补铁食物", open(CoverArticleActivity.class, b).titleText.getText().toString());

		// With no active network the app sees itself as offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Splitting the log text on "aid/2004" gives one more piece than the number of matches, so
		// one earlier request gives 2 pieces and any new request raises the count.
		int requests = Device.server.log().toString().split("aid/2004").length;
		b = new Bundle();
		b.putString("articleid", "2004");
		MagArticleActivity a = open(MagArticleActivity.class, b);
		assertEquals("补铁食物", a.titleText.getText().toString());
		assertTrue(shadowOf(a.contentView).getLastLoadDataWithBaseURL().data.contains("文章编号 2004"));
		assertEquals(requests, Device.server.log().toString().split("aid/2004").length);

		// Article 2110 was never read online, so there is no stored copy to fall back on.
		b.putString("articleid", "2110");
		a = open(MagArticleActivity.class, b);
		assertEquals("文章加载失败", ShadowToast.getTextOfLatestToast());
		assertEquals("", a.titleText.getText().toString());
	}
}
