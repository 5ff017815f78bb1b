/*
 * Extends the person list adapter so each passenger row also shows an eligibility prompt, built
 * from the owning PersonListForGlobal's nationality lists, age limit and age reference date.
 * getView lets the base adapter build the row, then bindPromptText fills the prompt, tags the row
 * with whether the passenger may book, and removes an ineligible passenger from the list's
 * selection.
 */
package ctrip.android.view.flight.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.android.view.flight.common.util.FirstOrderUtil;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.database.AppConfigDb;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.widget.PersonUtil;

class PassengerListAdapter extends PersonListBaseAdapter {

	final PersonListForGlobal personList;

	PassengerListAdapter(PersonListForGlobal context) {
		super(context);
		personList = context;
	}

	/**
	 * The age is taken relative to personList.ageReferenceDate.
	 */
	private int getPassengerAge(PersonModel passenger) {
		return ToastUtil.getAge(passenger, personList.ageReferenceDate);

	}

	private void bindPromptText(View passengerView, PersonModel passenger) {
		TextView promptTv = (TextView) passengerView.findViewById(R.id.passenger_text_prompt);
		// With no birthday (isBirthdayOrDateEmpty 0), the prompt is hidden and no nationality or age
		// rule is checked.
		if (PersonUtil.isBirthdayOrDateEmpty(passenger.birthday) == 0)
			promptTv.setVisibility(View.GONE);
		else {
			int passengerAge = getPassengerAge(passenger);
			String warnText = "";
			// A non-empty supported list takes precedence; the unsupported list is checked only
			// when no supported nationalities are given.
			if (StringUtil.isEmpty(personList.supportedNationalities)) {
				if (!StringUtil.isEmpty(personList.unsupportedNationalities)) {
					if (personList.unsupportedNationalities.contains(passenger.nationality)) {
						// If the lookup throws, the warning names the nationality code instead of
						// the nation name.
						try {
							warnText = "该价格不支持" + AppConfigDb.getNationByCode(passenger.nationality).nationName + "国籍乘客预订";
						} catch (Exception e) {
							e.printStackTrace();
							warnText = "该价格不支持" + passenger.nationality + "国籍乘客预订";
						}
					}
				}
			} else {
				if (!personList.supportedNationalities.contains(passenger.nationality)) {
					try {
						warnText = "该价格不支持" + AppConfigDb.getNationByCode(passenger.nationality).nationName + "国籍乘客预订";
					} catch (Exception e) {
						e.printStackTrace();
						warnText = "该价格不支持" + passenger.nationality + "国籍乘客预订";
					}
				}
			}
			// The limit text is reformatted for display, "|" to "," and "-" to "~"; e.g. ageLimit
			// "2-12|60-80" appends 仅限2~12,60~80周岁乘客预订. An earlier nationality warning first has
			// its trailing 乘客预订 replaced by 且, so both rules read as one sentence.
			if (!StringUtil.isEmpty(personList.ageLimit)) {
				if (!FirstOrderUtil.isInSegments(passengerAge, personList.ageLimit)) {
					if (StringUtil.isEmpty(warnText))
						warnText = "该价格";
					else
						warnText = warnText.replace("乘客预订", "且");
					warnText += "仅限" + personList.ageLimit.replace("|", ",").replace("-", "~") + "周岁乘客预订";
				}
			}
			if (StringUtil.isEmpty(warnText)) {
				// tag_first true marks an eligible row; the infant and child notes below are only
				// advice and do not deselect the passenger.
				passengerView.setTag(R.id.tag_first, true);
				// Under 2 gets an infant-ticket note; 2 to 11 gets a child-ticket note only when
				// suggestChildTicket is set.
				if (passengerAge < 2) {
					warnText = "可拨打" + "400-555-0100" + "购买婴儿票";
				} else if (passengerAge < 12 && personList.suggestChildTicket)
					warnText = "建议购买儿童票";
				if (StringUtil.isEmpty(warnText))
					promptTv.setVisibility(View.GONE);
				else {
					promptTv.setVisibility(View.VISIBLE);
					promptTv.setText(warnText);
				}
			} else {
				passengerView.setTag(R.id.tag_first, false);
				promptTv.setVisibility(View.VISIBLE);
				promptTv.setText(warnText);
				// 取消选中
				int pos = personList.indexOfSelected(passenger);
				// indexOfSelected gives -1 for a passenger who isn't selected, so only a selected
				// one is removed.
				if (pos != -1)
					personList.selectedPersons.remove(pos);
			}
		}
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		view = super.getView(position, view, viewGroup);

		bindPromptText(view, getPersonAt(position));
		return view;
	}
}
