/*
 * Tests the full-size picture screen: pages filled from the test server, the toasts on reaching
 * the last and the first page, and a page rebuilt from a bitmap that arrives after the page was
 * dropped. It also covers saving the article picture reached through the article screen, and a
 * sampled thumbnail for a large local file. Device starts and stops around each test.
 */
package com.dravadex.yuerzhi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dravadex.yuerzhi.Device;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.components.zoomimage.ImageViewTouch;
import com.dravadex.yuerzhi.base.components.zoomimage.ZoomImageDrawable;
import com.dravadex.yuerzhi.vo.MagArticleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;
import javax.imageio.ImageIO;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BigPictureActivityTest {
	/**
	 * Common prefix of the three picture addresses in the pager test.
	 */
	static final String PIC = "http://img.example/html/a/";

	@Before
	public void setUp() throws Exception {
		Device.start();
	}

	@After
	public void tearDown() {
		Device.stop();
	}

	/**
	 * Finds a page by its tag, which is its position, and returns its zoom drawable's bitmap or
	 * null; the position must be one the pager currently holds, or no view is found.
	 */
	static Bitmap page(BigPictureActivity a, int position) {
		ImageViewTouch page = (ImageViewTouch) a.pager.findViewWithTag(position);
		return page.getDrawable() instanceof ZoomImageDrawable ? ((ZoomImageDrawable) page.getDrawable()).getBitmap() : null;
	}

	@Test
	public void picturesLoadIntoThePager() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPictureActivity.class)
				.putStringArrayListExtra("images", new ArrayList<String>(Arrays.asList(PIC + "1.jpg", PIC + "2.jpg", PIC + "3.png")))
				.putExtra("from", "zazhi").putExtra("folder", "7");
		ActivityController<BigPictureActivity> c = Robolectric.buildActivity(BigPictureActivity.class, intent).setup();
		BigPictureActivity a = c.get();
		// 2.5 s lets the first pages download; the sizes below are those of the served pictures.
		Device.run(2500);
		assertEquals(320, page(a, 0).getWidth());
		assertEquals(200, page(a, 1).getHeight());
		// No smooth scroll, so the page change and its toast happen at once.
		a.pager.setCurrentItem(2, false);
		assertEquals("已经是最后一张了", ShadowToast.getTextOfLatestToast());
		Device.run(2500);
		assertNotNull(page(a, 2));
		// page 0 was let go; its download comes in only now
		Bitmap late = page(a, 1).copy(Bitmap.Config.ARGB_8888, false);
		// Writes a copy of page 1's bitmap into slot 0 as a late download would; copying makes it
		// a distinct object that assertSame can tell apart.
		a.bitmaps[0] = late;
		a.pager.setCurrentItem(0, false);
		assertEquals("已经是第一张了", ShadowToast.getTextOfLatestToast());
		// Returning to page 0 rebuilds it from the array, so it shows exactly that object.
		assertSame(late, page(a, 0));
		c.pause().stop().destroy();
	}

	@Test
	public void saveWritesTheArticlePicture() throws Exception {
		// Id as a string, the form MagArticleActivity reads; the category as an int.
		Intent article = new Intent(RuntimeEnvironment.getApplication(), MagArticleActivity.class)
				.putExtra("articleid", "1805").putExtra("categoryid", 18);
		ActivityController<MagArticleActivity> ac = Robolectric.buildActivity(MagArticleActivity.class, article).setup();
		Device.run(2500);
		// Launches the big-picture intent from the picture listener, which carries the article id
		// as folder.
		ac.get().findViewById(R.id.article_picture).performClick();
		Intent intent = shadowOf(ac.get()).getNextStartedActivity();
		ActivityController<BigPictureActivity> c = Robolectric.buildActivity(BigPictureActivity.class, intent).setup();
		BigPictureActivity a = c.get();
		Device.run(2500);
		a.findViewById(R.id.save).performClick();
		Device.run(1000);
		assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
		// The name is the picture address with ":" and "/" turned into "_" and ".jpg" appended, in
		// the folder for article 1805.
		File saved = new File(YuerzhiApplication.getPictureDir("1805"), "http___img.example_html_pic_1805.jpg.jpg");
		assertTrue(saved.length() > 0);
		c.pause().stop().destroy();
		ac.pause().stop().destroy();
	}

	@Test
	public void aPictureFileOfOverOneMegabyteGetsASampledThumbnail() throws Exception {
		// 1600 by 1200 pixels of seeded noise barely compress, so the JPEG passes 1 MB; seed 1
		// makes the file the same on each run.
		BufferedImage photo = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
		Random noise = new Random(1);
		for (int y = 0; y < 1200; y++) {
			for (int x = 0; x < 1600; x++) {
				photo.setRGB(x, y, noise.nextInt());
			}
		}
		File file = new File(YuerzhiApplication.getStoragePath(), "photo.jpg");
		ImageIO.write(photo, "jpg", file);
		assertTrue(file.length() > 1024 * 1024);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPictureActivity.class)
				.putStringArrayListExtra("images", new ArrayList<String>(Arrays.asList("file://" + file.getPath())));
		ActivityController<BigPictureActivity> c = Robolectric.buildActivity(BigPictureActivity.class, intent).setup();
		// No run time here: the 100-pixel-wide thumbnail must already be set by setup itself.
		ImageView thumbnail = (ImageView) c.get().gallery.getChildAt(0);
		assertEquals(100, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
		c.pause().stop().destroy();
	}
}
