package ctrip.base.logical.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The app's vertical scroll view.
 */
public class CtripVercialScrollView extends ScrollView implements ViewFlowVerticalScrollListener {
    public CtripVercialScrollView(Context context) {
        super(context);
    }

    public CtripVercialScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** scrolls so that (x, y) of the content is at the top left (a carousel dragged up or down moves it so) */
    @Override
    public void scrollToPosition(int x, int y) {
        smoothScrollTo(x, y);
    }
}
