/*
 * Builds the activity's bottomSlides list on a background thread from its fields adSlide1 to
 * adSlide5, in that order. A present slide has its image rewritten to a file path, and a missing
 * one is replaced by a blank placeholder, so the list always holds five entries. Afterwards it
 * asks updateHandler to refresh the pager adapter and posts LoadAdSlidesDoneRunnable on uiHandler.
 */
package com.dravadex.yuerzhi.activity;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.vo.ADSlideVO;

import java.io.File;
import java.util.ArrayList;

final class LoadAdSlidesThread extends Thread {
    final MainActivity activity;

    LoadAdSlidesThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        try {
            // From this line on, the field points at the new, still empty list, so readers of
            // bottomSlides see it grow one entry at a time.
            this.activity.bottomSlides = new ArrayList<>();
            if (this.activity.adSlide1 == null) {
                ADSlideVO vo = new ADSlideVO();
                // The placeholder has no image, so the pager adapter falls back to a placeholder
                // picture. Type 8 matches none of the adapter's click branches, so no listener is
                // attached.
                vo.setType(8);
                vo.setCategoryid(8);
                this.activity.bottomSlides.add(vo);
            } else {
                // The image becomes dataDir/date/image; for example, image a.jpg with date value 5
                // gives dataDir/5/a.jpg. The rewrite changes the stored slide object itself.
                this.activity.adSlide1.setImage(YuerzhiApplication.getInstance().getDataDir() + File.separator + this.activity.adSlide1.getDate() + File.separator + this.activity.adSlide1.getImage());
                this.activity.bottomSlides.add(this.activity.adSlide1);
            }
            if (this.activity.adSlide2 == null) {
                ADSlideVO vo = new ADSlideVO();
                vo.setType(8);
                vo.setCategoryid(8);
                this.activity.bottomSlides.add(vo);
            } else {
                this.activity.adSlide2.setImage(YuerzhiApplication.getInstance().getDataDir() + File.separator + this.activity.adSlide2.getDate() + File.separator + this.activity.adSlide2.getImage());
                this.activity.bottomSlides.add(this.activity.adSlide2);
            }
            if (this.activity.adSlide3 == null) {
                ADSlideVO vo = new ADSlideVO();
                vo.setType(8);
                vo.setCategoryid(8);
                this.activity.bottomSlides.add(vo);
            } else {
                this.activity.adSlide3.setImage(YuerzhiApplication.getInstance().getDataDir() + File.separator + this.activity.adSlide3.getDate() + File.separator + this.activity.adSlide3.getImage());
                this.activity.bottomSlides.add(this.activity.adSlide3);
            }
            if (this.activity.adSlide4 == null) {
                ADSlideVO vo = new ADSlideVO();
                vo.setType(8);
                vo.setCategoryid(8);
                this.activity.bottomSlides.add(vo);
            } else {
                this.activity.adSlide4.setImage(YuerzhiApplication.getInstance().getDataDir() + File.separator + this.activity.adSlide4.getDate() + File.separator + this.activity.adSlide4.getImage());
                this.activity.bottomSlides.add(this.activity.adSlide4);
            }
            if (this.activity.adSlide5 == null) {
                ADSlideVO vo = new ADSlideVO();
                vo.setType(8);
                vo.setCategoryid(8);
                this.activity.bottomSlides.add(vo);
            } else {
                this.activity.adSlide5.setImage(YuerzhiApplication.getInstance().getDataDir() + File.separator + this.activity.adSlide5.getDate() + File.separator + this.activity.adSlide5.getImage());
                this.activity.bottomSlides.add(this.activity.adSlide5);
            }
            // Five entries were added above, so this check always passes. Message 137 makes
            // MainHandler call notifyDataSetChanged on the pager adapter.
            if (this.activity.bottomSlides != null && this.activity.bottomSlides.size() > 0) {
                this.activity.updateHandler.sendEmptyMessage(137);
            }
            this.activity.uiHandler.post(new LoadAdSlidesDoneRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
