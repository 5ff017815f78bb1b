/*
 * Reveals the fragment's bankInfoLayout by growing its height from zero to measuredHeight over the
 * animation.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows the card rows to their height, then lets them wrap their content.
 */
class PayTypeBankInfoExpandAnimation extends Animation {
    final PayTypeFragment fragment;
    final int measuredHeight;

    PayTypeBankInfoExpandAnimation(PayTypeFragment fragment, int measuredHeight) {
        this.fragment = fragment;
        this.measuredHeight = measuredHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Before the last frame the height follows the animation, so at 0.25 of 200px the rows are
        // 50px. On the last frame the height becomes WRAP_CONTENT, so the rows can later grow or
        // shrink with their content.
        fragment.bankInfoLayout.getLayoutParams().height = interpolatedTime < 1 ? (int) (measuredHeight * interpolatedTime) : ViewGroup.LayoutParams.WRAP_CONTENT;
        fragment.bankInfoLayout.requestLayout();
    }
}
