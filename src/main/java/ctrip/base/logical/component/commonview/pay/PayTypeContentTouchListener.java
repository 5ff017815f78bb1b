/*
 * Keeps in the fragment's isTouching whether a finger is down on the page content.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.MotionEvent;
import android.view.View;

/**
 * Notes whether a finger is on the page's content.
 */
class PayTypeContentTouchListener implements View.OnTouchListener {
    final PayTypeFragment fragment;

    PayTypeContentTouchListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Any action other than UP or CANCEL counts as touching. Returning false lets the view
        // handle the event as well.
        fragment.isTouching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        return false;
    }
}
