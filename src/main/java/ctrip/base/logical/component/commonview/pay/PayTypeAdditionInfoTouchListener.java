package ctrip.base.logical.component.commonview.pay;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the touches of the order details box to the page's gesture detector (a fling up closes it).
 */
class PayTypeAdditionInfoTouchListener implements View.OnTouchListener {
    final PayTypeFragment fragment;

    PayTypeAdditionInfoTouchListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.gestureDetector.onTouchEvent(event);
        return false;
    }
}
