/*
 * Closes the open order details when the user flings upward.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A fling up on the open order details closes them.
 */
class PayTypeFlingUpGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PayTypeFragment fragment;

    PayTypeFlingUpGestureListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A negative velocityY means the fling went up the screen. The fling is ignored while a
        // collapse runs or the details are closed; returning true consumes it.
        if (fragment.isAdditionInfoShown && !fragment.isCollapsing && velocityY < 0) {
            fragment.collapseAdditionInfo();
            return true;
        }
        return false;
    }
}
