/*
 * Animates a row open by setting its layout height on each frame to a share of the target height,
 * so the rows below slide down as it grows.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a row from nothing to its height.
 */
class PayTypeRowExpandAnimation extends Animation {
    final PayTypeFragment fragment;
    final View view;
    final int height;

    PayTypeRowExpandAnimation(PayTypeFragment fragment, View view, int height) {
        this.fragment = fragment;
        this.view = view;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // interpolatedTime runs from 0 to 1, so with height 120 a frame at 0.5 sets 60 pixels; the
        // cast truncates, and the last frame at 1.0 gives exactly 120.
        view.getLayoutParams().height = (int) (height * interpolatedTime);
        // Changing the params alone does not remeasure the view; requestLayout makes the new
        // height take effect on the next layout pass.
        view.requestLayout();
    }
}
