/*
 * Counts down to an absolute time and shows hours, minutes and seconds in three separate text
 * views, each padded to two digits. Every onTick ignores its argument, recomputes the remaining
 * seconds from the system clock and targetMillis, and rewrites all three views.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.view.flight.common.util.TimeTickListener;
import ctrip.android.youth.R;

public class CtripTimeTicker extends LinearLayout implements TimeTickListener {

	private long hours = 0;
	private long minutes = 0;
	private long seconds = 0;
	/**
	 * Absolute epoch milliseconds compared with System.currentTimeMillis; a target at or before
	 * now, or the default 0, shows 00, 00 and 00.
	 */
	private long targetMillis;

	private long totalSeconds;
	
	public CtripTimeTicker(Context context) {
		super(context);
		initView();
	}

	public CtripTimeTicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View root = inflater.inflate(R.layout.timeticker_layout, null);
		addView(root);
	}

	private void updateTextViews() {
		TextView hour = (TextView) findViewById(R.id.hour_id);
		TextView minute = (TextView) findViewById(R.id.minute_id);
		TextView second = (TextView) findViewById(R.id.second_id);
		String strHour = String.valueOf(hours);
		String strMinute = String.valueOf(minutes);
		String strSecond = String.valueOf(seconds);
		// hours has no upper bound, so 100 h or more shows three digits in the hour view.
		if (hours < 10) {
			strHour = "0" + strHour;
		}
		if (minutes < 10) {
			strMinute = "0" + strMinute;
		}
		if (seconds < 10) {
			strSecond = "0" + strSecond;
		}
		hour.setText(strHour);
		minute.setText(strMinute);
		second.setText(strSecond);
	}

	private void refreshTime() {
		try {
			long present = System.currentTimeMillis();
			if (targetMillis > present) {
				// Truncating division: 90,500 ms left gives 90 s, which splits into 0 h, 1 min and
				// 30 s and shows 00, 01 and 30.
				totalSeconds = (targetMillis - present)/1000;
			} else {
				totalSeconds = 0;
			}
			Log.v("setTotalSeconds", "totalSeconds " + totalSeconds);
			hours = totalSeconds / 3600;
			minutes = (totalSeconds % 3600) / 60;
			// (totalSeconds % 3600) % 60 equals totalSeconds % 60, since 3600 is a multiple of 60.
			seconds = (totalSeconds % 3600) % 60;
			updateTextViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTick(long millis) {
		refreshTime();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.v("CtripIimeTicker", "this is onDetachedFromWindow");
	}
	
	@Override
	public void requestLayout() {
		super.requestLayout();
	}

	public void setTargetMillsSeconds(long seconds) {
		this.targetMillis = seconds;
	}

}
