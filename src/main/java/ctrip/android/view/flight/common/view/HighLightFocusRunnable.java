/*
 * Moves input focus to the passenger-form field named by a validation highlight type, reading the
 * field views from its owning PersonEditViewForGlobalV2. Text bars get edit focus with the caret
 * after their text, other bars get plain view focus, and an unmatched type clears the owner's
 * editor focus instead.
 */
package ctrip.android.view.flight.common.view;

import ctrip.base.logical.component.commonview.person.PersonVeryResult;
import ctrip.base.logical.component.commonview.person.PersonVeryResult.HighLightType;

/**
 * 高亮显示焦点
 */
class HighLightFocusRunnable implements Runnable {
	/**
	 * Starts as NULL, which run treats as no target; the constructor argument must not be null,
	 * since run calls equals on it.
	 */
	private PersonVeryResult.HighLightType highLightType = HighLightType.NULL;
	final PersonEditViewForGlobalV2 owner;

	public HighLightFocusRunnable(PersonEditViewForGlobalV2 person, PersonVeryResult.HighLightType highLightType2) {
		this.owner = person;
		highLightType = highLightType2;
	}

	@Override
	public void run() {
		// Stays true for every matched type even when that view is null, so a missing view leaves
		// focus untouched rather than cleared.
		boolean requestFocus = true;
		if (highLightType.equals(HighLightType.CARD_NO)) {
			if (owner.idCardNumberBar != null) {
				owner.idCardNumberBar.requestEditFocus();
				// Setting the selection at the text length puts the caret after the existing text,
				// e.g. at 18 for an 18-character card number.
				owner.idCardNumberBar.getmEditText().setSelection(
						owner.idCardNumberBar.getEditorText().length());
			}
		} else if (highLightType.equals(HighLightType.CN_NAME)) {
			if (owner.nameCnBar != null) {
				owner.nameCnBar.requestEditFocus();
				owner.nameCnBar.getmEditText().setSelection(
						owner.nameCnBar.getEditorText().length());
			}
		} else if (highLightType.equals(HighLightType.E_NAME_L)) {
			if (owner.lastNameBar != null) {
				owner.lastNameBar.requestEditFocus();
				owner.lastNameBar.getmEditText().setSelection(
						owner.lastNameBar.getEditorText().length());
			}
		} else if (highLightType.equals(HighLightType.E_NAME_F)) {
			if (owner.firstNameBar != null) {
				owner.firstNameBar.requestEditFocus();
				owner.firstNameBar.getmEditText().setSelection(
						owner.firstNameBar.getEditorText().length());
			}
		} else if (highLightType.equals(HighLightType.CARD_TYPE)) {
			if (owner.idCardTypeBar != null) {
				owner.idCardTypeBar.requestFocus();
			}
		} else if (highLightType.equals(HighLightType.NATION)) {
			if (owner.nationalityBar != null) {
				owner.nationalityBar.requestFocus();
			}
		} else if (highLightType.equals(HighLightType.GENDER)) {
			if (owner.genderGroup != null) {
				owner.genderGroup.requestFocus();
			}
		} else if (highLightType.equals(HighLightType.BIRTHDAY)) {
			if (owner.birthdayBar != null) {
				owner.birthdayBar.requestFocus();
			}
		} else {
			// Reached by NULL and by any type not listed above.
			requestFocus = false;
		}
		if (!requestFocus) {
			owner.clearEditorFocus();
		}
	}
}
