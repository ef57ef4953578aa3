/*
 * Shows a picture through three matrices. fitMatrix scales the picture to fit the view, centered;
 * zoomMatrix holds the user's zoom and pan in view coordinates; drawMatrix is fit followed by zoom
 * and is what gets drawn. zoomBy and panBy, called by the gesture listener, change zoomMatrix and
 * then call applyMatrix, which corrects the position and rebuilds drawMatrix. Touches are handled
 * only after setLoaded(true).
 */
package com.dravadex.yuerzhi.base.components.zoomimage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放或双击放大，放大后拖动图片，未放大时由 ViewPager 翻页；
 * 单击时向 handler 发送 what 为 TAP 的消息
 */
public class ImageViewTouch extends ImageView {
	public static final int TAP = 1;
	static final float MAX_SCALE = 4f;
	static final float DOUBLE_TAP_SCALE = 2f;

	final Matrix zoomMatrix = new Matrix();
	private final Matrix fitMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private boolean loaded;
	private ViewPager pager;
	Handler handler;

	public ImageViewTouch(Context context) {
		super(context);
		// The MATRIX scale type is needed for setImageMatrix to take effect.
		setScaleType(ScaleType.MATRIX);
		TouchGestureListener listener = new TouchGestureListener(this);
		scaleDetector = new ScaleGestureDetector(context, listener);
		gestureDetector = new GestureDetector(context, listener);
	}

	public void setZoomBitmap(ZoomImageDrawable drawable, boolean fit) {
		setImageDrawable(drawable);
		// fit false keeps the current zoom on the new drawable.
		if (fit) {
			zoomMatrix.reset();
		}
		fitToView();
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public void setPager(ViewPager pager) {
		this.pager = pager;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 1 when the picture fits the view.
	 */
	public float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		// zoomMatrix is built only from scales and translations, so its x scale is the zoom
		// factor.
		return values[Matrix.MSCALE_X];
	}

	public void resetZoom() {
		zoomMatrix.reset();
		applyMatrix();
	}

	/**
	 * Multiplies the scale by factor around (x, y), kept between 1 and MAX_SCALE.
	 */
	void zoomBy(float factor, float x, float y) {
		float scale = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
		// factor is recomputed from the clamped scale: at 3 with factor 2, the target 6 is cut to
		// 4, so 4/3 is applied.
		factor = scale / getScale();
		zoomMatrix.postScale(factor, factor, x, y);
		applyMatrix();
	}

	void panBy(float dx, float dy) {
		zoomMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitToView();
	}

	private void fitToView() {
		Drawable d = getDrawable();
		// Before layout the size is 0; onSizeChanged calls this again once the view is sized.
		if (d == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		fitMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		applyMatrix();
	}

	/**
	 * Shows fit then zoom, keeping a zoomed picture over the whole view.
	 */
	private void applyMatrix() {
		Drawable d = getDrawable();
		if (d != null && getScale() > 1f) {
			drawMatrix.set(fitMatrix);
			drawMatrix.postConcat(zoomMatrix);
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			// A picture narrower than the view is centered: 300 px wide at left 20 in a 400 px
			// view gives dx 30. A wider one with left 50 and right 850 gives dx -50, which moves
			// its left edge to 0.
			float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
					: Math.min(0, Math.max(getWidth() - rect.right, -rect.left));
			float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
					: Math.min(0, Math.max(getHeight() - rect.bottom, -rect.top));
			zoomMatrix.postTranslate(dx, dy);
		} else {
			// At scale 1 or below the zoom resets, so pinching out past fit snaps back to the
			// fitted picture.
			zoomMatrix.reset();
		}
		drawMatrix.set(fitMatrix);
		drawMatrix.postConcat(zoomMatrix);
		setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!loaded) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// A zoomed picture keeps the drag for itself; otherwise the pager pages.
		if (pager != null) {
			pager.requestDisallowInterceptTouchEvent(getScale() > 1f);
		}
		return true;
	}
}
