/*
 * A ScrollView that passes each scroll change, with the new and old offsets and itself, to one
 * optional listener after the base view has handled it.
 */
package ctrip.base.logical.component.commonview.pay.orderdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling box of the order details on the pay page; reports where it is scrolled to.
 */
public class OrderDetailScrollView extends ScrollView {

    public interface ScrollViewListener {
        /**
         * x and y are the new scroll offsets and oldx and oldy the previous ones, so y minus oldy
         * is the vertical step.
         */
        void onScrollChanged(OrderDetailScrollView view, int x, int y, int oldx, int oldy);
    }

    /**
     * Holds at most one listener: setting another replaces it, and null stops the reports.
     */
    private ScrollViewListener scrollViewListener;

    public OrderDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The super call comes first, so the base ScrollView handling is done before the listener
        // hears of the change.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
