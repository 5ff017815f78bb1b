/*
 * Moves focus from a card field to the given next field on any editor action.
 */
package ctrip.base.logical.component.commonview.pay;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The keyboard's action on a card field moves to the next one.
 */
class PayTypeNextFieldEditorActionListener implements TextView.OnEditorActionListener {
    final PayTypeFragment fragment;
    final EditText current;
    final EditText next;

    PayTypeNextFieldEditorActionListener(PayTypeFragment fragment, EditText current, EditText next) {
        this.fragment = fragment;
        this.current = current;
        this.next = next;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the action, so the keyboard's default handling for it does not
        // also run.
        next.requestFocus();
        return true;
    }
}
