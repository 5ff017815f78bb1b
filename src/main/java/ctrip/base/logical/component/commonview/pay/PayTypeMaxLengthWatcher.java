/*
 * Trims an editor's text to maxLength characters after each change.
 */
package ctrip.base.logical.component.commonview.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an editor's text within maxLength characters.
 */
class PayTypeMaxLengthWatcher implements TextWatcher {
    final PayTypeFragment fragment;
    final EditText editText;
    final int maxLength;

    PayTypeMaxLengthWatcher(PayTypeFragment fragment, EditText editText, int maxLength) {
        this.fragment = fragment;
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Cuts off the tail: with maxLength 4, pasting 123456 leaves 1234. The delete fires
            // this watcher again, but the length then equals maxLength, so the trimming stops.
            s.delete(maxLength, s.length());
        }
    }
}
