package ctrip.base.logical.component.commonview.pay;

import android.view.ViewTreeObserver;

/**
 * The order details are laid out: their height is what the box opens to.
 */
class PayTypeFragment$35 implements ViewTreeObserver.OnGlobalLayoutListener {
    final PayTypeFragment fragment;

    PayTypeFragment$35(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.additionInfoContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.additionInfoHeight = fragment.additionInfoContent.getHeight();
    }
}
