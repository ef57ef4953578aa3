/*
 * Turns the detectors' gestures into zoomBy, resetZoom and panBy calls on the view, and into TAP
 * messages.
 */
package com.dravadex.yuerzhi.base.components.zoomimage;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 缩放、双击和拖动手势
 */
final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener
		implements ScaleGestureDetector.OnScaleGestureListener {
	final ImageViewTouch view;

	TouchGestureListener(ImageViewTouch view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// The factor is relative to the previous scale event, so zoomBy multiplies it in.
		view.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// A double tap toggles: when zoomed it returns to fit, and at fit it zooms by 2 about the
		// tap point.
		if (view.getScale() > 1f) {
			view.resetZoom();
		} else {
			view.zoomBy(ImageViewTouch.DOUBLE_TAP_SCALE, e.getX(), e.getY());
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (view.getScale() > 1f) {
			// distanceX and distanceY are the old position minus the new, so they are negated to
			// move the picture with the finger.
			view.panBy(-distanceX, -distanceY);
		}
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Confirmed only after the double-tap window passes, so a double tap sends no TAP.
		if (view.handler != null) {
			view.handler.sendEmptyMessage(ImageViewTouch.TAP);
		}
		return true;
	}
}
