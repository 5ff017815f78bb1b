package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view.
 */
public class CtripTextView extends TextView {
    public CtripTextView(Context context) {
        super(context);
    }

    public CtripTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CtripTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
