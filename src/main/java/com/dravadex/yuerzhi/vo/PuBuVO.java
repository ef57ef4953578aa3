/*
 * Immutable pair of article id and category id, fixed at construction.
 */
package com.dravadex.yuerzhi.vo;

/**
 * 瀑布流中被点击的一项：打开哪本杂志的哪篇文章
 */
public class PuBuVO {
	private final int articleId;
	private final int categoryId;

	public PuBuVO(int articleId, int categoryId) {
		this.articleId = articleId;
		this.categoryId = categoryId;
	}

	public int getArticleId() {
		return articleId;
	}

	public int getCategoryId() {
		return categoryId;
	}
}
