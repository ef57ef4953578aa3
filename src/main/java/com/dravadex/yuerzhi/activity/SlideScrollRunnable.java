package com.dravadex.yuerzhi.activity;

final class SlideScrollRunnable implements Runnable {
    final SlideAutoScrollTask task;

    SlideScrollRunnable(SlideAutoScrollTask slideAutoScrollTask) {
        this.task = slideAutoScrollTask;
    }

    @Override
    public final void run() {
        if (this.task.activity.viewPager.getChildCount() > 0) {
            int currentIndex = this.task.activity.viewPager.getCurrentItem();
            // Jump back to the start position once the end of the endless range is reached
            if (currentIndex + 1 >= Integer.MAX_VALUE) {
                this.task.activity.viewPager.setCurrentItem(this.task.activity.startPosition);
            } else {
                this.task.activity.viewPager.setCurrentItem(currentIndex + 1);
            }
        }
    }
}
