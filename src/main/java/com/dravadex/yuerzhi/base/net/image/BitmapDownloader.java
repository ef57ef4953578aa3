package com.dravadex.yuerzhi.base.net.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.utils.FileNameUtils;
import com.dravadex.yuerzhi.utils.file.FileReader;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

/**
 * 下载一张图片
 */
public final class BitmapDownloader {

	/**
	 * The picture at url, or null when it can't be had; with saveCopy the bytes are also kept in
	 * the cache folder under the url's file name.
	 */
	public Bitmap downloadBitmap(String url, boolean saveCopy) {
		try {
			byte[] data = FileReader.readBytes(new URL(url).openStream());
			if (saveCopy) {
				FileOutputStream out = new FileOutputStream(localFile(url));
				out.write(data);
				out.close();
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Where a downloaded copy of url is kept.
	 */
	public static File localFile(String url) {
		return new File(YuerzhiApplication.getCacheDirPath(), FileNameUtils.toFileName(url));
	}
}
