package ctrip.base.logical.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * A setting row: its title on the left and a switch on the right. The switch is a direct child, so a
 * checked listener finds the row (and its id) as the switch's parent.
 */
public class CtripSettingSwitchBar extends LinearLayout {
    private final CtripSwitch switchView;

    public CtripSettingSwitchBar(Context context) {
        this(context, null);
    }

    public CtripSettingSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView titleView = CtripInfoBar.addRowTitle(this, context);
        switchView = new CtripSwitch(context);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CtripSettingSwitchBar);
            titleView.setText(a.getString(R.styleable.CtripSettingSwitchBar_switchbar_title));
            a.recycle();
        }
    }

    public void setSwitchChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public boolean isSwitchChecked() {
        return switchView.isChecked();
    }

    public void setSwitchEnable(boolean enable) {
        switchView.setEnabled(enable);
    }

    public void setOnCheckdChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }
}
