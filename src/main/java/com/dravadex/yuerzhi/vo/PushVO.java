/*
 * Getters only; nothing in this class assigns its three fields.
 */
package com.dravadex.yuerzhi.vo;

/**
 * 推送的一条内容，打开对应的文章
 */
public class PushVO {
	private int id;
	private int categoryid;
	private String content;

	public int getId() {
		return id;
	}

	public int getCategoryid() {
		return categoryid;
	}

	public String getContent() {
		return content;
	}
}
