/*
 * Robolectric tests of MoreActivity, the screen that the system's application-preferences intent
 * resolves to. They cover cache clearing, the update check, sending feedback and showing a
 * DialogHelper a second time. setUp starts Device, and start() opens the screen and stores its
 * controller in c. tearDown drives that controller through pause, stop and destroy and then stops
 * Device, so every test must call start() or tearDown fails on a null c.
 */
package com.dravadex.yuerzhi.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dravadex.yuerzhi.Device;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.components.dialog.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
	/**
	 * Set only by start(); tearDown needs it to be set.
	 */
	ActivityController<MoreActivity> c;

	@Before
	public void setUp() throws Exception {
		Device.start();
	}

	@After
	public void tearDown() {
		c.pause().stop().destroy();
		Device.stop();
	}

	// 系统的"应用设置"入口
	MoreActivity start() {
		Intent intent = new Intent(Intent.ACTION_APPLICATION_PREFERENCES)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Checks that the manifest routes the preferences intent to MoreActivity before building
		// it, so a wrong route fails here rather than opening some other screen.
		assertEquals(MoreActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo.name);
		c = Robolectric.buildActivity(MoreActivity.class, intent).setup();
		return c.get();
	}

	@Test
	public void cleanCacheEmptiesTheCacheFolder() throws Exception {
		File dir = new File(YuerzhiApplication.getCacheDirPath(), "article");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, "1801"));
		// 300 × 1024 = 307200 bytes, a little under 0.3 of 1024 × 1024, so the screen opens with a
		// size that rounds to one decimal as 0.3.
		out.write(new byte[300 * 1024]);
		out.close();
		MoreActivity a = start();
		assertEquals(String.format("%.1fM", 0.3f), a.cacheSizeText.getText().toString());
		a.findViewById(R.id.relativeLayout2).performClick();
		assertEquals(String.format("%.1fM", 0f), a.cacheSizeText.getText().toString());
		// The whole cache directory must be empty after the click, so the article subfolder itself
		// has to be removed as well as its file.
		assertEquals(0, new File(YuerzhiApplication.getCacheDirPath()).list().length);
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFailedUpdateCheckSaysSoAndAnUpToDateOneSaysLatest() throws Exception {
		MoreActivity a = start();
		// failNext makes the next request to this path answer 500, and the screen must report that
		// as a failed connection.
		Device.server.failNext("/yuerzhi/access/android", "500");
		a.findViewById(R.id.relativeLayout4).performClick();
		Device.run(1000);
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
		// With 1 the check finds nothing newer; the finally puts back 2 so the shared server state
		// reaches the later tests unchanged even if the click throws.
		Device.server.latestVersionCode = 1;
		try {
			a.findViewById(R.id.relativeLayout4).performClick();
			Device.run(1000);
		} finally {
			Device.server.latestVersionCode = 2;
		}
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackReachesTheServer() throws Exception {
		MoreActivity a = start();
		int before = Device.server.feedback.size();
		for (String text : new String[] { "字太小了 & 看不清", "" }) {
			a.findViewById(R.id.relativeLayout7).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.feedback_text)).setText(text);
			((EditText) dialog.findViewById(R.id.feedback_email)).setText("ma@example.cn");
			dialog.findViewById(R.id.feedback_send).performClick();
			Device.run(1000);
			assertFalse(dialog.isShowing());
			assertEquals(text.isEmpty() ? "反馈提交失败" : "反馈已提交，谢谢！", ShadowToast.getTextOfLatestToast());
		}
		assertEquals(before + 1, Device.server.feedback.size());
		// The stored entry is the text and then the email, with the ampersand kept as typed.
		assertArrayEquals(new String[] { "字太小了 & 看不清", "ma@example.cn" }, Device.server.feedback.get(before));
	}

	@Test
	public void aDialogHelperShowsAgainAfterItWasClosed() throws Exception {
		MoreActivity a = start();
		// Uses a new helper, not one the screen owns, to check that show works after dismiss.
		DialogHelper helper = new DialogHelper(a, "关于");
		helper.setContentView(new TextView(a));
		helper.show();
		helper.dismiss();
		helper.show();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
