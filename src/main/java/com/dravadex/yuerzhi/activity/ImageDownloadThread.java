/*
 * Fetches thumbnails for the rows currently visible in CollectActivity's list and hands each
 * bitmap to the UI thread. After an optional delay it walks the visible positions, stopping if a
 * fling starts or the thread is interrupted. For each row it either reports an image already on
 * hand or asks imageLoader to download it, with this object as the callback.
 */
package com.dravadex.yuerzhi.activity;

import android.graphics.Bitmap;

import com.dravadex.yuerzhi.base.net.image.ImageLoadCallback;
import com.dravadex.yuerzhi.vo.MagazineVO;

import java.util.List;

final class ImageDownloadThread extends Thread implements ImageLoadCallback {

    final CollectActivity activity;

    /**
     * Milliseconds to sleep before the pass; callers pass 1000 after a fresh list and 0 after a
     * scroll stops.
     */
    private int startDelay = 0;

    List<MagazineVO> magazines;

    public ImageDownloadThread(CollectActivity activity, int delay,
            List magazines) {
        super();
        this.activity = activity;
        this.startDelay = delay;
        this.magazines = magazines;
    }

    @Override
    public void onImageLoaded(int position, String imgLocalPath) {

        // Called directly from run for rows that need no download, and by imageLoader as the
        // download callback. A row is posted only when the loader holds a bitmap for the path.
        if (activity.imageLoader.hasBitmap(imgLocalPath)) {

            // 文件已经下载并成功转换为Bitmap
            Bitmap b = activity.imageLoader.getBitmap(imgLocalPath);

            activity.handler.post(new ImageLoadedRunnable(this, position, b));
        }
    }

    @Override
    public void run() {
        try {
            // 延迟启动
            if (startDelay > 0) {
                try {
                    Thread.sleep(startDelay);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (magazines != null && magazines.size() > 0) {
                int firstVisible = activity.listView.getFirstVisiblePosition();
                int lastVisible = activity.listView.getLastVisiblePosition();

                // Example: first visible 3 and last visible 8 gives positions 3 to 8, capped below
                // magazines.size().
                for (int i = firstVisible; i <= lastVisible && !activity.flinging && i < magazines.size(); i++) {

                    MagazineVO magazine = magazines.get(i);

                    if (isInterrupted()) {
                        return;
                    }

                    // Empty image fields, and images the loader says need no download, skip the
                    // network and go straight to onImageLoaded.
                    if (magazine == null || CollectActivity.isEmpty(magazine.getImg()) ||
                            !activity.imageLoader.shouldDownload(magazine.getImg())) {

                        // 文件已经下载
                        onImageLoaded(i, magazine.getImg());
                    } else {
                        // A field containing the placeholder token has it replaced by a fixed base
                        // address before downloading; i is passed so the callback can find the
                        // row.
                        if (magazine.getImg().contains("HTTP_URL")) {
                            String imgUrl = magazine.getImg().replace("HTTP_URL", "http://img.example/html/");
                            activity.imageLoader.download(
                                    activity.context, i, imgUrl, this);
                        } else {
                            // 需要下载
                            activity.imageLoader.download(
                                    activity.context, i, magazine.getImg(), this);

                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
