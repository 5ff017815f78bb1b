package ctrip.base.logical.component.commonview.pay;

import android.view.View;

/**
 * A tap on the price or the order summary opens or closes the order details (not while it moves, nor after a drag).
 */
class PayTypeOrderSummaryClickListener implements View.OnClickListener {
    final PayTypeFragment fragment;

    PayTypeOrderSummaryClickListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.hasAdditionInfo || fragment.isMoved || fragment.isExpanding || fragment.isCollapsing) {
            return;
        }
        if (fragment.isAdditionInfoShown) {
            fragment.collapseAdditionInfo();
        } else {
            fragment.expandAdditionInfo();
        }
    }
}
