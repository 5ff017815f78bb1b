package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The app's vertical scroll view.
 */
public class CtripVercialScrollView extends ScrollView {
    public CtripVercialScrollView(Context context) {
        super(context);
    }

    public CtripVercialScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
