/*
 * Reads and writes the adslide table, where each row is one issue keyed by its date, and turns
 * rows into ADSlideVO objects and back. Most reads filter on the state column, where 3 means a
 * finished zip; updateState and update record progress. Each call opens the helper's database, and
 * each query closes its cursor before returning.
 */
package com.dravadex.yuerzhi.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.dravadex.yuerzhi.vo.ADSlideVO;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 下载的各期轮播，以日期为键；state: 0 等待, 1 下载中, 2 暂停, 3 完成, 4 失败
 */
public final class AdSlideDao {
	private final DatabaseHelper dbHelper;

	public AdSlideDao(DatabaseHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	/**
	 * The n-th newest issue (n from 1) whose zip is fully downloaded, or null.
	 */
	public ADSlideVO getSlide(int n) {
		// The limit clause skips n-1 rows and takes one: n=1 gives "0,1", the newest finished
		// issue, and n=3 gives "2,1", the third newest.
		Cursor cursor = dbHelper.getReadableDatabase().query("adslide", null, "state = 3", null, null, null,
				"date DESC", (n - 1) + ",1");
		ADSlideVO vo = cursor.moveToNext() ? read(cursor) : null;
		cursor.close();
		return vo;
	}

	/**
	 * Dates of the fully downloaded issues.
	 */
	public ArrayList<Integer> getDownloadedDates() {
		ArrayList<Integer> dates = new ArrayList<Integer>();
		Cursor cursor = dbHelper.getReadableDatabase().query("adslide", new String[] { "date" }, "state = 3", null,
				null, null, null);
		while (cursor.moveToNext()) {
			dates.add(cursor.getInt(0));
		}
		cursor.close();
		return dates;
	}

	/**
	 * -1 when the date is not recorded.
	 */
	public int getDownloadState(int date) {
		Cursor cursor = dbHelper.getReadableDatabase().query("adslide", new String[] { "state" }, "date = ?",
				new String[] { String.valueOf(date) }, null, null, null);
		// date is the table's primary key, so at most one row matches.
		int state = cursor.moveToNext() ? cursor.getInt(0) : -1;
		cursor.close();
		return state;
	}

	public void updateState(int date, int state) {
		ContentValues values = new ContentValues();
		values.put("state", state);
		// Changes only the state column; a date with no row inserts nothing.
		dbHelper.getWritableDatabase().update("adslide", values, "date = ?", new String[] { String.valueOf(date) });
	}

	/**
	 * Inserts the issue, or replaces the row of the same date.
	 */
	public void update(ADSlideVO vo) {
		ContentValues values = new ContentValues();
		values.put("date", vo.getDate());
		values.put("id", vo.getId());
		values.put("type", vo.getType());
		values.put("categoryid", vo.getCategoryid());
		values.put("articleid", vo.getArticleid());
		values.put("title", vo.getTitle());
		values.put("link", vo.getLink());
		values.put("image", vo.getImage());
		values.put("zip", vo.getZip());
		values.put("state", vo.getDownloadState());
		// replace deletes any row with the same date and inserts this one, so every column comes
		// from vo, state included.
		dbHelper.getWritableDatabase().replace("adslide", null, values);
	}

	/**
	 * Rows are grouped in the order of the given states, each group newest date first; a state
	 * listed twice adds its rows twice.
	 */
	public Vector<ADSlideVO> findByStates(int[] states) {
		Vector<ADSlideVO> list = new Vector<ADSlideVO>();
		for (int state : states) {
			Cursor cursor = dbHelper.getReadableDatabase().query("adslide", null, "state = ?",
					new String[] { String.valueOf(state) }, null, null, "date DESC");
			while (cursor.moveToNext()) {
				list.add(read(cursor));
			}
			cursor.close();
		}
		return list;
	}

	private static ADSlideVO read(Cursor cursor) {
		ADSlideVO vo = new ADSlideVO();
		vo.setDate(cursor.getInt(cursor.getColumnIndexOrThrow("date")));
		vo.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
		vo.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
		vo.setCategoryid(cursor.getInt(cursor.getColumnIndexOrThrow("categoryid")));
		vo.setArticleid(cursor.getInt(cursor.getColumnIndexOrThrow("articleid")));
		vo.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
		vo.setLink(cursor.getString(cursor.getColumnIndexOrThrow("link")));
		vo.setImage(cursor.getString(cursor.getColumnIndexOrThrow("image")));
		vo.setZip(cursor.getString(cursor.getColumnIndexOrThrow("zip")));
		// The download url is not a column: it is copied from zip, so an issue read here downloads
		// its stored zip address.
		vo.setDownloadUrl(vo.getZip());
		vo.setDownloadState(cursor.getInt(cursor.getColumnIndexOrThrow("state")));
		return vo;
	}
}
