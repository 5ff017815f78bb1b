/*
 * Draws a selector drawable as a 44 by 24 dp left compound drawable of a CompoundButton and sends
 * every touch to a GestureDetector built around a SwitchGestureListener that holds this switch.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import ctrip.android.youth.R;
import ctrip.foundation.util.DensityUtil;

public class CtripFlightSimpleSwitch extends CompoundButton {

	GestureDetector gestureDetector;
	boolean disabled;
	private String disableText;
	private OnTouchListener touchListener;
	
	public CtripFlightSimpleSwitch(Context context) {
		this(context, null);
	}
	
	public CtripFlightSimpleSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChecked(isChecked());
		this.setEnabled(true);
		this.setClickable(true);
		this.setFocusable(true);
		Drawable drawable = getResources().getDrawable(R.drawable.ico_switch_selector);
		if(drawable != null){
			// setCompoundDrawables draws with the drawable's own bounds, so they are set here
			// first.
			drawable.setBounds(0, 0, DensityUtil.dipToPixel(44.0f), DensityUtil.dipToPixel(24.0f));
			this.setCompoundDrawables(drawable, null, null, null);
		}
		gestureDetector = new GestureDetector(context, new SwitchGestureListener(this));
		touchListener = new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returning the detector's result means a handled gesture consumes the event and
				// CompoundButton's own onTouchEvent, including its click toggle, is skipped.
				return gestureDetector.onTouchEvent(event);
			}
		};
		setOnTouchListener(touchListener);
			
	}
	
	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
	}
	
	public void setDisable(boolean disabled) {
		this.disabled = disabled;
	}
	
	public void setDisableText(String disableText) {
		this.disableText = disableText;
	}
}
