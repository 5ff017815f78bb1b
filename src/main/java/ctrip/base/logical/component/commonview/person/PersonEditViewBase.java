/*
 * Holds the shared life of a traveller editor: onCreate takes the person from the arguments and
 * copies its card, gender, birthday and nationality into the editor's own state, and onCreateView
 * binds the form rows, fills them from that state and lets the subclass hide rows. Saving runs
 * collectInput, then the subclass's syncPersonData, then validateNames, and only a false result
 * from the last sends the person. Deleting sends the person's id. Both requests go through send,
 * which closes the editor once the server answers with success while the fragment is still added.
 */
package ctrip.base.logical.component.commonview.person;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.PersonSender;

import java.util.HashMap;

/**
 * Base of the traveller/guest editors. Arguments: "isAdd" (a new traveller) and "PersonModel"
 * (the one to edit). The form holds the names, nationality, identity document, birthday, gender
 * and contact rows; each editor shows the rows its business needs ({@link #updateVisibility}) and
 * marks them in {@link #fieldFlags} ("1" needed). The title's button saves: the input goes into
 * the person ({@link #syncPersonData}) and, when the names pass, the traveller is added or saved
 * by PersonSender; the delete row deletes it. Either closes the editor when the server agrees.
 */
public abstract class PersonEditViewBase extends CtripServiceFragment {
    /**
     * Keys for fieldFlags; the base class itself never reads them, so each editor gives them their
     * use.
     */
    protected static final String keyName = "name";
    protected static final String keyEnglishName = "englishName";
    protected static final String keyNation = "nation";
    protected static final String keyBirthday = "birthday";
    protected static final String keyEmail = "email";
    protected static final String keyPhone = "phone";
    protected static final String keyIdNumber = "idNumber";
    protected static final String keyGender = "gender";
    protected static final String keyCardType = "cardType";
    protected static final String keyCountry = "country";
    protected static final String keyExtra = "extra";

    protected Activity activity;
    protected int businessType;
    protected boolean isAddMode;
    protected PersonModel person;
    protected OtherNationDataSynchronizeModel nation;
    protected IDCardChildModel idCard;
    /**
     * 2 stands for no gender chosen: collectInput writes 2 when neither radio button is checked,
     * and showPerson then checks none.
     */
    protected int gender = 2;
    protected String birthday = "";
    protected String pageName = "";
    protected View rootView;
    protected CtripTitleView titleBar;
    protected HashMap<String, String> fieldFlags = new HashMap<String, String>();
    protected CtripEditableInfoBar primaryNameEditor;
    protected CtripEditableInfoBar secondaryNameEditor;
    protected TextView deleteTipView;
    protected View nationView;
    protected View emailView;
    protected View mobileView;
    protected View phoneView;
    protected View addressView;
    protected View idNumberView;
    protected View countryView;
    protected View birthdayView;
    protected View genderView;
    protected View cardTypeView;

    public abstract void onPageReady();

    protected abstract void showNameIntro();

    protected abstract void updateVisibility();

    protected abstract void updateFieldHints();

    /** Puts the form's values (already collected) into person. */
    protected abstract void syncPersonData();

    protected int getLayoutId() {
        return R.layout.shared2_person_edit;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isAddMode = args.getBoolean("isAdd", false);
            person = (PersonModel) args.getSerializable("PersonModel");
        }
        // With no person given, or no arguments, the editor starts on an empty person and always
        // adds, whatever "isAdd" said.
        if (person == null) {
            person = new PersonModel();
            isAddMode = true;
        }
        // The form edits a clone of the person's card (or a new card), not the card object the
        // person holds.
        idCard = person.idCardChildModel != null ? person.idCardChildModel.clone() : new IDCardChildModel();
        // A type of 0 is taken as unset and becomes type 1.
        if (idCard.iDCardType == 0) {
            idCard.iDCardType = 1;
        }
        gender = person.gender;
        birthday = person.birthday == null ? "" : person.birthday;
        nation = new OtherNationDataSynchronizeModel();
        // A person without a nationality shows as "CN".
        nation.nationSCode = StringUtil.isEmpty(person.nationality) ? "CN" : person.nationality;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // A clickable root takes the taps, so they do not fall through to the page under the
        // editor.
        rootView.setClickable(true);
        titleBar = (CtripTitleView) rootView.findViewById(R.id.person_edit_title);
        primaryNameEditor = (CtripEditableInfoBar) rootView.findViewById(R.id.person_edit_name);
        secondaryNameEditor = (CtripEditableInfoBar) rootView.findViewById(R.id.person_edit_name_en);
        deleteTipView = (TextView) rootView.findViewById(R.id.person_edit_delete);
        nationView = rootView.findViewById(R.id.person_edit_nation);
        cardTypeView = rootView.findViewById(R.id.person_edit_card_type);
        idNumberView = rootView.findViewById(R.id.person_edit_id_number);
        birthdayView = rootView.findViewById(R.id.person_edit_birthday);
        genderView = rootView.findViewById(R.id.person_edit_gender);
        phoneView = rootView.findViewById(R.id.person_edit_phone);
        mobileView = rootView.findViewById(R.id.person_edit_mobile);
        emailView = rootView.findViewById(R.id.person_edit_email);
        addressView = rootView.findViewById(R.id.person_edit_address);
        countryView = rootView.findViewById(R.id.person_edit_country);

        titleBar.setOnTitleClickListener(new CtripTitleView.OnTitleClickListener() {
            @Override
            public void onButtonClick(View view) {
                // Order matters: collectInput fills idCard, birthday and gender from the rows
                // before syncPersonData copies the editor's state into person, and validateNames
                // reads the names from person, so the names must have reached person by then.
                collectInput();
                syncPersonData();
                // validateNames returns true on a failed check, so the person is sent only when it
                // returns false.
                if (!validateNames()) {
                    submitPerson();
                }
            }
        });
        deleteTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting sends the person's inforID as it came in the arguments; nothing from
                // the form is read.
                send(PersonSender.getInstance().sendDeletePerson(person.inforID));
            }
        });
        View intro = rootView.findViewById(R.id.person_edit_name_intro);
        if (intro != null) {
            intro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNameIntro();
                }
            });
        }
        // Rows are filled before updateVisibility runs, so a subclass that hides rows finds them
        // already filled.
        showPerson();
        updateVisibility();
        return rootView;
    }

    /** Fills the form from person. */
    private void showPerson() {
        // Example: with nameCN "张三" and nameEN "ZHANG/SAN", the first row shows 张三 and the second
        // ZHANG/SAN; with no nameCN, ZHANG/SAN goes in the first row and the second stays empty,
        // so an English-only name is not shown twice.
        if (primaryNameEditor != null) {
            primaryNameEditor.setEditorText(StringUtil.isEmpty(person.nameCN) ? person.nameEN : person.nameCN);
        }
        if (secondaryNameEditor != null) {
            secondaryNameEditor.setEditorText(StringUtil.isEmpty(person.nameCN) ? "" : person.nameEN);
        }
        // A row is set only when the layout gives it the expected widget type; a missing row
        // (null) fails every instanceof and is skipped.
        if (nationView instanceof TextView) {
            ((TextView) nationView).setText(getString(R.string.shared2_person_nation) + "  " + nation.nationSCode);
        }
        if (cardTypeView instanceof TextView) {
            ((TextView) cardTypeView).setText(getString(R.string.shared2_person_card_type) + "  " + idCard.iDCardType);
        }
        if (idNumberView instanceof CtripEditableInfoBar) {
            ((CtripEditableInfoBar) idNumberView).setEditorText(idCard.iDCardNo);
        }
        if (birthdayView instanceof CtripEditableInfoBar) {
            ((CtripEditableInfoBar) birthdayView).setEditorText(birthday);
        }
        // Gender 1 checks male and 0 checks female; any other value, such as the default 2, leaves
        // the group as the layout has it.
        if (genderView instanceof RadioGroup) {
            if (gender == 1) {
                ((RadioGroup) genderView).check(R.id.person_edit_male);
            } else if (gender == 0) {
                ((RadioGroup) genderView).check(R.id.person_edit_female);
            }
        }
    }

    /** Reads the form: the document number, birthday and gender rows into the editor's state. */
    protected void collectInput() {
        // Each row is read only if it is present with its expected type, so an editor whose layout
        // lacks a row keeps the value set in onCreate.
        if (idNumberView instanceof CtripEditableInfoBar) {
            idCard.iDCardNo = ((CtripEditableInfoBar) idNumberView).getEditorText().trim();
        }
        if (birthdayView instanceof CtripEditableInfoBar) {
            birthday = ((CtripEditableInfoBar) birthdayView).getEditorText().trim();
        }
        if (genderView instanceof RadioGroup) {
            int checked = ((RadioGroup) genderView).getCheckedRadioButtonId();
            // Maps the checked button back to the codes showPerson uses: male 1, female 0, none 2.
            gender = checked == R.id.person_edit_male ? 1 : checked == R.id.person_edit_female ? 0 : 2;
        }
    }

    /** true when a name check fails (it tells the user); the person then is not sent */
    protected boolean validateNames() {
        // Fails only when both the Chinese and the English name are empty; either one alone
        // passes.
        if (StringUtil.isEmpty(person.nameCN) && StringUtil.isEmpty(person.nameEN)) {
            ToastUtil.show(getString(R.string.shared2_person_name_empty));
            return true;
        }
        return false;
    }

    /** Adds the person (add mode) or saves a copy of it. */
    protected void submitPerson() {
        // Add mode sends person itself; edit mode sends a clone of it.
        send(isAddMode ? PersonSender.getInstance().sendAddPerson(person)
                : PersonSender.getInstance().sendEditPerson(person.clone()));
    }

    private void send(SenderResultModel result) {
        // The request shows a loading indicator that the user cannot cancel, so the form is not
        // used while the request runs.
        CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result)
                .setServerInterface(new ServerInterface() {
                    @Override
                    public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
                        // The answer may arrive after the editor has left its activity, and only
                        // an editor that is still added closes itself. A failed request leaves the
                        // editor open.
                        if (isAdded()) {
                            dismissSelf();
                        }
                    }
                }).setShowLoading(true).setCancelable(false).create();
        ExchangeSender.send(exchangeModel, this, getActivity());
    }
}
