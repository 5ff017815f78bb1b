package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * A bare on/off switch (no text), placed inside the row it toggles.
 */
public class CtripSimpleSwitch extends Switch {

    public CtripSimpleSwitch(Context context) {
        super(context);
    }

    public CtripSimpleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(null);
    }
}
