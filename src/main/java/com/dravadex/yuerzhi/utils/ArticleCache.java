/*
 * Saves an article offline as two UTF-8 files in the article subfolder of the cache folder: the
 * content as HTML and the other fields as Gson JSON. It rebuilds the article only when both files
 * read back. A write error is only printed, and a missing or unreadable file reads as null.
 */
package com.dravadex.yuerzhi.utils;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.utils.file.FileReader;
import com.dravadex.yuerzhi.vo.MagazineVO;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文章的离线副本：正文 <id>.html，其余字段 <id>.json，都在缓存目录的 article 下
 */
public final class ArticleCache {

	public static void saveContent(String articleId, String content) {
		write(articleId + ".html", content);
	}

	public static void saveArticle(String articleId, MagazineVO article) {
		write(articleId + ".json", new Gson().toJson(article));
	}

	/**
	 * The saved article with its content, or null when none was saved.
	 */
	public static MagazineVO loadArticle(String articleId) {
		String json = read(articleId + ".json");
		String content = read(articleId + ".html");
		if (json == null || content == null) {
			return null;
		}
		// Gson fills the fields from the json; the content is then set from the html file,
		// whatever the json held.
		MagazineVO article = new Gson().fromJson(json, MagazineVO.class);
		article.setContent(content);
		return article;
	}

	private static File file(String name) {
		File dir = new File(YuerzhiApplication.getCacheDirPath(), "article");
		// mkdirs runs on every access, so the first write finds the folder in place.
		dir.mkdirs();
		return new File(dir, name);
	}

	private static void write(String name, String text) {
		try {
			FileOutputStream out = new FileOutputStream(file(name));
			out.write(text.getBytes("utf-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String read(String name) {
		try {
			return new String(FileReader.readBytes(new FileInputStream(file(name))), "utf-8");
		} catch (Exception e) {
			return null;
		}
	}
}
