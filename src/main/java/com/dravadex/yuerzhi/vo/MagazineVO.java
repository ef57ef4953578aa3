/*
 * Mutable holder for one article, with a getter and setter for each of its eight fields and no
 * checks.
 */
package com.dravadex.yuerzhi.vo;

/**
 * 一篇文章：列表项、收藏和文章页共用
 */
public class MagazineVO {
	/**
	 * Numeric here; the article screen keeps its own id as text.
	 */
	private int articleId;
	private int categoryId;
	private String articleTitle;
	/**
	 * Image address; the article screen treats null or empty as no picture.
	 */
	private String img;
	private String intro;
	private String link;
	/**
	 * HTML shown in the article WebView.
	 */
	private String content;
	/**
	 * Text flag: only "1" marks the article as collected on the article screen.
	 */
	private String collected;

	public int getArticleId() {
		return articleId;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCollected() {
		return collected;
	}

	public void setCollected(String collected) {
		this.collected = collected;
	}
}
