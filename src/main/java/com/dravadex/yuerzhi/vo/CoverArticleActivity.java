/*
 * Same article screen, but the id extra is an int turned into text, so a missing one becomes "0".
 */
package com.dravadex.yuerzhi.vo;

import android.os.Bundle;

/**
 * 首页轮播打开的文章页：文章 id 以数字传入
 */
public class CoverArticleActivity extends MagArticleActivity {

	@Override
	protected String readArticleId(Bundle extras) {
		return String.valueOf(extras.getInt("articleid"));
	}
}
