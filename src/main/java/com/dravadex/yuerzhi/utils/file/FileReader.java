package com.dravadex.yuerzhi.utils.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class FileReader {

	/**
	 * Names of the files in dir that end with suffix; null when dir is null or can't be read.
	 */
	public static String[] listFiles(String dir, String suffix) {
		if (dir == null) {
			return null;
		}
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return null;
		}
		ArrayList<String> names = new ArrayList<String>();
		for (File file : files) {
			if (file.isFile() && file.getName().endsWith(suffix)) {
				names.add(file.getName());
			}
		}
		return names.toArray(new String[names.size()]);
	}

	/**
	 * Reads the stream to its end and closes it.
	 */
	public static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int len;
		try {
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}
}
