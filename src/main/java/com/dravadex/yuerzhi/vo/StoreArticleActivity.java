package com.dravadex.yuerzhi.vo;

/**
 * 收藏列表打开的文章页
 */
public class StoreArticleActivity extends MagArticleActivity {
}
