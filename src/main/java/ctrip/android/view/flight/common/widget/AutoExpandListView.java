package ctrip.android.view.flight.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that takes the height of all its rows, for lists placed inside a scroll view (the fares
 * of the flight detail pages).
 */
public class AutoExpandListView extends ListView {
    public AutoExpandListView(Context context) {
        super(context);
    }

    public AutoExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
