/*
 * Offline fallback for SecondActivity. It reads the cached page after the current pageNo for
 * magId, plus the cached total count, from the cache directory. Both go to onPageLoaded. A missing
 * file, a bad number, a parse failure or a null list posts PageLoadFailRunnable instead.
 */
package com.dravadex.yuerzhi.activity;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.api.MagazineListParser;
import com.dravadex.yuerzhi.utils.file.FileReader;
import com.dravadex.yuerzhi.vo.MagazineVO;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * 无网络时读取上次在线浏览时缓存的下一页文章
 */
final class OfflineLoadThread extends Thread {
	final SecondActivity activity;

	OfflineLoadThread(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// SecondArticleApi caches page n of magazine m as "<m>_<n>.js" and the total as "<m>.log".
		String dir = YuerzhiApplication.getCacheDirPath();
		try {
			ArrayList<MagazineVO> list = MagazineListParser.parseMagazines(read(new File(dir,
					activity.magId + "_" + (activity.pageNo + 1) + ".js")));
			// Read after the list, so a missing count file fails the whole load even when the page
			// parsed, e.g. "12_3.js" present but "12.log" absent.
			int total = Integer.parseInt(read(new File(dir, activity.magId + ".log")));
			if (list != null) {
				// Called on this worker thread, unlike the failure path, which is posted to the
				// handler.
				activity.onPageLoaded(list, total);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.post(new PageLoadFailRunnable(activity));
	}

	private static String read(File file) throws Exception {
		// Reads the whole cache file and decodes it as UTF-8.
		return new String(FileReader.readBytes(new FileInputStream(file)), "utf-8");
	}
}
