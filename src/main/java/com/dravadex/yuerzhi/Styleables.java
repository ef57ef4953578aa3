package com.dravadex.yuerzhi;

/**
 * 自定义控件读取的主题属性
 */
public final class Styleables {

	/**
	 * Index 0 is the theme's gallery item background.
	 */
	public static final int[] Gallery = { android.R.attr.galleryItemBackground };
}
