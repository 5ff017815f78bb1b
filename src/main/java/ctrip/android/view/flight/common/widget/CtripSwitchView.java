/*
 * Wraps a single CtripFlightSimpleSwitch in a LinearLayout and forwards every call straight to it:
 * the checked state, the disabled state and its text, and the checked-change listener.
 */
package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * The switch at the end of a CtripFlightPackageSwitcher row: a CtripFlightSimpleSwitch that a
 * disabled row keeps from toggling.
 */
public class CtripSwitchView extends LinearLayout {

	private final CtripFlightSimpleSwitch switchButton;

	public CtripSwitchView(Context context) {
		super(context);
		switchButton = new CtripFlightSimpleSwitch(context);
		// The switch is the only child and is sized to its own content.
		addView(switchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public boolean isSwitchChecked() {
		return switchButton.isChecked();
	}

	public void setSwitchChecked(boolean checked) {
		switchButton.setChecked(checked);
	}

	public void setDisableStatus(boolean disabled) {
		switchButton.setDisable(disabled);
	}

	public void setDisableStr(String disableText) {
		switchButton.setDisableText(disableText);
	}

	public void setOnCheckdChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		switchButton.setOnCheckedChangeListener(listener);
	}
}
