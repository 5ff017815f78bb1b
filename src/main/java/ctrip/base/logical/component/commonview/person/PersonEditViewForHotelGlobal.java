/*
 * Hotel guest editor that fixes businessType to 151 in its constructor and shows an
 * English-name-only intro. The parent's onCreate still replaces businessType from the
 * "BusinessType" argument whenever arguments exist. isSpecial is then read again from "isSpecia".
 */
package ctrip.base.logical.component.commonview.person;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import ctrip.android.fragment.helper.FragmentHelper;

public class PersonEditViewForHotelGlobal extends PersonEditViewForHotel {

	public PersonEditViewForHotelGlobal() {
		businessType = 151;
	}

	public static PersonEditViewForHotelGlobal newGlobalInstance(Bundle bundle) {
		PersonEditViewForHotelGlobal fragmentForHotel = new PersonEditViewForHotelGlobal();
		fragmentForHotel.setArguments(bundle);
		return fragmentForHotel;
	}

	@Override
	protected void showNameIntro() {
		// Uses only the first two intro lines; the last two are passed as empty strings.
		PersonNameIntroFrgament introFrgament = new PersonNameIntroFrgament("预订海外酒店，请填写英文姓名。姓、名需与入住时所持证件完全一致。",
				"英文姓名填写格式：姓在前，姓和名之间须用“/”隔开，如有中间名则空一格紧随名之后(last/first middle)。例：Zhang/Sanfeng（张三风）；Green(姓)/Jim(名) Stephanie(中间名)。",
				"", "");
		FragmentHelper.addFragment(((FragmentActivity) activity).getSupportFragmentManager(), introFrgament, getId(),
				introFrgament.getFragmentTag());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			// Re-reads the same key the parent already applied, defaulting to false.
			isSpecial = args.getBoolean("isSpecia",false);
		}
	}

}
