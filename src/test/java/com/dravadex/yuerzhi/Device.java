package com.dravadex.yuerzhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import stubserver.StubServer;

/**
 * Runs the app in Robolectric as a device would: SD card mounted, every http request sent to the
 * stand-in server (started once, in-process), and the services the app starts created and run.
 */
public final class Device {
	public static StubServer server;
	private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private static int startId;

	public static StubServer start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		if (server == null) {
			server = StubServer.start(0);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		services.clear();
		return server;
	}

	public static void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Lets the app's threads and its main looper run for about ms milliseconds, the looper's clock
	 * moving with real time, and runs the services it starts.
	 */
	public static void run(long ms) throws InterruptedException {
		long last = System.currentTimeMillis();
		long end = last + ms;
		do {
			long now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			last = now;
			Intent intent;
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				startService(intent);
			}
			for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext();) {
				ServiceController<? extends Service> controller = it.next();
				if (shadowOf(controller.get()).isStoppedBySelf()) {
					controller.destroy();
					it.remove();
				}
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	@SuppressWarnings("unchecked")
	private static void startService(Intent intent) {
		String name = intent.getComponent().getClassName();
		ServiceController<? extends Service> controller = services.get(name);
		if (controller == null) {
			try {
				controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			services.put(name, controller);
		}
		controller.withIntent(intent).startCommand(0, ++startId);
	}
}
