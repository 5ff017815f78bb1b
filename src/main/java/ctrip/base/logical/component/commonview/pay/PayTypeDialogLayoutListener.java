/*
 * Waits for the pay type dialog's first global layout and then starts its fade in.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * The pay type dialog is laid out: it fades in once.
 */
class PayTypeDialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PayTypeFragment fragment;
    final LinearLayout dialogLayout;
    final Animation fadeIn;
    final Animation fadeOut;

    PayTypeDialogLayoutListener(PayTypeFragment fragment, LinearLayout dialogLayout, Animation fadeIn, Animation fadeOut) {
        this.fragment = fragment;
        this.dialogLayout = dialogLayout;
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before the animation starts so later layouts do not restart the fade. Waiting
        // for layout means the dialog already has its size when it fades in.
        dialogLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        dialogLayout.startAnimation(fadeIn);
    }
}
