/*
 * A recommended app's id, name, icon and download address, with getters only; nothing in the class
 * sets the fields.
 */
package com.dravadex.yuerzhi.vo;

/**
 * 推荐的应用
 */
public class AppVO {
	private int id;
	private String name;
	private String icon;
	private String download;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getDownload() {
		return download;
	}
}
