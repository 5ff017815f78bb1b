package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * A text with a check mark before it, checked or not (a choice the user turns on and off).
 */
public class CtripCheckedTextView extends CheckedTextView {

    public CtripCheckedTextView(Context context) {
        this(context, null);
    }

    public CtripCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCheckMarkDrawable(isChecked() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        setCheckMarkDrawable(checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }
}
