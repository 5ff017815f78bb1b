/*
 * Shows a countdown to an absolute time as one HH:MM:SS string. Each onTick ignores its argument,
 * recomputes the remaining time from the system clock and targetMillis, and rewrites the text
 * view. On detach the view removes itself from the shared TimeTickerManager listeners.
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
import ctrip.android.view.flight.common.util.TimeTickerManager;
import ctrip.android.youth.R;

public class CtripPureTimeTicker extends LinearLayout implements TimeTickListener {

	private long hours = 0;
	private long minutes = 0;
	private long seconds = 0;
	/**
	 * Absolute epoch milliseconds; while it stays 0, every tick shows 00:00:00.
	 */
	private long targetMillis;

	private long totalSeconds;

	public CtripPureTimeTicker(Context context) {
		super(context);
		initView();
	}

	public CtripPureTimeTicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View root = inflater.inflate(R.layout.timeticker_pure_layout, null);
		addView(root);
	}

	private void updateTextViews() {
		TextView time = (TextView) findViewById(R.id.time_textview_id);
		String strHour = String.valueOf(hours);
		String strMinute = String.valueOf(minutes);
		String strSecond = String.valueOf(seconds);
		// Hours are not capped, so 100 hours or more prints three or more digits.
		if (hours < 10) {
			strHour = "0" + strHour;
		}
		if (minutes < 10) {
			strMinute = "0" + strMinute;
		}
		if (seconds < 10) {
			strSecond = "0" + strSecond;
		}
		time.setText(strHour + ":" + strMinute + ":" + strSecond);
	}

	private void refreshTime() {
		try {
			long present = System.currentTimeMillis();
			if (targetMillis > present) {
				// Integer division truncates: 3,725,900 ms left gives 3725 s, which splits below
				// into 1 h, 2 min and 5 s and shows 01:02:05.
				totalSeconds = (targetMillis - present) / 1000;
			} else {
				totalSeconds = 0;
			}
			Log.v("setTotalSeconds", "totalSeconds " + totalSeconds);
			hours = totalSeconds / 3600;
			minutes = (totalSeconds % 3600) / 60;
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
		TimeTickerManager.getInstance().removeListener(this);
	}

	public void setTargetMillsSeconds(long seconds) {
		this.targetMillis = seconds;
	}

}
