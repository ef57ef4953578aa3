/*
 * Draws a translucent black strip with the title at the left and one dot per page at the right.
 * Every setter calls invalidate, so changes show on the next draw. A currentPage outside 0 to
 * pageCount - 1 leaves every dot gray.
 */
package com.dravadex.yuerzhi.base.components.lunbo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播底部的标题和焦点圆点：当前页的圆点为白色，其余为灰色
 */
public class ViewPgerFocusView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int pageCount;
	private int currentPage;
	private String title = "";

	public ViewPgerFocusView(Context context) {
		super(context);
	}

	public ViewPgerFocusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		invalidate();
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		invalidate();
	}

	public void setTitle(String title) {
		this.title = title == null ? "" : title;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = getHeight();
		canvas.drawColor(0x88000000);
		paint.setColor(Color.WHITE);
		paint.setTextSize(height * 0.45f);
		canvas.drawText(title, height * 0.3f, height * 0.65f, paint);
		// Sizes follow the view's height: at 50 px the radius is 6 and the dots sit 24 apart, with
		// the last one centered at width - 24.
		float radius = height * 0.12f;
		for (int i = 0; i < pageCount; i++) {
			paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(getWidth() - (pageCount - i) * radius * 4, height / 2f, radius, paint);
		}
	}
}
