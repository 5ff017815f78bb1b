/*
 * Draws a track, the part of it between the two thumbs, a circle at each thumb and its value as
 * text above. The chosen values are held as doubles inside absoluteMin..absoluteMax, and both the
 * setters and dragging clamp them so that they stay at least minDuration apart. A touch picks the
 * nearer thumb on down, moves it on each move with the value snapped to whole steps, and tells the
 * change listener only on up or cancel; the setters never notify. The setters clamp against the
 * current minDuration and the other value, so setMinDurationValue should come before them.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import ctrip.foundation.util.DensityUtil;

/**
 * A bar with two thumbs choosing a range of whole steps between a least and a greatest value (the
 * hours of a day in the flight filter); the thumbs stay at least the minimum duration apart.
 */
public class FlightRangeSeekBar<T extends Number> extends View {
	private final T absoluteMin;
	private final T absoluteMax;
	private double selectedMin;
	private double selectedMax;
	/**
	 * This stays zero until setMinDurationValue is called, and while it is zero the thumbs may
	 * meet.
	 */
	private double minDuration;
	private RangeSeekBarChangeListener<T> changeListener;
	private RangeSeekBarTextFormatListener<T> formatListener;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The radius is also the margin at both ends of the track, so a thumb at either extreme is
	 * drawn whole.
	 */
	private final float thumbRadius = DensityUtil.dipToPixel(12.0f);
	/** the thumb being dragged: 0 none, 1 the least, 2 the greatest */
	private int dragged;

	public FlightRangeSeekBar(T absoluteMin, T absoluteMax, Context context) {
		super(context);
		this.absoluteMin = absoluteMin;
		this.absoluteMax = absoluteMax;
		selectedMin = absoluteMin.doubleValue();
		selectedMax = absoluteMax.doubleValue();
		linePaint.setColor(0xffcccccc);
		linePaint.setStrokeWidth(DensityUtil.dipToPixel(3.0f));
		rangePaint.setColor(0xff099fde);
		rangePaint.setStrokeWidth(DensityUtil.dipToPixel(3.0f));
		thumbPaint.setColor(0xff099fde);
		textPaint.setColor(0xff333333);
		textPaint.setTextSize(DensityUtil.dipToPixel(13.0f));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setMinDurationValue(int duration) {
		minDuration = duration;
	}

	public void setSelectedMinValue(T value) {
		// Example: range 0..24, minDuration 2 and selectedMax 20; setting 22 gives min(22, 18) =
		// 18, and setting -3 is raised to 0.
		selectedMin = Math.max(absoluteMin.doubleValue(), Math.min(value.doubleValue(), selectedMax - minDuration));
		invalidate();
	}

	public void setSelectedMaxValue(T value) {
		// Example: selectedMin 6 and minDuration 2; setting 5 gives max(5, 8) = 8, and setting 30
		// is lowered to 24.
		selectedMax = Math.min(absoluteMax.doubleValue(), Math.max(value.doubleValue(), selectedMin + minDuration));
		invalidate();
	}

	public void setOnRangeSeekBarChangeListener(RangeSeekBarChangeListener<T> listener) {
		changeListener = listener;
	}

	public void setOnRangeSeekBarTextFormatListener(RangeSeekBarTextFormatListener<T> listener) {
		formatListener = listener;
	}

	@SuppressWarnings("unchecked")
	private T valueOf(double value) {
		// The value is rounded to the nearest whole step and boxed as the same Number class as
		// absoluteMin, so 7.5 becomes Integer 8 for an Integer bar; any other class gets a Double.
		long step = Math.round(value);
		if (absoluteMin instanceof Integer) {
			return (T) Integer.valueOf((int) step);
		} else if (absoluteMin instanceof Long) {
			return (T) Long.valueOf(step);
		} else if (absoluteMin instanceof Float) {
			return (T) Float.valueOf(step);
		}
		return (T) Double.valueOf(step);
	}

	private String text(double value) {
		// Without a formatter, the text is the boxed number's own string form.
		return formatListener != null ? formatListener.format(valueOf(value)) : String.valueOf(valueOf(value));
	}

	private float toX(double value) {
		double span = absoluteMax.doubleValue() - absoluteMin.doubleValue();
		// Maps a value linearly onto the track from thumbRadius to width minus thumbRadius; with
		// width 500, radius 30 and range 0..24, the value 12 lands at 30 + 0.5 * 440 = 250.
		return (float) (thumbRadius + (value - absoluteMin.doubleValue()) / span * (getWidth() - 2 * thumbRadius));
	}

	private double toValue(float x) {
		double span = absoluteMax.doubleValue() - absoluteMin.doubleValue();
		// This is the inverse of toX. Math.max(1, ...) keeps the divisor positive when the view is
		// narrower than two thumbs, and the ratio is clamped to 0..1; with width 500 and radius
		// 30, x = 140 gives 110 / 440 = 0.25, which is 6 after rounding.
		double ratio = (x - thumbRadius) / Math.max(1, getWidth() - 2 * thumbRadius);
		return Math.round(absoluteMin.doubleValue() + Math.max(0, Math.min(1, ratio)) * span);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height fits one thumb's diameter plus room for the labels, while the width is the
		// spec's size whatever its mode.
		int height = (int) (thumbRadius * 2 + textPaint.getTextSize() * 2);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The track sits a thumb's radius plus 2 px above the bottom so the circles fit, and the
		// labels' baseline is one text size down from the top.
		float y = getHeight() - thumbRadius - 2;
		canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, linePaint);
		canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, rangePaint);
		canvas.drawCircle(toX(selectedMin), y, thumbRadius, thumbPaint);
		canvas.drawCircle(toX(selectedMax), y, thumbRadius, thumbPaint);
		canvas.drawText(text(selectedMin), toX(selectedMin), textPaint.getTextSize(), textPaint);
		canvas.drawText(text(selectedMax), toX(selectedMax), textPaint.getTextSize(), textPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The nearer thumb is taken, and a tie goes to the least thumb. Disallowing intercepts
			// stops a scrolling parent from taking over the drag.
			dragged = Math.abs(x - toX(selectedMin)) <= Math.abs(x - toX(selectedMax)) ? 1 : 2;
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragged == 1) {
				// Dragging uses the same clamps as the setters, so a thumb cannot leave the range
				// or come closer than minDuration to the other one.
				selectedMin = Math.max(absoluteMin.doubleValue(), Math.min(toValue(x), selectedMax - minDuration));
			} else if (dragged == 2) {
				selectedMax = Math.min(absoluteMax.doubleValue(), Math.max(toValue(x), selectedMin + minDuration));
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The listener hears only about a drag that began on this view, and gets the values
			// rounded by valueOf.
			if (dragged != 0 && changeListener != null) {
				changeListener.onRangeSeekBarValuesChanged(this, valueOf(selectedMin), valueOf(selectedMax));
			}
			dragged = 0;
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
