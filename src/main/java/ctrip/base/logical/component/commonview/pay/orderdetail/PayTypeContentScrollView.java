package ctrip.base.logical.component.commonview.pay.orderdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The pay page's scrolling content; reports its scroll position so the price bar can stay on top.
 */
public class PayTypeContentScrollView extends ScrollView {
    private OnContentScrollListener onScrollListener;

    public PayTypeContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnContentScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onContentScroll(t);
        }
    }
}
