/*
 * Moves a file by renaming it, and falls back to a byte copy when renameTo fails, for example
 * across file systems.
 */
package com.dravadex.yuerzhi.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileMover {

	/**
	 * Renames, or copies when the rename fails; the caller deletes the source.
	 */
	public static void moveFile(String from, String to) throws IOException {
		if (new File(from).renameTo(new File(to))) {
			return;
		}
		// The copy overwrites any file already at the target path.
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		out.close();
	}
}
