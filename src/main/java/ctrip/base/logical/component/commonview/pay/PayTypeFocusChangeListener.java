package ctrip.base.logical.component.commonview.pay;

import android.view.View;

/**
 * A card field taking the focus loses its error mark and stays visible above the keyboard.
 */
class PayTypeFocusChangeListener implements View.OnFocusChangeListener {
    final PayTypeFragment fragment;

    PayTypeFocusChangeListener(PayTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((View) v.getParent()).setSelected(false);
            PayTypeFragment.scrollToFocusedInput(fragment, v);
        }
    }
}
