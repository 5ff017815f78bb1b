package ctrip.base.logical.component.commonview.pay;

import android.view.View;

/**
 * Scrolls a page back to its top.
 */
class PayTypeFragment$10 implements Runnable {
    final PayTypeFragment fragment;
    final View rootView;

    PayTypeFragment$10(PayTypeFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void run() {
        rootView.scrollTo(0, 0);
    }
}
