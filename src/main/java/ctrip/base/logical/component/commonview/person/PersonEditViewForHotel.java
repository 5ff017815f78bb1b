/*
 * Edits a hotel guest's name in a fragment built on PersonEditViewBase. onCreate reads the
 * "isSpecia" and "BusinessType" arguments, and onCreateView uses them to show either the Chinese
 * or the English name editor and binds that editor and person to validator. The title button's
 * click gathers input and runs validateNames, which first copies editor state into person through
 * syncPersonData. It then sets nameFinal and submits only when no rule fails. updateVisibility
 * hides the contact, identity and other detail views and leaves only the name editors shown.
 */
package ctrip.base.logical.component.commonview.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.common.widget.ChineseNameRule;
import ctrip.android.view.hotel.common.widget.EnglishNameRule;
import ctrip.android.view.hotel.common.widget.LanguageMatchRule;
import ctrip.android.view.hotel.common.widget.LanguageRule;
import ctrip.android.view.hotel.common.widget.NameValidator;
import ctrip.android.view.hotel.common.widget.RuleChain;
import ctrip.android.view.hotel.common.widget.ValidationResult;
import ctrip.android.view.hotel.common.widget.ValidatorGroup;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.util.CtripActionLogUtil;

public class PersonEditViewForHotel extends PersonEditViewBase {

    /**
     * Reused for every submit: validateNames clears it and adds a fresh rule group, and
     * onCreateView binds it to the visible name editor and to person.
     */
    private NameValidator validator = new NameValidator();
    /**
     * Read from the "isSpecia" argument; with businessType 151 the Chinese name path is used only
     * while this is false.
     */
    protected boolean isSpecial;
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
        @Override
        public void onLogoClick(View view) {
        }

        @Override
        public void onTitleClick(View view) {
        }

        @Override
        public void onButtonClick(View view) {
            // Runs before validateNames, which in turn calls syncPersonData, so both steps see the
            // current editor contents.
            PersonEditViewForHotel.this.collectInput();
            // validateNames returns true when any check failed; those failures are already
            // toasted, so nothing is submitted in that case.
            if (!validateNames()) {

                // Same condition as in onCreateView: with the default 151 and isSpecial false the
                // Chinese editor was shown, so nameCN becomes nameFinal; any other combination
                // uses nameEN.
                if (businessType == 151 && !isSpecial) {
                    person.nameFinal = person.nameCN;
                } else
                    person.nameFinal = person.nameEN;

                submitPerson();
            }
        }
    };

    /**
     * The bundle carries the "isSpecia" and "BusinessType" keys that onCreate reads.
     */
    public static PersonEditViewForHotel newInstance(Bundle bundle) {
        PersonEditViewForHotel fragmentForHotel = new PersonEditViewForHotel();
        fragmentForHotel.setArguments(bundle);
        return fragmentForHotel;
    }

    @Override
    public void onPageReady() {

    }

    /**
     * Builds a styled four-point tip and hands it to whichever activity handles the SHOW_TIP
     * action, with a title and the message as extras; context must be able to start activities.
     */
    public static void showNameTip(Context context) {
        SpannableStringBuilder message = new SpannableStringBuilder();
        // Span offsets are derived from the same literals appended below, so any edit to one text
        // must be mirrored in both places or the styles land on the wrong characters.
        int index0 = "1.预订国内酒店需要提供入住人的姓名。需与入住时所持证件完全一致。\n\n".length();
        int index1 = index0 + "2.预订港澳台酒店，必须填写入住人的英文名。\n\n".length();
        int index2 = index1 + "3.英文姓名填写格式（last/first middle）：\n".length();
        message.append("1.预订国内酒店需要提供入住人的姓名。需与入住时所持证件完全一致。\n\n");
        message.append("2.预订港澳台酒店，必须填写入住人的英文名。\n\n");
        message.append("3.英文姓名填写格式（last/first middle）：\n");
        message.append(
                "姓在前，姓和名之间用“/”隔开，如有中间名则空一格紧随名之后,例：\n Zhang/Sanfeng（张三丰）；\n Green/Jim Stephanie。\n\n");
        message.append("4.中文姓名中不能包含英文字母");
        // Points one and two get text_13_333333 over [0, index1), the third heading gets
        // text_13_000000 over [index1, index2), and everything after it returns to text_13_333333;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at a boundary from taking the style.
        message.setSpan(
                new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_13_333333),
                0, index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(
                new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_13_000000),
                index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(
                new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.text_13_333333),
                index2, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Intent intent = new Intent("ctrip.intent.action.SHOW_TIP");
        intent.putExtra("title", "入住人填写说明");
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    protected void showNameIntro() {
        // Shows four tip lines in an intro fragment placed into this fragment's own container id;
        // activity must be a FragmentActivity for the cast to work.
        PersonNameIntroFrgament introFrgament = new PersonNameIntroFrgament(
                "预订国内酒店需要提供入住人的姓名。",
                "预订港澳酒店，必须要填写入住人的英文名。",
                "英文姓名填写格式：姓在前，姓和名之间须用“/”隔开，如有中间名则空一格紧随名之后(last/first middle)。例：Zhang/Sanfeng（张三风）；Green(姓)/Jim(名) Stephanie(中间名)。",
                "中文姓名中不能包含英文字母。");
        FragmentHelper.addFragment(((FragmentActivity) activity).getSupportFragmentManager(), introFrgament, getId(), introFrgament.getFragmentTag());
    }

    @Override
    protected void updateVisibility() {
        // The hotel form needs only names, so every other detail view is hidden whatever the mode.
        nationView.setVisibility(View.GONE);
        mobileView.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
        addressView.setVisibility(View.GONE);
        idNumberView.setVisibility(View.GONE);
        emailView.setVisibility(View.GONE);
        countryView.setVisibility(View.GONE);
        birthdayView.setVisibility(View.GONE);
        genderView.setVisibility(View.GONE);
        cardTypeView.setVisibility(View.GONE);
        if (isAddMode) {
            deleteTipView.setVisibility(View.GONE);
        }
        // Forced visible here even though onCreateView shows only one of the two language editors.
        secondaryNameEditor.setVisibility(View.VISIBLE);
        // Only the name and English name are flagged "1"; every other key is set to "0".
        fieldFlags.put(keyName, "1");
        fieldFlags.put(keyEnglishName, "1");
        fieldFlags.put(keyNation, "0");
        fieldFlags.put(keyBirthday, "0");
        fieldFlags.put(keyEmail, "0");
        fieldFlags.put(keyPhone, "0");
        fieldFlags.put(keyIdNumber, "0");
        fieldFlags.put(keyGender, "0");
        fieldFlags.put(keyCardType, "0");
        fieldFlags.put(keyCountry, "0");
        fieldFlags.put(keyExtra, "0");
    }

    @Override
    protected void updateFieldHints() {
    }

    @Override
    protected void syncPersonData() {

        // Removes all spaces from the Chinese name, e.g. "张 三" becomes "张三".
        if(person.nameCN!=null){
            person.nameCN=person.nameCN.replaceAll(" ","");
        }
        // Example: lastName "Zhang" and firstName "Sanfeng" give "Zhang/Sanfeng"; with only one of
        // them filled that one is used alone, and with both empty lastName is copied as is.
        if (!TextUtils.isEmpty(person.firstName) && !TextUtils.isEmpty(person.lastName)) {
            person.nameEN = person.lastName + "/" + person.firstName;
        } else {
            person.nameEN = TextUtils.isEmpty(person.firstName) ? person.lastName
                    : person.firstName;
        }
        // nation is dereferenced here, so it must be non-null by the time names are synced.
        person.nationality = nation.nationSCode;
        person.gender = gender;
        person.idCardChildModel = idCard;
        person.birthday = birthday;
    }

    // 返回 true 表示存在未通过的校验
    @Override
    protected boolean validateNames() {
        // Syncs first because the rules check the person bound in onCreateView, not the raw
        // editors.
        syncPersonData();
        // Clears results from an earlier submit before the new group is added.
        validator.clear();
        ValidatorGroup group = new ValidatorGroup();

        // Builds one chain for "zh" and one for "en", each ending in a LanguageMatchRule for the
        // other language; both go into a single group.
        RuleChain chain1 = new RuleChain();
        chain1.addRule(new LanguageRule("zh"));
        chain1.addRule(new ChineseNameRule());
        chain1.addRule(new LanguageMatchRule("en"));
        group.addChain(chain1);

        RuleChain chain2 = new RuleChain();
        chain2.addRule(new LanguageRule("en"));
        chain2.addRule(new EnglishNameRule());
        chain2.addRule(new LanguageMatchRule("zh"));
        group.addChain(chain2);

        validator.addGroup(group);

        boolean result = false;
        // Every failed result shows its own toast, so several can appear; keys en_last_name and
        // en_first_name also highlight that English field, and one failure is enough to return
        // true.
        for (ValidationResult vr : validator.getResults()) {
            if (!vr.passed) {
                ToastUtil.show(vr.message);
                if ("en_last_name".equals(vr.key)) {
                    validator.highlightLastName();
                } else if ("en_first_name".equals(vr.key)) {
                    validator.highlightFirstName();
                }
                result = true;
            }
        }

        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hotel_fragment_person_editor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the page name and logs it when the fragment is created.
        pageName = "hotel_edit_checkin";
        CtripActionLogUtil.logPage(pageName);

        Bundle args = getArguments();
        if (args != null) {
            // If there are no arguments, isSpecial stays false and businessType keeps the value it
            // already had; with arguments, a missing "BusinessType" falls back to 151.
            isSpecial = args.getBoolean("isSpecia",false);
            businessType = args.getInt("BusinessType", 151);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        View right;
        // The chosen editor must exist in the layout, since its result is used without a null
        // check.
        if (businessType == 151 && !isSpecial) {
            right = rootView.findViewById(R.id.mChineseEditor);
        } else {
            right = rootView.findViewById(R.id.mEnglishEditor);
        }
        right.setVisibility(View.VISIBLE);
        // Must happen before any submit, because validateNames relies on these bindings.
        validator.bindView(right);
        validator.bindPerson(person);

        titleBar.setTitleText(getResources().getString(R.string.title_edit_check_in));
        deleteTipView.setText("从常用旅客中删除该入住人");
        // Attaches the listener whose button click validates and submits.
        titleBar.setOnTitleClickListener(titleClickListener);

        return rootView;
    }
}
