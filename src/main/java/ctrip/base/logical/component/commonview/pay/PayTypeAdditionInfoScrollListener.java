/*
 * Keeps the last vertical scroll offset of the order details scroll view in the fragment's
 * lastScrollY; the horizontal and old offsets are ignored.
 */
package ctrip.base.logical.component.commonview.pay;

import ctrip.base.logical.component.commonview.pay.orderdetail.OrderDetailScrollView;

/**
 * Notes where the order details box is scrolled to.
 */
class PayTypeAdditionInfoScrollListener implements OrderDetailScrollView.ScrollViewListener {
    final PayTypeFragment fragment;

    PayTypeAdditionInfoScrollListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(OrderDetailScrollView view, int x, int y, int oldx, int oldy) {
        fragment.lastScrollY = y;
    }
}
