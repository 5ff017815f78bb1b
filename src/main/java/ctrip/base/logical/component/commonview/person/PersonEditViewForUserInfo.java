/*
 * Edits a user's passenger details on PersonEditViewBase with businessType 149. updateVisibility
 * sets the delete tip and email view, then calls updateFieldHints. updateFieldHints sets field
 * flags, name hints and detail visibility from add mode, the nation code and the ID card type.
 * syncPersonData reads both name editors and decides which text is stored as the Chinese and which
 * as the English name. onCreateView sets the page name and title from add mode.
 */
package ctrip.base.logical.component.commonview.person;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.widget.PersonUtil;

public class PersonEditViewForUserInfo extends PersonEditViewBase {

	public PersonEditViewForUserInfo() {
		businessType = 149;
	}

	@Override
	public void onPageReady() {
	}

	@Override
	protected void showNameIntro() {
		if (!isAddMode) {
		}

		PersonNameIntroFrgament introFrgament = new PersonNameIntroFrgament(
				"英文姓名填写格式：姓在前，姓和名之间须用“/”隔开，如有中间名则空一格紧随名之后(last/first middle)。例：Zhang/Sanfeng（张三风）；Green(姓)/Jim(名) Stephanie(中间名)。",
				"中文姓名中不能包含英文字母。", "", "");
		FragmentHelper.addFragment(((FragmentActivity) activity).getSupportFragmentManager(), introFrgament, getId(),
				introFrgament.getFragmentTag());
	}

	@Override
	protected void updateVisibility() {
		if (isAddMode) {
			deleteTipView.setVisibility(View.GONE);
			secondaryNameEditor.setVisibility(View.GONE);
		} else {
			deleteTipView.setVisibility(View.VISIBLE);
		}
		emailView.setVisibility(View.GONE);
		// Called last, so its own visibility and flag choices override the defaults set above.
		updateFieldHints();
	}

	@Override
	protected void updateFieldHints() {
		// Baseline flags; the branches below can overwrite the name keys.
		fieldFlags.put(keyName, "1");
		fieldFlags.put(keyEnglishName, "0");
		fieldFlags.put(keyNation, "1");
		fieldFlags.put(keyBirthday, "1");
		fieldFlags.put(keyEmail, "0");
		fieldFlags.put(keyPhone, "1");
		fieldFlags.put(keyIdNumber, "1");
		fieldFlags.put(keyGender, "1");
		fieldFlags.put(keyCardType, "0");
		fieldFlags.put(keyCountry, "0");
		fieldFlags.put(keyExtra, "0");

		if (isAddMode) {
			secondaryNameEditor.setVisibility(View.GONE);
			fieldFlags.put(keyEnglishName, "0");
			fieldFlags.put(keyName, "1");

			primaryNameEditor.setVisibility(View.VISIBLE);
			// Add mode hints: without a nation code, card type 1 gets the Chinese hint and any
			// other type the generic one; "CN" gets the Chinese hint, "TW", "HK" or "MO" the
			// generic one, and any other code, e.g. "US", the English hint; matching ignores case.
			if (nation == null || StringUtil.isEmpty(nation.nationSCode)) {
				if (idCard.iDCardType == 1) {
					primaryNameEditor.setEditorHint(getResources().getString(R.string.hint_cn_name));
				} else {
					primaryNameEditor.setEditorHint(getResources().getString(R.string.hint_name));
				}
			} else if ("CN".equalsIgnoreCase(nation.nationSCode)) {
				primaryNameEditor.setEditorHint(getResources().getString(R.string.hint_cn_name));
			} else if (("TW".equalsIgnoreCase(nation.nationSCode)) || ("HK".equalsIgnoreCase(nation.nationSCode))
					|| ("MO".equalsIgnoreCase(nation.nationSCode))) {
				primaryNameEditor.setEditorHint(getResources().getString(R.string.hint_name));
			} else {
				primaryNameEditor.setEditorHint(getResources().getString(R.string.hint_en_name));
			}
		} else {
			fieldFlags.put(keyName, "1");
			primaryNameEditor.setVisibility(View.VISIBLE);
			// In edit mode card type 1 hides and unflags the English editor; any other type shows
			// both editors and flags both names "1".
			if (idCard.iDCardType == 1) {
				primaryNameEditor.setEditorHint(getResources().getString(R.string.hint_cn_name));
				secondaryNameEditor.setVisibility(View.GONE);
				fieldFlags.put(keyEnglishName, "0");
			} else {
				secondaryNameEditor.setVisibility(View.VISIBLE);
				fieldFlags.put(keyEnglishName, "1");
				fieldFlags.put(keyName, "1");
				primaryNameEditor.setVisibility(View.VISIBLE);
			}
		}
		if (isAddMode) {
			mobileView.setVisibility(View.GONE);
			countryView.setVisibility(View.GONE);
			fieldFlags.put(keyEmail, "0");
		} else {
			mobileView.setVisibility(View.GONE);
			countryView.setVisibility(View.GONE);
			fieldFlags.put(keyEmail, "0");
		}
		// Card type 1 hides the phone, birthday, address, gender, ID number and card type views
		// and unflags phone, ID number and gender; other types show the first five views and leave
		// cardTypeView as it was.
		if (idCard.iDCardType == 1) {
			fieldFlags.put(keyPhone, "0");
			fieldFlags.put(keyIdNumber, "0");
			fieldFlags.put(keyGender, "0");
			phoneView.setVisibility(View.GONE);
			birthdayView.setVisibility(View.GONE);
			addressView.setVisibility(View.GONE);
			genderView.setVisibility(View.GONE);
			idNumberView.setVisibility(View.GONE);
			cardTypeView.setVisibility(View.GONE);
		} else {
			phoneView.setVisibility(View.VISIBLE);
			birthdayView.setVisibility(View.VISIBLE);
			addressView.setVisibility(View.VISIBLE);
			genderView.setVisibility(View.VISIBLE);
			idNumberView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void syncPersonData() {
		// Both editors are trimmed, so text of spaces only counts as empty below.
		String nameCn = primaryNameEditor.getEditorText().toString().trim(), nameEn = secondaryNameEditor
				.getEditorText().toString().trim();

		// Spaces are removed only where isFirstChCnStr returns 1.
		if (PersonUtil.isFirstChCnStr(nameCn) == 1)
			nameCn = nameCn.replace(" ", "");

		if (PersonUtil.isFirstChCnStr(nameEn) == 1)
			nameEn = nameEn.replace(" ", "");

		// Each name comes from its own editor by default; when exactly one editor has text, it is
		// reclassified below, e.g. a lone "Zhang/San" in the primary editor becomes nameEN if
		// isFirstChCnStr does not return 1.
		person.nameCN = nameCn;
		person.nameEN = nameEn;
		// 只填写了一个姓名时，按首字是否为中文归为中文名或英文名
		if (StringUtil.isEmpty(nameCn) && !StringUtil.isEmpty(nameEn)) {
			if (PersonUtil.isFirstChCnStr(nameEn) == 1) {
				person.nameCN = nameEn;
				person.nameEN = "";
			} else {
				person.nameCN = "";
				person.nameEN = nameEn;
			}
		} else if (!StringUtil.isEmpty(nameCn) && StringUtil.isEmpty(nameEn)) {
			if (PersonUtil.isFirstChCnStr(nameCn) == 1) {
				person.nameCN = nameCn;
				person.nameEN = "";
			} else {
				person.nameCN = "";
				person.nameEN = nameCn;
			}
		}
		// nation is dereferenced here, so it must be set before syncing.
		person.nationality = nation.nationSCode;
		person.gender = gender;
		person.idCardChildModel = idCard;
		person.birthday = birthday;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Assigned before the base view is built and then assigned again once add mode has chosen
		// the title.
		pageName = "widget_person_added";
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (isAddMode) {
			pageName = "widget_person_added";
			titleBar.setTitleText(getResources().getString(R.string.title_add_passenger_or_check_in));
		} else {
			pageName = "widget_person_edit ";
			titleBar.setTitleText(getResources().getString(R.string.title_edit_passenger_or_check_in));
		}
		return rootView;
	}

}
