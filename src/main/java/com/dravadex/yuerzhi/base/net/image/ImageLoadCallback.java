/*
 * Receives a list position and the local path of a downloaded image.
 */
package com.dravadex.yuerzhi.base.net.image;

/**
 * 图片下载到本地文件后回调：列表中的位置和本地路径
 */
public interface ImageLoadCallback {
	void onImageLoaded(int position, String localPath);
}
