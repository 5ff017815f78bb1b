/*
 * A platform Switch with only the two standard constructors, so it is built and inflated from
 * layouts as a Switch is.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The on/off switch of the setting rows.
 */
public class CtripSwitch extends Switch {

    public CtripSwitch(Context context) {
        super(context);
    }

    public CtripSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
