package ctrip.base.logical.component.commonview.pay;

import android.view.ViewTreeObserver;

/**
 * The order details are laid out: their height is what the box opens to.
 */
class PayTypeAdditionInfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PayTypeFragment fragment;

    PayTypeAdditionInfoLayoutListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.additionInfoContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.additionInfoHeight = fragment.additionInfoContent.getHeight();
    }
}
