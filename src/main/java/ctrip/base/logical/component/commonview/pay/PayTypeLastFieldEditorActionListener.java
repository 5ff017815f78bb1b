package ctrip.base.logical.component.commonview.pay;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on the last card field closes the keyboard.
 */
class PayTypeLastFieldEditorActionListener implements TextView.OnEditorActionListener {
    final PayTypeFragment fragment;

    PayTypeLastFieldEditorActionListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fragment.hideKeyboard();
        return true;
    }
}
