/*
 * Holds the title and picture of one item in the top rolling area, read-only.
 */
package com.dravadex.yuerzhi.base.components.waterfall;

/**
 * 二级页面顶部滚动区域的一项
 */
public class AboveRollingVO {
	private String title;
	private String img;

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}
}
