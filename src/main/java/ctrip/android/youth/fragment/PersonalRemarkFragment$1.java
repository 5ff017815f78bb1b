package ctrip.android.youth.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import ctrip.android.youth.util.ActionLogUtil;

class PersonalRemarkFragment$1 implements TextWatcher {
	final PersonalRemarkFragment fragment;

	PersonalRemarkFragment$1(final PersonalRemarkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Tracked before every change, so each edit, including the prefill, sends one event.
		ActionLogUtil.logAction("c_signature");
	}
	@Override
	public void afterTextChanged(Editable s) {
		// Any change, even clearing the text, enables saving, and nothing turns it back off.
		fragment.rightButton.setSelected(true);
	}
}
