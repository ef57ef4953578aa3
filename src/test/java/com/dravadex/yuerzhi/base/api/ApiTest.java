/*
 * Calls each base/api entry point against the StubServer returned by Device.start. It checks
 * return values, the log files written under the storage path and the server's request log. setUp
 * clears AppConfig.sessionId so each test starts without a session. A call whose session the
 * server doesn't know must register through /yuerzhi/user/aphone and retry. Failures set with
 * failNext or omitNext must reach the caller as a ServerException carrying the code, except where
 * a call returns a value instead.
 */
package com.dravadex.yuerzhi.base.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.dravadex.yuerzhi.Device;
import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Every base/api call through the real classes against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
	StubServer server;
	Application app;

	@Before
	public void setUp() throws Exception {
		server = Device.start();
		app = RuntimeEnvironment.getApplication();
		AppConfig.sessionId = ""; // a new device: no session yet
	}

	@After
	public void tearDown() {
		Device.stop();
	}

	static String read(String dir, String name) throws Exception {
		// Reads the whole file as UTF-8 text.
		return new String(Files.readAllBytes(new File(dir, name).toPath()), "utf-8");
	}

	String lastLog() {
		List<String> log = server.log();
		// Last line of the shared request log; throws if the log is empty.
		return log.get(log.size() - 1);
	}

	@Test
	public void articleIdsAndTheirLog() throws Exception {
		String[] ids = ArticleIdFetcher.fetchArticleIds("19");
		assertEquals(11, ids.length);
		assertEquals("1911", ids[10]);
		// The ids are also written to 19.log, joined with commas.
		assertEquals(String.join(",", ids), read(YuerzhiApplication.getStoragePath(), "19.log"));
	}

	@Test
	public void collectIdsAndTheirLog() throws Exception {
		CollectApi.collect("1803");
		CollectApi.collect("2005");
		assertArrayEquals(new String[] { "1803", "2005" }, CollectIdFetcher.fetchCollectIds());
		// store.log holds the collected ids in the order they were collected.
		assertEquals("1803,2005", read(YuerzhiApplication.getStoragePath(), "store.log"));
	}

	@Test
	public void registerKeepsTheNewSession() {
		// The device id set on the telephony shadow must reach the register request as imei,
		// together with channel official.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		assertEquals("success", DeviceRegisterApi.registerDevice(app));
		assertTrue(lastLog().contains("imei=860000000000001 channel=official"));
		// The logged request ends with the session that AppConfig kept after registering.
		assertTrue(lastLog().endsWith("session " + AppConfig.sessionId + ")"));
	}

	@Test
	public void lostSessionIsRegisteredAndRetried() throws Exception {
		Callable<?>[] calls = { () -> AppAccessApi.checkUpdateUrl("yuerzhi", "1.0", "official", "0", "860", "pad"),
				() -> ArticleIdFetcher.fetchArticleIds("18"), () -> CollectApi.collect("1801"),
				() -> CollectCancelApi.cancelCollect("1801"), CollectIdFetcher::fetchCollectIds,
				() -> CollectionPager.fetchCollections("10", "1"), () -> MagazineArticleApi.loadMagazineArticle("1801", "480") };
		for (Callable<?> call : calls) {
			// Each call starts with the unknown session "gone". Its log must show error 102 for it
			// and then a register request, and the call must still return a value.
			AppConfig.sessionId = "gone";
			int from = server.log().size();
			assertNotNull(call.call());
			String log = String.join(" ", server.log().subList(from, server.log().size()));
			assertTrue(log, log.matches(".*error 102 \\(unknown session gone\\).* /yuerzhi/user/aphone .*"));
		}
	}

	void fails(String code, ThrowingRunnable call) {
		// ServerException's message is the error code as text, such as "500".
		assertEquals(code, assertThrows(ServerException.class, call).getMessage());
	}

	@Test
	public void serverErrorsReachTheCallerOrAreSwallowed() {
		String[] paths = { "/yuerzhi/lunboandroid", "/yuerzhi/access/android", "/yuerzhi/article/article_ids",
				"/yuerzhi/collect/collectids", "/yuerzhi/collect/collections", "/yuerzhi/user/aphone", "/yuerzhi/feedback/android",
				"/yuerzhi/article3/index/aid/1801", "/yuerzhi/article/second_article", "/yuerzhi/lunbosecondandroid", "/yuerzhi/software" };
		ThrowingRunnable[] calls = { () -> AdSlideApi.loadAdSlides("480"),
				() -> AppAccessApi.checkUpdateUrl("yuerzhi", "1.0", "official", "0", "860", "pad"),
				() -> ArticleIdFetcher.fetchArticleIds("18"), CollectIdFetcher::fetchCollectIds,
				() -> CollectionPager.fetchCollections("10", "1"), () -> DeviceRegisterApi.registerDevice(app),
				() -> FeedbackApi.submitFeedback("x", "y"), () -> MagazineArticleApi.loadMagazineArticle("1801", "480"),
				() -> SecondArticleApi.loadSecondArticles("18", "10", "1", "480"), () -> SecondArticleApi.loadSecondRolling("480"),
				() -> SoftwarePageApi.loadSoftwarePage(1) };
		// paths[i] is the request that calls[i] makes, so the two arrays must stay in the same
		// order.
		for (int i = 0; i < paths.length; i++) {
			server.failNext(paths[i], "500");
			fails("500", calls[i]);
		}
		// Registers so the calls that follow have a session.
		DeviceRegisterApi.registerDevice(app);
		assertNull(CollectApi.collect("7")); // no such article: 404 three times
		server.failNext("/yuerzhi/collect/cancel", "500");
		// A failed cancel returns "fail" instead of throwing.
		assertEquals("fail", CollectCancelApi.cancelCollect("7"));
		// a missing total-count
		server.omitNext("/yuerzhi/software", "total-count");
		fails("901", () -> SoftwarePageApi.loadSoftwarePage(1));
		server.omitNext("/yuerzhi/collect/collections", "total-count");
		fails("901", () -> CollectionPager.fetchCollections("10", "1"));
	}
}
