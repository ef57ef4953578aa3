/*
 * Opens the app's SQLite database at version 1 and creates both tables the first time. The adslide
 * table is used by AdSlideDao, and the collect table is read and written by this helper for
 * offline favourites. Each collected article is one collect row keyed by its article id.
 */
package com.dravadex.yuerzhi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravadex.yuerzhi.vo.MagazineVO;

import java.util.ArrayList;

/**
 * 本地数据库：下载的各期轮播（adslide）和离线收藏（collect）
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "yuerzhi.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// date is an INTEGER PRIMARY KEY, so AdSlideDao's replace keeps one row per date.
		db.execSQL("CREATE TABLE adslide (date INTEGER PRIMARY KEY, id TEXT, type INTEGER, categoryid INTEGER,"
				+ " articleid INTEGER, title TEXT, link TEXT, image TEXT, zip TEXT, state INTEGER)");
		// articleid is the primary key, so an article appears at most once.
		db.execSQL("CREATE TABLE collect (articleid INTEGER PRIMARY KEY, categoryid INTEGER, title TEXT,"
				+ " img TEXT, intro TEXT, link TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Keeps a collected article for the offline favourites; a second save replaces the first.
	 */
	public void save(MagazineVO article) {
		ContentValues values = new ContentValues();
		values.put("articleid", article.getArticleId());
		values.put("categoryid", article.getCategoryId());
		values.put("title", article.getArticleTitle());
		values.put("img", article.getImg());
		values.put("intro", article.getIntro());
		values.put("link", article.getLink());
		getWritableDatabase().replace("collect", null, values);
	}

	/**
	 * The offline favourites, newest first.
	 */
	public ArrayList<MagazineVO> queryAll() {
		ArrayList<MagazineVO> list = new ArrayList<MagazineVO>();
		Cursor cursor = getReadableDatabase().query("collect", null, null, null, null, null, "rowid DESC");
		// Each row becomes a new MagazineVO filled by column name; getColumnIndexOrThrow throws if
		// a named column is missing.
		while (cursor.moveToNext()) {
			MagazineVO article = new MagazineVO();
			article.setArticleId(cursor.getInt(cursor.getColumnIndexOrThrow("articleid")));
			article.setCategoryId(cursor.getInt(cursor.getColumnIndexOrThrow("categoryid")));
			article.setArticleTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
			article.setImg(cursor.getString(cursor.getColumnIndexOrThrow("img")));
			article.setIntro(cursor.getString(cursor.getColumnIndexOrThrow("intro")));
			article.setLink(cursor.getString(cursor.getColumnIndexOrThrow("link")));
			list.add(article);
		}
		cursor.close();
		return list;
	}

	/**
	 * Removes the row with that id; an id never saved deletes nothing.
	 */
	public void delete(int articleId) {
		getWritableDatabase().delete("collect", "articleid = ?", new String[] { String.valueOf(articleId) });
	}
}
