/*
 * Tests background work. The boot broadcast must schedule the push alarm and start PushService,
 * and a push notice is shown once per content and opens the pushed article. At start, crash, use
 * and user-info files are uploaded: accepted ones are deleted and refused ones kept. fetch() runs
 * one PushNotifyThread with the service's random delay at 0, joins it and idles the main looper so
 * posted notification work runs before the asserts.
 */
package com.dravadex.yuerzhi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dravadex.yuerzhi.Device;
import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.utils.file.FileReader;
import com.dravadex.yuerzhi.vo.MagArticleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
	final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Device.start();
	}

	@After
	public void tearDown() {
		Device.stop();
	}

	/** 不等随机延时，取一次推送 */
	static void fetch(PushService service, int hour) throws Exception {
		// With randomDelay at 0 the thread fetches without waiting.
		service.randomDelay = 0;
		Thread thread = new PushNotifyThread(service, hour);
		thread.start();
		thread.join();
		// Runs whatever the thread posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bootSetsAlarmAndPushNotifiesOncePerContent() throws Exception {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		Intent alarm = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
		Intent started;
		// Boot may start other services too, so they are skipped until the PushService start
		// appears; if none does, getNextStartedService gives null and this throws.
		do {
			started = shadowOf(app).getNextStartedService();
		} while (!PushService.class.getName().equals(started.getComponent().getClassName()));
		assertEquals("get_pushmessage_action", started.getAction());
		// The alarm's saved intent carries the same action as the direct start.
		assertEquals(started.getAction(), alarm.getAction());

		PushService service = Robolectric.buildService(PushService.class).create().get();
		service.onStart(new Intent(), 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Device.server.setPush(8, "{\"id\": 1801, \"categoryid\": 18, \"content\": \"one\"}");
		fetch(service, 8);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		nm.cancelAll();
		// The same content fetched again after cancelAll must not notify a second time.
		fetch(service, 8);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
		Device.server.setPush(8, "{\"id\": 1905, \"categoryid\": 19, \"content\": \"two\"}");
		fetch(service, 8);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("two", n.tickerText.toString());
		// Sending the content intent must open MagArticleActivity with the pushed article id and
		// category.
		n.contentIntent.send();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(MagArticleActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1905", open.getStringExtra("articleid"));
		assertEquals(19, open.getIntExtra("categoryid", 0));
	}

	static void write(String dir, String name) throws Exception {
		FileWriter writer = new FileWriter(dir + "/" + name);
		// Each file's content is its own name, so upload bodies can be searched for the names.
		writer.write(name);
		writer.close();
	}

	@Test
	public void uploadsAtStartDeleteAcceptedFilesAndKeepRefusedOnes() throws Exception {
		String crash = YuerzhiApplication.getCrashLogPath();
		write(crash, "a.log");
		write(crash, "b.log");
		write(YuerzhiApplication.getAppUsePath(), "use.log");
		write(YuerzhiApplication.getAppUsePath(), "old.log");
		write(YuerzhiApplication.getUserInfoPath(), "u1");
		// The crash upload fails once, so one of the two crash logs stays and the accepted one is
		// deleted.
		Device.server.failNext("/zexception/once_record/pad", "500");
		Device.run(2000);
		assertEquals(1, FileReader.listFiles(crash, ".log").length);
		// Both use logs are uploaded, appear by name in the bodies posted to /record/utrace/pad,
		// and are deleted.
		assertEquals(0, FileReader.listFiles(YuerzhiApplication.getAppUsePath(), "").length);
		String sent = "";
		for (byte[] body : Device.server.uploads.get("/record/utrace/pad")) {
			sent += new String(body) + " ";
		}
		assertTrue(sent, sent.contains("use.log") && sent.contains("old.log"));
		// The user-info file is sent and deleted too.
		assertEquals(0, FileReader.listFiles(YuerzhiApplication.getUserInfoPath(), "").length);
	}
}
