/*
 * Handles a saved card row in the pay type dialog: it starts the fade out and passes that row's
 * card model to the fragment's selectCard.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import ctrip.business.viewmodel.CreditCardViewItemModel;

/**
 * A used card picked in the pay type dialog: the dialog closes and the card is chosen.
 */
class PayTypeDialogCardClickListener implements View.OnClickListener {
    final PayTypeFragment fragment;
    final LinearLayout dialogLayout;
    final Animation fadeOut;
    final CreditCardViewItemModel model;

    PayTypeDialogCardClickListener(PayTypeFragment fragment, LinearLayout dialogLayout, Animation fadeOut, CreditCardViewItemModel model) {
        this.fragment = fragment;
        this.dialogLayout = dialogLayout;
        this.fadeOut = fadeOut;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The fade starts before selectCard runs, so the card is chosen while the dialog is still
        // fading; closing the dialog is left to fadeOut's listener.
        dialogLayout.startAnimation(fadeOut);
        fragment.selectCard(model);
    }
}
