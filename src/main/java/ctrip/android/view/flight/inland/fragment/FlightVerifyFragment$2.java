package ctrip.android.view.flight.inland.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import ctrip.foundation.util.StringUtil;

class FlightVerifyFragment$2 implements TextWatcher {

    final FlightVerifyFragment verifyFragment;

    FlightVerifyFragment$2(FlightVerifyFragment verifyFragment) {
        this.verifyFragment = verifyFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Enables or disables the button whenever the code becomes non-empty or empty.
        if (StringUtil.isNotEmpty(verifyFragment.verifyLayout.getVerifyCode()))
            verifyFragment.updateSendButton(true);
        else
            verifyFragment.updateSendButton(false);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Only enables here. Disabling happens in afterTextChanged.
        if (StringUtil.isNotEmpty(verifyFragment.verifyLayout.getVerifyCode()))
            verifyFragment.updateSendButton(true);
    }
}
