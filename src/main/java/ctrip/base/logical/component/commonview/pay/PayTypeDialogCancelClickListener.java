/*
 * The pay type dialog's cancel button only starts the fade out. The dialog is dismissed by
 * whatever listener is set on fadeOut, such as PayTypeDialogFadeOutListener.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * Closes the pay type dialog (fading it out).
 */
class PayTypeDialogCancelClickListener implements View.OnClickListener {
    final PayTypeFragment fragment;
    final LinearLayout dialogLayout;
    final Animation fadeOut;

    PayTypeDialogCancelClickListener(PayTypeFragment fragment, LinearLayout dialogLayout, Animation fadeOut) {
        this.fragment = fragment;
        this.dialogLayout = dialogLayout;
        this.fadeOut = fadeOut;
    }

    @Override
    public void onClick(View v) {
        dialogLayout.startAnimation(fadeOut);
    }
}
