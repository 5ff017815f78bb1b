package ctrip.base.logical.component.commonview.pay;

import android.view.View;

/**
 * A tap on a card field keeps it visible above the keyboard.
 */
class PayTypeEditTextClickListener implements View.OnClickListener {
    final PayTypeFragment fragment;

    PayTypeEditTextClickListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PayTypeFragment.scrollToFocusedInput(fragment, v);
    }
}
