package ctrip.base.logical.component.commonview.pay;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on the last card field closes the keyboard.
 */
class PayTypeFragment$30 implements TextView.OnEditorActionListener {
    final PayTypeFragment fragment;

    PayTypeFragment$30(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fragment.hideKeyboard();
        return true;
    }
}
