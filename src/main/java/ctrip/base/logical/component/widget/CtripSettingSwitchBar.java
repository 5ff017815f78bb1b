package ctrip.base.logical.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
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
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight((int) (48 * density));
        setBackgroundColor(0xffffffff);
        TextView titleView = new TextView(context);
        titleView.setTextColor(0xff333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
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
