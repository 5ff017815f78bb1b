/*
 * Dismisses the dialog tagged paytype_select through the fragment's manager once the fade out
 * ends, so the fade is seen before the dialog closes.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.animation.Animation;

/**
 * The pay type dialog has faded out: it closes.
 */
class PayTypeDialogFadeOutListener implements Animation.AnimationListener {
    final PayTypeFragment fragment;
    final android.widget.LinearLayout dialogLayout;

    PayTypeDialogFadeOutListener(PayTypeFragment fragment, android.widget.LinearLayout dialogLayout) {
        this.fragment = fragment;
        this.dialogLayout = dialogLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Finds the dialog by its tag, not through dialogLayout, so the tag must match the one the
        // dialog was shown with.
        ctrip.android.fragment.helper.FragmentHelper.dismissDialog(fragment.getFragmentManager(), "paytype_select");
    }
}
