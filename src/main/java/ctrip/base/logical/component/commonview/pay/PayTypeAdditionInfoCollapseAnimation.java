/*
 * Shrinks the fragment's additionInfoLayout from measuredHeight to zero by rewriting its layout
 * height on each animation frame.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Closes the order details box from its height.
 */
class PayTypeAdditionInfoCollapseAnimation extends Animation {
    final PayTypeFragment fragment;
    final int measuredHeight;

    PayTypeAdditionInfoCollapseAnimation(PayTypeFragment fragment, int measuredHeight) {
        this.fragment = fragment;
        this.measuredHeight = measuredHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At interpolatedTime 0.5 a 300px box is 150px, and at 1 it is 0. The requestLayout call
        // is needed because changing the params alone does not lay the view out again.
        fragment.additionInfoLayout.getLayoutParams().height = (int) (measuredHeight * (1 - interpolatedTime));
        fragment.additionInfoLayout.requestLayout();
    }
}
