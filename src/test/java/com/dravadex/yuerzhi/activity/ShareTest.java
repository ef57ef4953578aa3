/*
 * Tests the share screen reached from an article's share button: the character counter with its
 * limit, and sending through sign-in to a MicroblogClient post with text and picture. setUp clears
 * MicroblogClient.posts and opens MagArticleActivity for article 1801. It waits until the article
 * picture replaces its first drawable, clicks share and builds the share activity from the
 * recorded intent. tearDown closes the share screen and then the article.
 */
package com.dravadex.yuerzhi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dravadex.yuerzhi.Device;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.vo.MagArticleActivity;
import com.microblog.client.MicroblogClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	ActivityController<MagArticleActivity> article;
	ActivityController<NeteaseShareActivity> share;

	@Before
	public void setUp() throws Exception {
		Device.start();
		MicroblogClient.posts.clear();
		// 从文章页的分享按钮进入
		article = Robolectric.buildActivity(MagArticleActivity.class,
				new Intent().putExtra("articleid", "1801").putExtra("categoryid", 18)).setup();
		ImageView pic = (ImageView) article.get().findViewById(R.id.article_picture);
		Drawable placeholder = pic.getDrawable();
		// Waits up to 50 × 200 = 10000 ms of Device time for the picture, so the share screen
		// opens with a picture to attach.
		for (int i = 0; i < 50 && pic.getDrawable() == placeholder; i++) {
			Device.run(200);
		}
		article.get().findViewById(R.id.article_share).performClick();
		share = Robolectric.buildActivity(NeteaseShareActivity.class, shadowOf(article.get()).getNextStartedActivity())
				.setup();
	}

	@After
	public void tearDown() {
		share.pause().stop().destroy();
		article.pause().stop().destroy();
		Device.stop();
	}

	@Test
	public void counterFollowsTextAndOverLimitIsRefused() throws Exception {
		NeteaseShareActivity s = share.get();
		int len = s.contentEdit.length();
		assertTrue(len > 0);
		// The counter shows 163 minus the text length, so a 40-character text shows 123.
		assertEquals(String.valueOf(163 - len), s.limitText.getText().toString());
		// Appends 164 - len characters, making the text 164 long, one over the limit, so the
		// counter reads -1.
		s.contentEdit.append(new String(new char[164 - len]).replace('\0', 'x'));
		assertEquals("-1", s.limitText.getText().toString());
		s.sendButton.performClick();
		assertEquals(s.getString(R.string.chaochuzishu), ShadowToast.getTextOfLatestToast());
		// Over the limit, send neither starts sign-in nor posts.
		assertNull(shadowOf(s).getNextStartedActivity());
		assertTrue(MicroblogClient.posts.isEmpty());
	}

	@Test
	public void sendGoesToSignInThenPostsTextAndPicture() throws Exception {
		NeteaseShareActivity s = share.get();
		assertEquals(View.VISIBLE, s.picContainer.getVisibility());
		s.sendButton.performClick();
		Intent signIn = shadowOf(s).getNextStartedActivity();
		// Without a sign-in, send starts the auth screen and passes the client's authorize URL as
		// an extra.
		assertEquals(s.shareClient.getAuthorizeUrl(), signIn.getStringExtra("wangyi"));
		ActivityController<NeteaseWeiboAuthActivity> auth = Robolectric.buildActivity(NeteaseWeiboAuthActivity.class,
				signIn).setup();
		WebView web = (WebView) auth.get().findViewById(R.id.webView1);
		assertEquals(signIn.getStringExtra("wangyi"), shadowOf(web).getLastLoadedUrl());
		// A callback URL carrying a code must be intercepted (true is returned); the auth screen
		// then shows the sign-in toast and finishes.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"http://www.callback.example?code=c1"));
		Device.run(100);
		assertEquals(s.getString(R.string.denglu_chenggong), ShadowToast.getTextOfLatestToast());
		assertTrue(auth.get().isFinishing());
		auth.pause().stop().destroy();

		// Pausing and resuming brings the share screen back to the front before it sends again,
		// now signed in.
		share.pause().resume();
		s.sendButton.performClick();
		Device.run(500);
		assertEquals(1, MicroblogClient.posts.size());
		assertEquals(s.contentEdit.getText().toString(), MicroblogClient.posts.get(0)[0]);
		// The post holds the edited text and the path of picFile.
		assertEquals(s.picFile.getPath(), MicroblogClient.posts.get(0)[1]);
		assertEquals(s.getString(R.string.fenxiangchenggong), ShadowToast.getTextOfLatestToast());
		assertTrue(s.isFinishing());
	}
}
