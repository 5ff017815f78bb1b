package ctrip.base.logical.component.commonview.pay;

import android.view.View;

/**
 * Scrolls the page to its end, where the card rows being typed in are.
 */
class PayTypeScrollToEndRunnable implements Runnable {
    final PayTypeFragment fragment;

    PayTypeScrollToEndRunnable(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.contentScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
