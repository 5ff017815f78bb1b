/*
 * Ends a collapse: it clears the fragment's isCollapsing flag and then hides the order details.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.animation.Animation;

/**
 * The order details box is closed.
 */
class PayTypeAdditionInfoCollapseListener implements Animation.AnimationListener {
    final PayTypeFragment fragment;

    PayTypeAdditionInfoCollapseListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cleared first so the fling and tap handlers, which skip while this flag is set, respond
        // again.
        fragment.isCollapsing = false;
        fragment.hideAdditionInfo();
    }
}
