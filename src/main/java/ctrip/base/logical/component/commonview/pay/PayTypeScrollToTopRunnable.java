/*
 * When run, resets the given view's scroll position to the origin, wherever it was scrolled to.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.View;

/**
 * Scrolls a page back to its top.
 */
class PayTypeScrollToTopRunnable implements Runnable {
    final PayTypeFragment fragment;
    final View rootView;

    PayTypeScrollToTopRunnable(PayTypeFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void run() {
        // Unlike scrollBy, scrollTo is absolute, so running it again leaves the position at 0, 0.
        rootView.scrollTo(0, 0);
    }
}
