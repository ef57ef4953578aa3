/*
 * Reports the rotated size as its intrinsic size and draws the bitmap rotated about the middle of
 * that box, so ImageViewTouch fits the turned picture.
 */
package com.dravadex.yuerzhi.base.components.zoomimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

/**
 * 可缩放图片的内容：一张位图和它的旋转角度（0、90、180、270）
 */
public class ZoomImageDrawable extends BitmapDrawable {
	private final int rotation;

	public ZoomImageDrawable(Bitmap bitmap, int rotation) {
		super(bitmap);
		this.rotation = rotation;
	}

	private boolean sideways() {
		return rotation % 180 != 0;
	}

	@Override
	public int getIntrinsicWidth() {
		// An 800 x 600 bitmap at 90 reports 600 wide and 800 high.
		return sideways() ? super.getIntrinsicHeight() : super.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return sideways() ? super.getIntrinsicWidth() : super.getIntrinsicHeight();
	}

	@Override
	public void draw(Canvas canvas) {
		Bitmap bitmap = getBitmap();
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		canvas.save();
		canvas.rotate(rotation, getIntrinsicWidth() / 2f, getIntrinsicHeight() / 2f);
		// For that bitmap the offset is (-100, 100), and rotating about (300, 400) lands it inside
		// 600 x 800.
		canvas.drawBitmap(bitmap, (getIntrinsicWidth() - bitmap.getWidth()) / 2f,
				(getIntrinsicHeight() - bitmap.getHeight()) / 2f, new Paint(Paint.FILTER_BITMAP_FLAG));
		canvas.restore();
	}
}
