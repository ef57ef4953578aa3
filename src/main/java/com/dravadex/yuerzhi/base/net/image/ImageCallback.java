package com.dravadex.yuerzhi.base.net.image;

import android.graphics.Bitmap;

/**
 * Called only on success, on whatever thread runs the task.
 */
public interface ImageCallback {
    /**
     * 图片加载成功时由 ImageLoadTask.run() 回调此方法。
     * @param bitmap
     * @param url
     */
    void onImageLoaded(Bitmap bitmap, String url);
}
