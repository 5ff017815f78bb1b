package ctrip.android.view.flight.common.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps on a CtripFlightSimpleSwitch: a tap toggles it unless it is disabled.
 */
class SwitchGestureListener extends GestureDetector.SimpleOnGestureListener {

	private final CtripFlightSimpleSwitch simpleSwitch;

	SwitchGestureListener(CtripFlightSimpleSwitch simpleSwitch) {
		this.simpleSwitch = simpleSwitch;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (!simpleSwitch.disabled) {
			simpleSwitch.toggle();
		}
		return true;
	}
}
