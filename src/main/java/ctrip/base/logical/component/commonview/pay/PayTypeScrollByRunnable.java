/*
 * When run, moves the given view's content vertically by a fixed offset, relative to wherever it
 * is scrolled at that moment.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.View;

/**
 * Scrolls a page up by offset pixels.
 */
class PayTypeScrollByRunnable implements Runnable {
    final PayTypeFragment fragment;
    final View rootView;
    final int offset;

    PayTypeScrollByRunnable(PayTypeFragment fragment, View rootView, int offset) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.offset = offset;
    }

    @Override
    public void run() {
        // scrollBy is relative: each run adds offset to the current scrollY, so offset 40 from 100
        // gives 140, and a second run gives 180.
        rootView.scrollBy(0, offset);
    }
}
