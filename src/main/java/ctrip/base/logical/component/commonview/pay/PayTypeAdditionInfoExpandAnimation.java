/*
 * Grows the fragment's additionInfoLayout from zero to height pixels, setting one layout height
 * per frame.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens the order details box to its height.
 */
class PayTypeAdditionInfoExpandAnimation extends Animation {
    final PayTypeFragment fragment;
    final int height;

    PayTypeAdditionInfoExpandAnimation(PayTypeFragment fragment, int height) {
        this.fragment = fragment;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // At 0.25 a 400px box is 100px. Unlike the card rows' expand, this box ends at a fixed
        // height, not at wrap content.
        fragment.additionInfoLayout.getLayoutParams().height = (int) (height * interpolatedTime);
        fragment.additionInfoLayout.requestLayout();
    }
}
