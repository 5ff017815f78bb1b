/*
 * Draws a static progress bar: a faint full-width track, a darker track between the side paddings,
 * a filled part whose length follows percent, and a thumb bitmap centred on the end of the fill.
 * The measured height fits the thumb above the bar; setPercent stores the value and redraws, and
 * setThumbColor swaps the thumb bitmap.
 */
package ctrip.android.view.flight.showboard.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ctrip.android.youth.R;

public class FlightDynamicDetailStaticProgressBar extends View {
	/**
	 * Field initialisers run after the View constructor, so resources are available here;
	 * thumbWidth and thumbHeight are read from this first bitmap and not refreshed later.
	 */
	private Bitmap thumb = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_icon_loading_green);
	private float percent;
	private float thumbWidth = thumb.getWidth();
	private float thumbHeight = thumb.getHeight();
	private float barHeight = getResources().getDimension(R.dimen.fdp4);
	private float sidePadding = getResources().getDimension(R.dimen.fdp17);

	public FlightDynamicDetailStaticProgressBar(Context context) {
		super(context, null);
	}

	public FlightDynamicDetailStaticProgressBar(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (thumb == null) {
			return;
		}
		Paint mPaint = new Paint();

		mPaint.setARGB(25, 0, 0, 0);
		canvas.drawRect(new RectF(0, getHeight() - barHeight, getWidth(),
				getHeight()), mPaint);

		RectF baseRectF = new RectF(sidePadding, getHeight() - barHeight,
				getWidth() - sidePadding, getHeight());
		mPaint.setARGB(63, 0, 0, 0);
		canvas.drawRect(baseRectF, mPaint);

		// With width 300, sidePadding 20 and percent 0.5, the fill ends at 20 + 260 × 0.5 = 150,
		// and the thumb's left edge is at 150 minus half its width.
		RectF proRectF = new RectF(sidePadding, getHeight() - barHeight,
				sidePadding + (getWidth() - 2 * sidePadding) * percent,
				getHeight());
		mPaint.setARGB(255, 123, 192, 72);
		canvas.drawRect(proRectF, mPaint);

		canvas.drawBitmap(thumb, sidePadding + percent
				* (getWidth() - 2 * sidePadding) - thumbWidth / 2, 0, null);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		// Mode 0 is UNSPECIFIED, which keeps the width of 200 and the natural height; otherwise
		// the spec width is taken and the height is capped at the spec height.
		int width = 200;
		int height = (int) (thumbHeight + barHeight + 1);
		if (View.MeasureSpec.getMode(widthMeasureSpec) != 0) {
			width = View.MeasureSpec.getSize(widthMeasureSpec);
		}
		if (View.MeasureSpec.getMode(heightMeasureSpec) != 0) {
			height = Math.min(height, View.MeasureSpec
					.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	public void setPercent(float per) {
		this.percent = per;
		invalidate();
	}

	public void setThumbColor(int color) {
		// Value 0 loads the _red drawable and 2 the _green one; other values keep the current
		// bitmap, and the change appears on the next draw.
		if (color == 0) {
			thumb = BitmapFactory.decodeResource(getResources(),
					R.drawable.flight_icon_loading_red);
		} else if (color == 2) {
			thumb = BitmapFactory.decodeResource(getResources(),
					R.drawable.flight_icon_loading_green);
		}
	}
}
