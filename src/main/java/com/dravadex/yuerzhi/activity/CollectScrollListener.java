/*
 * Drives paging and thumbnail loading for CollectActivity's list. When the footer comes into view,
 * a LoadMagazineThread fetches the next page, unless every row is already present, in which case
 * the footer is removed later. When scrolling leaves the fling state, an ImageDownloadThread
 * fetches images for the visible rows.
 */
package com.dravadex.yuerzhi.activity;

import android.widget.AbsListView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 列表滚动监听
 */
final class CollectScrollListener implements AbsListView.OnScrollListener, Runnable {

    final CollectActivity activity;

    private final List mItemList;

    private final LinearLayout mFooter;

    CollectScrollListener(CollectActivity activity, List itemList, LinearLayout footer) {
        this.activity = activity;
        this.mItemList = itemList;
        this.mFooter = footer;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

        // loading is set here and cleared by AddPageInfoRunnable or AddCachedListRunnable, so only
        // one page request runs at a time. The extra 1 is the footer row, so the check passes once
        // the footer is the last visible row.
        if (!activity.loading &&
                firstVisibleItem + visibleItemCount == activity.adapter.getCount() + 1) {
            // totalItemCount counts the footer: fewer rows than totalCount means more pages remain;
            // otherwise the footer is removed once the list's layout pass, which calls onScroll,
            // is over.
            if (totalItemCount <= activity.totalCount) {
                activity.page++;
                activity.loading = true;
                new LoadMagazineThread(activity).start();

            } else {
                view.post(this);
            }

        }
    }

    @Override
    public void run() {
        activity.listView.removeFooterView(mFooter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // flinging is read by ImageDownloadThread and ImageLoadedRunnable to skip work during a
        // fling; every other state starts a download pass with no delay.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            activity.flinging = true;
        } else {
            activity.flinging = false;
            new ImageDownloadThread(activity, 0, mItemList).start();
        }
    }
}
