/*
 * Adds only the two standard constructors, so it scrolls just as the platform ScrollView does.
 */
package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The app's vertical scroll view.
 */
public class CtripScrollView extends ScrollView {

    public CtripScrollView(Context context) {
        super(context);
    }

    public CtripScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
