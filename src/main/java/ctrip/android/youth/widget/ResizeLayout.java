package ctrip.android.youth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A page root that reports its size changes, so a page can tell when the soft keyboard shows.
 */
public class ResizeLayout extends RelativeLayout {
    private OnResizeListener onResizeListener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        onResizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onResizeListener != null) {
            onResizeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
