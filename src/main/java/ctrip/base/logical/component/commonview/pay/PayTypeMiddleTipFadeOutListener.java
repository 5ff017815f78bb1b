/*
 * Hides the fragment's middleTipText when its fade out ends.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.animation.Animation;

/**
 * The expiring card tip has faded out: it goes.
 */
class PayTypeMiddleTipFadeOutListener implements Animation.AnimationListener {
    final PayTypeFragment fragment;

    PayTypeMiddleTipFadeOutListener(PayTypeFragment fragment) {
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
        // GONE also frees the tip's space; the view animation alone leaves the view in place once
        // it ends.
        fragment.middleTipText.setVisibility(android.view.View.GONE);
    }
}
