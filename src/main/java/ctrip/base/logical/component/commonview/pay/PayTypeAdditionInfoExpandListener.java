/*
 * Ends an expand: it clears isExpanding, marks the details as shown and turns both the inline
 * arrow and the top arrow to point up.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.animation.Animation;

/**
 * The order details box is open.
 */
class PayTypeAdditionInfoExpandListener implements Animation.AnimationListener {
    final PayTypeFragment fragment;

    PayTypeAdditionInfoExpandListener(PayTypeFragment fragment) {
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
        fragment.isExpanding = false;
        // Set only once the animation ends, so a fling up during the expand does not start a
        // collapse; PayTypeFlingUpGestureListener needs isAdditionInfoShown before it collapses.
        fragment.isAdditionInfoShown = true;
        fragment.additionInfoArrow.setImageResource(ctrip.android.youth.R.drawable.btn_arrow_up);
        fragment.topAdditionInfoArrow.setImageResource(ctrip.android.youth.R.drawable.btn_arrow_up);
    }
}
