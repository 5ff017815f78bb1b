package ctrip.base.logical.component.commonview.pay;

import android.view.MotionEvent;
import android.view.View;

/**
 * Notes whether a touch on the price or order summary moved (past the touch slop), so that it does not count as a tap.
 */
class PayTypeSummaryMoveTouchListener implements View.OnTouchListener {
    final PayTypeFragment fragment;

    PayTypeSummaryMoveTouchListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    private float downY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getRawY();
            fragment.isMoved = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getRawY() - downY) > fragment.touchSlop) {
            fragment.isMoved = true;
        }
        return false;
    }
}
