/*
 * A fragment form that adds or edits one flight passenger: English last and first names, one
 * identity document, nationality, gender, birthday, an optional airline passenger card and, when
 * requested, three address fields. onCreate reads the Bundle built by newInstance and keeps a
 * clone of the passed PersonModel in person. onCreateView binds the widgets, and onActivityCreated
 * then fills them in a fixed order. Listeners write picked values into the shared fields nation,
 * gender, birthday and currentIdCard. The title button runs validateAndSave, which checks the
 * passenger through the target fragment's PersonCallback and then sends an add or edit request.
 * sendCallback closes the form on success, or on failure shows a dialog whose positive button
 * resends.
 */
package ctrip.android.view.flight.common.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.view.flight.common.util.PersonNameValidator;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.base.logical.component.commonview.person.PersonIDCardListView;
import ctrip.base.logical.component.commonview.person.PersonVeryResult;
import ctrip.base.logical.component.widget.CtripCommonInfoBar;
import ctrip.base.logical.component.widget.DatePickerDialog;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.database.AppConfigDb;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flight.FlightDBUtils;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.global.fragment.IntlNationListFragment;
import ctrip.base.logical.component.commonview.nation.OnNationSelectListener;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.viewmodel.AirlinePassengerCardViewModel;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.global.sender.IntFlightOrderSender;
import ctrip.sender.widget.DataVeryResult;
import ctrip.sender.widget.PersonSender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 *  乘机人信息编辑界面，缺省依赖fragment:CtripBaseFragmentV2<br>
 */
public class PersonEditViewForGlobalV2 extends CtripServiceFragment implements DialogButtonListener, DialogButtonListener2, DialogButtonListener3 {

    /**
     * Working copy of the passenger. onCreate replaces it with a clone of the Bundle's
     * PersonModel, or of a fresh model when none is passed. The form's fills, validation and send
     * requests all read and write this copy rather than the object held in the arguments.
     */
    PersonModel person;

    //国籍
    OtherNationDataSynchronizeModel nation;
    // род
    int gender;
    // день рождения
    String birthday;
    // список недоступных типов документов
    public ArrayList<IDCardChildModel> cantIdCardList;

    /**
     * The document being edited. In add mode initNewIdCard creates it and initIdCardInfo attaches
     * it to person. In edit mode initIdCardInfo takes it from person.idCardChildModel.
     * inputWatcher copies typed numbers into it, and validateAndSave merges it into the person's
     * document list by type.
     */
    IDCardChildModel currentIdCard;

    //快递地址，邮编，居住地址
    private CtripEditableInfoBar arrivalAddressBar;
    private CtripEditableInfoBar postCodeBar;
    private CtripEditableInfoBar localAddressBar;
    LinearLayout airlineCardLayout;
    private TextView psgCardLabel;
    private RelativeLayout psgCardLabelLayout;
    ImageView psgCardImage;
    private CtripCommonInfoBar cardTypeBar;
    private CtripEditableInfoBar cardNumberBar;
    // 常旅客卡集合
    public ArrayList<AirlinePassengerCardViewModel> passengerCardList;
    private View rootView;
    private LayoutInflater inflater;
    // удалить кнопку
    private CtripTextView deleteButton;
    CtripEditableInfoBar nameCnBar;
    // Фамилия
    CtripEditableInfoBar lastNameBar;
    CtripEditableInfoBar firstNameBar;
    private Button nameHelpButton;
    private LinearLayout apiInfoGroup;
    CtripInfoBar idCardTypeBar;

    // Дата рождения
    CtripInfoBar birthdayBar;
    // страна регистрации
    CtripInfoBar nationalityBar;
    // род
    LinearLayout genderGroup;
    private RadioGroup genderRadioGroup;
    // Мужчина
    RadioButton maleButton;
    // Женщина
    RadioButton femaleButton;

    CtripEditableInfoBar idCardNumberBar;
    // Дата рождения
    private View birthdayLine;
    private TextView additionInfoText;
    /**
     * Field to focus once a name or number error dialog is closed. validateAndSave sets it from
     * the validator result or to CARD_NO. onSingleBtnClick passes it to highlightField for the tag
     * PERSON_NAME_ERROR.
     */
    private PersonVeryResult.HighLightType highLightType = PersonVeryResult.HighLightType.CN_NAME;

    /**
     * A Handler with no arguments binds to the looper of the thread that constructs the fragment.
     * highlightField posts through it, so focusing runs after the callback that asked for it has
     * returned.
     */
    private Handler handler = new Handler();
    // наименование клиента авиакомпании
    AirlinePassengerCardViewModel airlineCard = null;
    // Есть ли наши пассажирские карты
    boolean hasAirlineCard = false;
    // Временный заказ
    boolean isTempOrder = false;

    Context context;
    /**
     * Read with the getString overload that has no default, so it is null when the argument is
     * absent.
     */
    String departDate = "";
    // добавить или отредактировать
    boolean addMode;
    private CtripTitleView titleView;

    /**
     * Ограничение типов документов: 0 — без ограничений; 1 и 2 добавляют тип документа в список недоступных
     * */
    private int cardLimit = 0;

    /**
     * From the isNeedApi argument. When true, addApiInfoViews creates the address bars,
     * updateAdditionInfo shows them and fillPersonModel copies their text. When false those bars
     * stay null and no code in this class reads them.
     */
    private boolean needApi;
    /**
     * From the isSingleAndNotHKMOTW argument. isSingleChinese combines it with a CN nation to
     * choose the longer notice text.
     */
    private boolean singleAndNotHKMOTW;

    /**
     * The logo finishes the whole host activity, not only this fragment. The title button starts
     * validation and saving.
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {
        @Override
        public void onLogoClick(View view) {
            getActivity().finish();
        }

        @Override
        public void onButtonClick(View view) {
            validateAndSave();
        }

        @Override
        public void onTitleClick(View view) {
        }

    };

    /**
     * Tapping the airline card type bar only hides the keyboard; no picker is opened from here.
     */
    private View.OnClickListener airlineCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearEditorFocus();
        }
    };

    /**
     * Flips between two states: image shown with the card fields hidden, or image hidden with the
     * card fields shown. The label and the image share this listener, so a tap on either one flips
     * the state.
     */
    private View.OnClickListener psgCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (psgCardImage.getVisibility() == View.VISIBLE) {
                psgCardImage.setVisibility(View.GONE);
                airlineCardLayout.setVisibility(View.VISIBLE);
            } else {
                psgCardImage.setVisibility(View.VISIBLE);
                airlineCardLayout.setVisibility(View.GONE);
            }

        }
    };


    /**
     * Uses the same encoding restoreGender reads back: 1 for the male id, 0 for the female id. Any
     * other view id leaves gender unchanged.
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.edit_usersex_male) {
                gender = 1;
            } else if (id == R.id.edit_usersex_female) {
                gender = 0;
            }
        }
    };

    private View.OnClickListener birthdayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearEditorFocus();
            // the birthday is picked from a calendar, up to today
            Calendar shown = StringUtil.isEmpty(birthday) ? DateUtil.getCurrentCalendar() : DateUtil.getCalendarByDateStr(birthday);
            // Opens on the stored yyyyMMdd birthday, or on today when it is empty. Calendar months
            // are zero-based, which is why the callback adds one. Picking 5 March 1990 arrives as
            // (1990, 2, 5) and is stored as "19900305".
            DatePickerDialog picker = new DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    birthday = String.format(Locale.US, "%04d%02d%02d", year, monthOfYear + 1, dayOfMonth);
                    // Format code 8 is used only for display; the raw yyyyMMdd string stays in
                    // birthday, which fillPersonModel copies into person.
                    birthdayBar.setValueText(DateUtil.formatDate(birthday, 8));
                }
            }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
            picker.setDateRange("", DateUtil.getCurrentDate());
            picker.show();
        }
    };

    /**
     * Opens the nation list preselected by the current nation's name. On a pick, the shared nation
     * field is replaced, the bar is relabeled and the list dismisses itself. nation must be
     * non-null here; refreshNation makes sure of that before it attaches this listener.
     */
    private View.OnClickListener nationalityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearEditorFocus();
            final IntlNationListFragment nationList = new IntlNationListFragment(nation.nationName, businessType);
            nationList.setOnNationSelectListener(new OnNationSelectListener() {
                @Override
                public void onNationSelected(OtherNationDataSynchronizeModel selected) {
                    nation = selected;
                    nationalityBar.setValueText(nation.nationName);
                    nationList.dismissSelf();
                }
            });
            FragmentHelper.addFragment(getFragmentManager(), nationList, IntlNationListFragment.class.getName());
        }
    };

    private View.OnClickListener idCardTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Builds a new picker for each tap, so it always receives the current excluded types
            // and person.
            buildIdCardListView().show(getFragmentManager(), "pickerview");
        }
    };

    /**
     * The help button and the last-name row share this listener, and both only hide the keyboard.
     */
    private View.OnClickListener nameHelpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearEditorFocus();
        }
    };

    /**
     * Mirrors the document number field into currentIdCard as the user types, trimmed of outer
     * spaces.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                // Skipped when there is no document yet. Also skipped for operateType 2, which
                // refreshIdCardNumber shows as an empty field.
                if (null != currentIdCard && currentIdCard.operateType != 2) {
                    currentIdCard.iDCardNo = s.toString().trim();
                }

            }
        }
    };

    /**
     * Result handler shared by savePersonInfo, savePersonModel and the delete request. Both
     * branches return early once the fragment has no activity, because dismissing the form and
     * showing a dialog both need one.
     */
    private ServerInterface sendCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            if (getActivity() == null) {
                return;
            }
            // the editor closes over the page that opened it (the booking form or its passenger list)
            dismissSelf();
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            if (getActivity() == null) {
                return;
            }
            // Only a failure that carries a message gets a dialog. Its tag carries the current
            // mode so that onPositiveBtnClick can resend through savePersonModel.
            if (responseModel != null && !StringUtil.isEmpty(responseModel.getErrorInfo())) {
                showDialog(responseModel.getErrorInfo(), addMode ? "ADD_FAIL" : "EDIT_FAIL", true);
            }
        }

    };


    /**
     * Passed to the nation list and the document picker. It is fixed here and not read from the
     * arguments.
     */
    int businessType = 152;

    /**
     * Create instances through newInstance, so the arguments read in onCreate are set; the system
     * restores them when it recreates the fragment.
     */
    public PersonEditViewForGlobalV2() {
    }

    /**
     * Optional keys: isAdd, isTempOrder, departDate, PersonModel, CARDLIMIT, passengerCardList,
     * cantIdCardList, isNeedApi and isSingleAndNotHKMOTW. The caller must also set a
     * CtripBaseFragmentV2 target fragment that returns a PersonCallback for this fragment's tag.
     * Without one, saving and deleting return without doing anything.
     */
    public static PersonEditViewForGlobalV2 newInstance(Bundle bundle) {
        PersonEditViewForGlobalV2 fragment = new PersonEditViewForGlobalV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the card bars only when the airline name is non-empty. The label is shortened by
     * StringUtil.cutString with a limit of 6.
     */
    final void fillAirlineCard() {
        if (airlineCard != null && !StringUtil.isEmpty(airlineCard.ticketAirlineName)) {
            cardTypeBar.setLabelText(StringUtil.cutString(airlineCard.ticketAirlineName, 6, null));
            cardTypeBar.setValueText(airlineCard.cardName);
            cardNumberBar.setEditorText(airlineCard.cardNumber);
        }
    }

    /**
     * Shows a resource string in a single-button dialog tagged PERSON_ERROR; onSingleBtnClick
     * takes no action for that tag.
     */
    private void showErrorById(int resourceId) {
        showPersonError(CtripBaseApplication.getInstance().getResources().getString(resourceId));
    }

    /**
     * Single-button dialog; the tag decides the follow-up in onSingleBtnClick.
     */
    private void showErrorById(int resourceId, String tag) {
        showDialog(CtripBaseApplication.getInstance().getResources().getString(resourceId), tag);
    }

    /**
     * Execute-type dialog built from a resource string; the tag is what onPositiveBtnClick matches
     * on.
     */
    private void showErrorById(int resourceId, String tag, boolean isShowImg) {
        showDialog(CtripBaseApplication.getInstance().getResources().getString(resourceId), tag, isShowImg);
    }

    /**
     * Hides nameCnBar and its divider, leaving only the English last and first name editors. For a
     * temporary order both editors are disabled, so the passed names cannot change. It runs first
     * in onCreateView because later setup writes to these bars.
     */
    private void bindNameViews(View rootView) {
        nameCnBar = (CtripEditableInfoBar) rootView.findViewById(R.id.edit_name_cn_v2);
        nameCnBar.setVisibility(View.GONE);
        rootView.findViewById(R.id.cn_name_divider).setVisibility(View.GONE);
        lastNameBar = (CtripEditableInfoBar) rootView.findViewById(R.id.edit_name_en_last);
        firstNameBar = (CtripEditableInfoBar) rootView.findViewById(R.id.edit_name_en_first);
        lastNameBar.setClearButtonVisible(false);
        lastNameBar.setEditorHint("Last name, \u5982LI");
        firstNameBar.setEditorHint("First name, \u5982SHIMIN");
        firstNameBar.setClearButtonVisible(false);
        if (isTempOrder) {
            lastNameBar.getmEditText().setEnabled(false);
            firstNameBar.getmEditText().setEnabled(false);
        }
    }

    /**
     * A null type only hides the keyboard. Any other type, including the NULL enum value, posts a
     * HighLightFocusRunnable through the handler.
     */
    private void highlightField(PersonVeryResult.HighLightType highType) {
        if (highType == null) {
            clearEditorFocus();
        } else {
            handler.post(new HighLightFocusRunnable(this, highType));
        }
    }

    /**
     *  показать ошибка
     */
    private void showPersonError(String msg) {
        showDialog(msg, "PERSON_ERROR");
    }

    /**
     * Single-button dialog shown through the inherited showDialogFragment. The tag comes back to
     * onSingleBtnClick.
     */
    private void showDialog(String msg, String tag) {
        CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE,
                tag)
                .setBackable(false).setSpaceable(true)
                .setDialogContext(msg)
                .creat();
        showDialogFragment(dialogModel);
    }

    /**
     * Shown with this fragment as the button listener, so onPositiveBtnClick receives the tag.
     * isShowIcon is passed to setSpaceable.
     */
    private void showDialog(String msg, String tag, boolean isShowIcon) {
        // 显示错误消息
        CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE,
                tag)
                .setBackable(false).setSpaceable(isShowIcon)
                .setDialogContext(msg)
                .creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Sends a batch update with code 1 for add and 2 for edit. The batch holds a clone of person,
     * or is an empty list when person is null. Nothing is sent once the fragment is detached, and
     * the result returns through sendCallback.
     */
    private void savePersonInfo(boolean isAdd) {
        ArrayList<PersonModel> change = new ArrayList<PersonModel>();
        if (person != null) {
            change.add(person.clone());
        }

        SenderResultModel result = IntFlightOrderSender.getInstance().sendUpdatePersonInfo(isAdd ? 1 : 2, change);
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(result);
        builder.setShowErrorInfo(true).setServerInterface(sendCallback);
        if (getActivity() != null) {
            ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
        }
    }

    /**
     * The document merge is first applied to newPerson, a clone used only for verification. It is
     * repeated on person only when the callback passes, or when it says to execute anyway; then
     * the save is sent.
     */
    final void validateAndSave() {
        PersonCallback personCallback = null;
        if (getTargetFragment() instanceof CtripBaseFragmentV2) {
            personCallback = ((CtripBaseFragmentV2) getTargetFragment()).getPersonCallBackByTag(getTag());
        }
        // With no callback from the target fragment, or no document, the title button does
        // nothing.
        if (personCallback == null || currentIdCard == null) {
            return;
        }
        // Every space is removed, not only outer ones. For example, " E 1234 5678 " becomes
        // "E12345678".
        String inputIdCardNumber = idCardNumberBar.getEditorText().trim().replace(" ", "");
        // person is filled from the form before cloning, so the clone carries the current names,
        // nationality, gender, birthday, addresses and airline card.
        person.idCardChildModel = currentIdCard;
        fillPersonModel();
        PersonModel newPerson = person.clone();
        // The cleaned number goes into currentIdCard, the same object that is merged into both
        // document lists below.
        currentIdCard.iDCardNo = inputIdCardNumber;
        // Merge by document type: a matching entry is replaced and marked operateType 4; otherwise
        // the document is appended with operateType 1. With types [1, 2] and current type 2, index
        // 1 is replaced. With current type 7, the list becomes [1, 2, 7].
        if (newPerson.iDCardOperateItemList.size() >= 1) {
            boolean hasCard = false;
            for (int i = 0; i < newPerson.iDCardOperateItemList.size(); i++) {
                if (newPerson.iDCardOperateItemList.get(i).iDCardType == currentIdCard.iDCardType) {
                    currentIdCard.operateType = 4;
                    newPerson.iDCardOperateItemList.set(i, currentIdCard);
                    hasCard = true;
                    break;
                }
            }
            if (!hasCard) {
                currentIdCard.operateType = 1;
                newPerson.iDCardOperateItemList.add(currentIdCard);
            }
        } else {
            currentIdCard.operateType = 1;
            newPerson.iDCardOperateItemList.add(currentIdCard);
        }
        // Writes the cleaned number back, so the field shows what was checked.
        idCardNumberBar.setEditorText(inputIdCardNumber);

        // Names are checked in English mode. Only an invalid result that carries a message
        // resource stops here; it also records which field to focus once the dialog is closed.
        PersonVeryResult veryResult = PersonNameValidator.validatePersonName(newPerson, PersonEditViewForFlightV2.NameInputType.ENG);
        if (!veryResult.isValid() && veryResult.getErrorResId() > 0) {
            showErrorById(veryResult.getErrorResId(), "PERSON_NAME_ERROR");
            highLightType = veryResult.getHighLightType();
            return;
        }
        // The target fragment's callback checks the clone. A null result ends the method without a
        // dialog.
        DataVeryResult result = personCallback.verifyPerson(getTag(), newPerson);


        if (result != null) {
            // isShouldExcute lets the save go ahead even when verification did not pass.
            if (result.isVarifyPass() || result.isShouldExcute()) {
                // The same type-based merge, now on the model that savePersonModel sends.
                if (person.iDCardOperateItemList.size() >= 1) {
                    boolean hasCard = false;
                    for (int i = 0; i < person.iDCardOperateItemList.size(); i++) {
                        if (person.iDCardOperateItemList.get(i).iDCardType == currentIdCard.iDCardType) {
                            currentIdCard.operateType = 4;
                            person.iDCardOperateItemList.set(i, currentIdCard);
                            hasCard = true;
                            break;
                        }
                    }
                    if (!hasCard) {
                        currentIdCard.operateType = 1;
                        person.iDCardOperateItemList.add(currentIdCard);
                    }
                } else {
                    currentIdCard.operateType = 1;
                    person.iDCardOperateItemList.add(currentIdCard);
                }

                // A non-empty name from the verification result replaces person.nameFinal.
                if (!StringUtil.isEmpty(result.getNameInLaw())) {
                    person.nameFinal = result.getNameInLaw();
                }
                // In edit mode the selected airline card is also saved through FlightDBUtils under
                // the passenger's inforID.
                if (!addMode && airlineCard != null) {
                    FlightDBUtils.savePassengerAirlineCard(person.inforID, airlineCard.cardType, airlineCard.cardName, airlineCard.cardNumber);
                }
                savePersonModel();
            } else if (result.getErrorInfo() > 0) {
                // These two number errors use the PERSON_NAME_ERROR tag with CARD_NO, so closing
                // the dialog focuses the document number field. Other error resources show a
                // dialog with no follow-up.
                if (result.getErrorInfo() == R.string.gflight_error_no_card_info
                        || result.getErrorInfo() == R.string.error_length_card_no) {
                    showErrorById(result.getErrorInfo(), "PERSON_NAME_ERROR");
                    highLightType = PersonVeryResult.HighLightType.CARD_NO;
                } else {
                    showErrorById(result.getErrorInfo());
                }

            }
        }
    }

    /**
     * True when removing ASCII a to z shortens the string, that is, when at least one such letter
     * is present. Accented or other-script lowercase letters do not count, and null gives false.
     * "Li" gives true and "LI" gives false.
     */
    final boolean containsLowercase(String s) {
        return s != null && s.replaceAll("[a-z]", "").length() != s.length();
    }

    /**
     * Uses the same guard as validateAndSave: without the target's callback nothing is sent. Add
     * mode sends person itself, edit mode sends a clone. It is also the resend path for the
     * ADD_FAIL and EDIT_FAIL tags.
     */
    private void savePersonModel() {
        PersonCallback personCallback = null;
        if (getTargetFragment() instanceof CtripBaseFragmentV2) {
            personCallback = ((CtripBaseFragmentV2) getTargetFragment()).getPersonCallBackByTag(getTag());
        }
        if (personCallback == null) {
            return;
        }

        SenderResultModel resultModel = addMode ? PersonSender.getInstance().sendAddPerson(person)
                : PersonSender.getInstance().sendEditPerson(person.clone());
        // The keyboard is hidden before the blocking progress dialog covers the form.
        clearEditorFocus();
        CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                resultModel).setCancelable(false).setProcessText("\u4fdd\u5b58\u4e2d\u2026").setShowLoading(true).setShowErrorInfo(true).create();
        exchangeModel.setServerInterface(sendCallback);
        ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
    }

    /**
     * Chooses the last-name field if it is empty, else the first-name field if that is empty, else
     * NULL. NULL is a real enum value, not null, so highlightField posts a runnable even when both
     * names are filled.
     */
    private void checkEnglishName() {
        PersonVeryResult.HighLightType type = PersonVeryResult.HighLightType.NULL;
        if (StringUtil.isEmpty(lastNameBar.getEditorText())) {
            type = PersonVeryResult.HighLightType.E_NAME_L;
        } else if (StringUtil.isEmpty(firstNameBar.getEditorText())) {
            type = PersonVeryResult.HighLightType.E_NAME_F;
        }
        highlightField(type);
    }

    /**
     * gender uses 1 for male and 0 for female. Any other value, such as the 2 that onCreateView
     * sets in add mode, clears the selection.
     */
    private void restoreGender() {
        if (1 == gender) {
            maleButton.setChecked(true);
        } else if (gender == 0) {
            femaleButton.setChecked(true);
        } else {
            genderRadioGroup.clearCheck();
        }
    }

    /**
     * Looks the nation up by the stored code. If the code is empty and nation is still null, or
     * the lookup returns null, an empty model is used instead, so later reads of nation.nationName
     * and nation.nationSCode do not hit a null nation.
     */
    private void refreshNation() {
        if (!StringUtil.isEmpty(person.nationality)) {
            nation = AppConfigDb.getNationByCode(person.nationality);
        }

        if (nation == null) {
            nation = new OtherNationDataSynchronizeModel();
        }
        nationalityBar.setValueText(nation.nationName);
        nationalityBar.setOnClickListener(nationalityClickListener);
    }

    /**
     * Re-enables the picker, then lets the document type override the nation. Types 22 and 10
     * force code CN and lock the bar; type 8 forces TW and locks it. Type 7 keeps a current HK or
     * MO nation and otherwise switches to HK, leaving the bar enabled. Other types leave the
     * chosen nation. It must run after refreshNation, whose result it overrides.
     */
    final void updateNationByIdCard() {
        nationalityBar.setEnabled(true);
        nationalityBar.setOnClickListener(nationalityClickListener);
        if (person.idCardChildModel != null) {
            if (person.idCardChildModel.iDCardType == 22
                    || person.idCardChildModel.iDCardType == 10) {
                nation = AppConfigDb.getNationByCode("CN");
                nationalityBar.setValueText(nation.nationName);
                nationalityBar.setEnabled(false);
            } else if (person.idCardChildModel.iDCardType == 8) {
                nation = AppConfigDb.getNationByCode("TW");
                nationalityBar.setValueText(nation.nationName);
                nationalityBar.setEnabled(false);
            } else if (person.idCardChildModel.iDCardType == 7) {
                if (nation == null || !(nation.nationSCode.equals("HK") || nation.nationSCode.equals("MO"))) {
                    nation = AppConfigDb.getNationByCode("HK");
                    nationalityBar.setValueText(nation.nationName);
                }
            }
        }
    }

    /**
     * In add mode it attaches the document from initNewIdCard to person and labels the type bar
     * from the config entry for that type; initNewIdCard must run first, or currentIdCard is null
     * here. In edit mode it adopts the person's existing document and shows its number and name.
     */
    private void initIdCardInfo() {
        idCardNumberBar.setEditorWatchListener(inputWatcher);
        if (addMode) {
            person.idCardChildModel = currentIdCard;
            idCardTypeBar.setOnClickListener(idCardTypeClickListener);
            IDCardChildModel defaultCard = AppConfigDb.getIdCardByType("" + currentIdCard.iDCardType);
            if (defaultCard != null) {
                idCardTypeBar.setValueText(defaultCard.toString());
            }
        } else {
            currentIdCard = person.idCardChildModel;
            refreshIdCardNumber();
        }
    }

    /**
     * Asks for confirmation with the tag Person_Delete, which onPositiveBtnClick turns into the
     * delete request. It returns without a dialog when the target fragment gives no callback.
     */
    private void showDeleteDialog() {
        PersonCallback personCallback = null;
        if (getTargetFragment() instanceof CtripBaseFragmentV2) {
            personCallback = ((CtripBaseFragmentV2) getTargetFragment()).getPersonCallBackByTag(getTag());
        }
        if (personCallback == null) {
            return;
        }

        CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.EXCUTE,
                "Person_Delete")
                .setBackable(false).setSpaceable(true)
                .setDialogContext("\u786e\u5b9a\u8981\u5220\u9664\u8be5\u5e38\u7528\u65c5\u5ba2\u5417\uff1f")
                .creat();
        showDialogFragment(dialogModel);
    }

    /**
     * For operateType 2 the number field is shown empty, which matches inputWatcher not writing
     * into such a document. For other types the stored number is shown. The type bar shows the
     * document's own idCardName.
     */
    final void refreshIdCardNumber() {
        if (currentIdCard.operateType == 2) {
            idCardNumberBar.setEditorText("");
        } else {
            idCardNumberBar.setEditorText(currentIdCard.iDCardNo);
        }

        idCardTypeBar.setValueText(currentIdCard.idCardName);
    }

    /**
     * The excluded types include any entry that onCreate added for CARDLIMIT.
     */
    final PersonIDCardListView buildIdCardListView() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cantIdCardList", cantIdCardList);
        bundle.putSerializable("PersonModel", person);
        bundle.putInt("businessType", businessType);
        bundle.putBoolean("isAdd", addMode);
        return PersonIDCardListView.newInstance(bundle);
    }

    /**
     *  очистить фокус ввода
     */
    final void clearEditorFocus() {
        if (firstNameBar != null) {
            KeyboardHelper.hideKeyboard(firstNameBar.getmEditText());
        } else if (lastNameBar != null) {
            KeyboardHelper.hideKeyboard(lastNameBar.getmEditText());
        } else if (idCardNumberBar != null) {
            KeyboardHelper.hideKeyboard(idCardNumberBar.getmEditText());
        }
    }

    /**
     * Shows nationality, gender, birthday and the notice unconditionally. updateAdditionInfo later
     * sets the notice text again.
     */
    private void showNationalityFields() {
        nationalityBar.setVisibility(View.VISIBLE);
        genderGroup.setVisibility(View.VISIBLE);
        birthdayBar.setVisibility(View.VISIBLE);
        additionInfoText.setVisibility(View.VISIBLE);
        additionInfoText.setText("\u4e3a\u4e86\u60a8\u80fd\u987a\u5229\u51fa\u884c\uff0c\u8bf7\u786e\u4fdd\u65c5\u884c\u7ed3\u675f\u65e5\u671f\u81f3\u5c11\u6bd4\u8bc1\u4ef6\u6709\u6548\u671f\u65e96\u4e2a\u6708\u3002");
    }

    /**
     * Shows or hides the birthday divider and the address group according to needApi. It then
     * picks the longer notice for a CN nation with singleAndNotHKMOTW, and the shorter one
     * otherwise. It reads nation, so refreshNation must run first.
     */
    final void updateAdditionInfo() {
        if (needApi) {
            birthdayLine.setVisibility(View.VISIBLE);
            apiInfoGroup.setVisibility(View.VISIBLE);
        } else {
            birthdayLine.setVisibility(View.GONE);
            apiInfoGroup.setVisibility(View.GONE);
        }
        if (isSingleChinese()) {
            additionInfoText.setText("\u4e3a\u4e86\u60a8\u80fd\u987a\u5229\u51fa\u884c\uff0c\u8bf7\u786e\u4fdd\u65c5\u884c\u7ed3\u675f\u65e5\u671f\u81f3\u5c11\u6bd4\u8bc1\u4ef6\u6709\u6548\u671f\u65e96\u4e2a\u6708\u3002\n\u77ed\u671f\u7b7e\u8bc1\u4e0d\u80fd\u8d2d\u4e70\u672c\u822a\u7ebf\u5355\u7a0b\u673a\u7968\u3002");
        } else {
            additionInfoText.setText("\u4e3a\u4e86\u60a8\u80fd\u987a\u5229\u51fa\u884c\uff0c\u8bf7\u786e\u4fdd\u65c5\u884c\u7ed3\u675f\u65e5\u671f\u81f3\u5c11\u6bd4\u8bc1\u4ef6\u6709\u6548\u671f\u65e96\u4e2a\u6708\u3002");
        }
    }

    /**
     * Only in add mode: starts with a new document of type 2, flag 2, operateType 1 and a fixed
     * display name. In edit mode currentIdCard stays null until initIdCardInfo sets it.
     */
    private void initNewIdCard() {
        if (!addMode) {
            return;
        }
        currentIdCard = new IDCardChildModel();
        currentIdCard.operateType = 1;
        currentIdCard.flag = 2;
        currentIdCard.iDCardType = 2;
        currentIdCard.idCardName = "\u62a4\u7167";
    }

    // отредактировать PersonModel
    private void fillPersonModel() {
        // Names are trimmed. nameEN becomes LAST/FIRST: "LI" and "SHIMIN" give "LI/SHIMIN". If
        // only one part is empty the slash stays, as in "LI/", and if both are empty the result is
        // "".
        String firstName = firstNameBar.getEditorText().toString().trim();
        String lastName = lastNameBar.getEditorText().toString().trim();

        person.firstName = firstName;
        person.lastName = lastName;
        if (StringUtil.isEmpty(lastName) && StringUtil.isEmpty(firstName)) {
            person.nameEN = "";
        } else {
            person.nameEN = lastName + "/" + firstName;
        }
        // Assumes a non-null nation, which refreshNation provides.
        person.nationality = nation.nationSCode;
        person.gender = gender;
        person.idCardChildModel = currentIdCard;
        person.birthday = birthday;
        // The address bars exist only when needApi is set, so they are read only then.
        if (needApi) {
            person.arrivalAddress = arrivalAddressBar.getEditorText();
            person.arrivalPostCode = postCodeBar.getEditorText();
            person.localAddress = localAddressBar.getEditorText();
        }

        /** The following part used to fill passengers of airline passenger card information*/
        ArrayList<AirlinePassengerCardViewModel> deList = new ArrayList<AirlinePassengerCardViewModel>();
        // At most one airline card is kept. The selected card takes the typed number and becomes
        // the only entry; with no card selected, the list is replaced by an empty one.
        String cardNumDeparture = cardNumberBar.getEditorText();
        if (airlineCard != null) {
            airlineCard.cardNumber = cardNumDeparture;
            deList.add(airlineCard);
        }
        person.didSelectedAirlineCardList = deList;
    }

    /**
     * Inflates three single-line address editors into apiInfoGroup, prefilled from person where
     * the values are non-empty. It needs apiInfoGroup and inflater, which onCreateView sets before
     * calling it.
     */
    private void addApiInfoViews() {
        if (!needApi) {
            return;
        }
        View view = inflater.inflate(R.layout.base_person_api_info_layout, null);
        arrivalAddressBar = (CtripEditableInfoBar) view.findViewById(R.id.destination_address);
        postCodeBar = (CtripEditableInfoBar) view.findViewById(R.id.destination_code);
        localAddressBar = (CtripEditableInfoBar) view.findViewById(R.id.local_address);
        arrivalAddressBar.getmEditText().setSingleLine(true);
        postCodeBar.getmEditText().setSingleLine(true);
        localAddressBar.getmEditText().setSingleLine(true);
        localAddressBar.setLayoutWeight(2.0F, 3.0F);
        postCodeBar.setLayoutWeight(2.0F, 3.0F);
        arrivalAddressBar.setLayoutWeight(2.0F, 3.0F);
        if (!StringUtil.isEmpty(person.arrivalAddress)) {
            arrivalAddressBar.setEditorText(person.arrivalAddress);
        }
        if (!StringUtil.isEmpty(person.arrivalPostCode)) {
            postCodeBar.setEditorText(person.arrivalPostCode);
        }
        if (!StringUtil.isEmpty(person.localAddress)) {
            localAddressBar.setEditorText(person.localAddress);
        }
        apiInfoGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * True only when the nation code equals CN, ignoring case, and singleAndNotHKMOTW is set. A
     * null nation or an empty code gives false.
     */
    private boolean isSingleChinese() {
        boolean result = false;
        if (nation != null) {
            String ns = nation.nationSCode;
            if (!StringUtil.isEmpty(ns) && "CN".equalsIgnoreCase(ns) && singleAndNotHKMOTW) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Types 1, 2, 4, 7, 8, 10, 27 and 99 get a text keyboard and type 25 a number keyboard. Any
     * other type keeps the current input type, and a null document changes nothing.
     */
    final void updateInputType() {
        if (currentIdCard == null) {
            return;
        }
        switch (currentIdCard.iDCardType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 8:
            case 99:
            case 10:
                idCardNumberBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            case 27:
                idCardNumberBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            case 25:
                idCardNumberBar.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            default:
                break;
        }
    }

    /**
     * No custom view is supplied for any key.
     */
    @Override
    public View getCustomerView(String arg0) {
        return null;
    }

    /**
     * Fills the bound views in dependency order. It creates the add-mode document and attaches it,
     * restores gender, resolves the nation, shows the fields and fills the airline card. It then
     * picks the notice, lets the document type override the nation and sets the keyboard type. An
     * exception is printed, and the steps after it are skipped.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            this.initNewIdCard();
            this.initIdCardInfo();
            this.restoreGender();
            this.refreshNation();
            this.showNationalityFields();
            this.fillAirlineCard();
            this.updateAdditionInfo();
            updateNationByIdCard();
            updateInputType();
            firstNameBar.setEditorText(person.firstName);
            lastNameBar.setEditorText(person.lastName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {// 添加或者修改
            // All arguments are optional. Missing booleans default to false and CARDLIMIT defaults
            // to 0.
            addMode = getArguments().getBoolean("isAdd", false);
            isTempOrder = getArguments().getBoolean("isTempOrder", false);
            departDate = getArguments().getString("departDate");
            person = (PersonModel) getArguments().getSerializable("PersonModel");
            cardLimit = getArguments().getInt("CARDLIMIT", 0);
            // A missing model is replaced by a new one; in both cases the form then works on a
            // clone.
            if (person == null) {
                person = new PersonModel();
            }
            person = person.clone();
            passengerCardList = (ArrayList<AirlinePassengerCardViewModel>) getArguments().getSerializable("passengerCardList");
            if (passengerCardList == null) {
                passengerCardList = new ArrayList<>();
            }

            // собрать пассажирскую карту
            if (addMode) {
                // In add mode the preselected card comes from FlightCommUtil's default for the
                // available card list, replacing whatever the model held.
                person.didSelectedAirlineCardList.clear();
                person.didSelectedAirlineCardList = FlightCommUtil.getDefaultPassengerCard(passengerCardList, null);
            }
            ArrayList<AirlinePassengerCardViewModel> cardList = person.didSelectedAirlineCardList;

            // Only the first selected card is edited on this form.
            if (cardList != null && cardList.size() > 0) {
                airlineCard = cardList.get(0);
            }

            cantIdCardList = (ArrayList<IDCardChildModel>) getArguments().getSerializable("cantIdCardList");
            if (cantIdCardList == null) {
                cantIdCardList = new ArrayList<>();
            }
            cantIdCardList = ListCopier.copy(cantIdCardList);

            // CARDLIMIT 1 excludes the config entry for type 22 and 2 excludes type 10. Other
            // values add nothing.
            if (cardLimit > 0) {
                if (cardLimit == 1) {
                    AppConfigDb.getIdCardByType("22");
                    cantIdCardList.add(AppConfigDb.getIdCardByType("22"));
                } else if (cardLimit == 2) {
                    cantIdCardList.add(AppConfigDb.getIdCardByType("10"));
                }
            }
        }
        if (getArguments() != null) {
            // Both flags default to false and are set only when arguments exist.
            needApi = getArguments().getBoolean("isNeedApi", false);
            singleAndNotHKMOTW = getArguments().getBoolean("isSingleAndNotHKMOTW", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.base_person_edit_layout_v2, null);
        context = getActivity();
        bindNameViews(rootView);
        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        // Releasing a touch on the scroll area hides the keyboard. Returning false lets the scroll
        // view still handle the touch.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    clearEditorFocus();
                }
                return false;
            }
        });

        titleView = (CtripTitleView) rootView.findViewById(R.id.add_person_title);
        titleView.setOnTitleClickListener(titleClickListener);
        titleView.setClickable(true);
        titleView.setTitleButtonEnable(true);
        deleteButton = (CtripTextView) rootView.findViewById(R.id.button_delete_person);
        deleteButton.setVisibility(View.GONE);
        // 100 dp converted to pixels for the screen density; on a density of 2.0 this gives 200
        // px. The labeled bars share it, so their values line up.
        final int labelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        nationalityBar = (CtripInfoBar) rootView.findViewById(R.id.nationality_group);
        nationalityBar.setLabelWidth(labelWidth);
        genderGroup = (LinearLayout) rootView.findViewById(R.id.personedit_gender_group);
        genderRadioGroup = (RadioGroup) rootView.findViewById(R.id.edit_usersex_group);
        maleButton = (RadioButton) rootView.findViewById(R.id.edit_usersex_male);
        femaleButton = (RadioButton) rootView.findViewById(R.id.edit_usersex_female);
        genderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.edit_usersex_male) {
                    gender = 1;
                } else if (checkedId == R.id.edit_usersex_female) {
                    gender = 0;
                }
            }
        });
        // Temporary orders lock gender as well as the names.
        maleButton.setEnabled(!isTempOrder);
        femaleButton.setEnabled(!isTempOrder);
        birthdayBar = (CtripInfoBar) rootView.findViewById(R.id.birthday_group);
        birthdayBar.setLabelWidth(labelWidth);
        apiInfoGroup = (LinearLayout) rootView.findViewById(R.id.api_info_group);
        nameHelpButton = (Button) rootView.findViewById(R.id.name_help);
        birthdayLine = rootView.findViewById(R.id.person_line_birthday);
        additionInfoText = (TextView) rootView.findViewById(R.id.addtion_info);

        idCardTypeBar = (CtripInfoBar) rootView.findViewById(R.id.id_card_type_group);
        idCardTypeBar.setLabelWidth(labelWidth);
        idCardNumberBar = (CtripEditableInfoBar) rootView.findViewById(R.id.id_card_number_group);
        idCardNumberBar.setLabelWidth(labelWidth);
        idCardNumberBar.setEditorHint("\u4e0e\u4e58\u673a\u8bc1\u4ef6\u4e00\u81f4");
        nameHelpButton.setOnClickListener(nameHelpClickListener);
        rootView.findViewById(R.id.edit_name_en_last_layout).setOnClickListener(nameHelpClickListener);

        try {
            birthday = person.birthday;
            // An empty value or one of these fixed date strings counts as no birthday and is
            // stored as "", so the picker then opens on today.
            if (!StringUtil.isEmpty(birthday) && !"19000101".equalsIgnoreCase(birthday) && !"00010101".equalsIgnoreCase(birthday) && !"20990101".equalsIgnoreCase(birthday)
                    && !"00000101".equalsIgnoreCase(birthday)) {
                birthdayBar.setValueText(DateUtil.formatDate(birthday, 8));
            } else {
                birthday = "";
            }
            gender = person.gender;

            // Add mode starts with gender 2, which restoreGender turns into no selection.
            if (addMode) {
                gender = 2;
            }

            firstNameBar.setEditorText(person.firstName);
            firstNameBar.setEnabled(!isTempOrder);
            lastNameBar.setEditorText(person.lastName);
            lastNameBar.setEnabled(!isTempOrder);
            idCardTypeBar.setOnClickListener(idCardTypeClickListener);
            birthdayBar.setOnClickListener(birthdayClickListener);
            birthdayLine.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        psgCardLabelLayout = (RelativeLayout) rootView.findViewById(R.id.psgcard_label_layout);
        psgCardImage = (ImageView) rootView.findViewById(R.id.img_psgcard);
        psgCardLabel = (TextView) rootView.findViewById(R.id.label_psgcard);
        psgCardLabel.setOnClickListener(psgCardClickListener);
        psgCardImage.setOnClickListener(psgCardClickListener);
        airlineCardLayout = (LinearLayout) rootView.findViewById(R.id.pascard_layout);
        cardTypeBar = (CtripCommonInfoBar) airlineCardLayout.findViewById(R.id.psgcard_type_depart);
        cardTypeBar.setLabelWidth(labelWidth);
        cardNumberBar = (CtripEditableInfoBar) airlineCardLayout.findViewById(R.id.psgcard_num_depart);
        cardNumberBar.setLabelWidth(labelWidth);
        cardTypeBar.setOnClickListener(airlineCardClickListener);
        // Add mode hides the card fields. Edit mode shows them only when the selected card already
        // has a number, and hasAirlineCard records that choice.
        if (addMode) {
            PageCode = "widget_person_added";
            titleView.setTitleText("\u65b0\u589e\u4e58\u673a\u4eba");
            hasAirlineCard = false;
            airlineCardLayout.setVisibility(View.GONE);
        } else {
            PageCode = "widget_person_edit";
            titleView.setTitleText("\u7f16\u8f91\u4e58\u673a\u4eba");
            if (airlineCard != null && !StringUtil.isEmpty(airlineCard.cardNumber)) {
                airlineCardLayout.setVisibility(View.VISIBLE);
                hasAirlineCard = true;
            } else {
                airlineCardLayout.setVisibility(View.GONE);
                hasAirlineCard = false;
            }

        }
        // Задайте тип входа EditText
        nameCnBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        firstNameBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        lastNameBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        cardNumberBar.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        // Перевод строчных латинских букв имени в верхний регистр
        firstNameBar.setEditorWatchListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String value = s.toString();
                // If setEditorText triggers this watcher again, the second pass finds no a to z
                // and stops, so the text is rewritten only once.
                if (containsLowercase(value)) {
                    firstNameBar.setEditorText(value.toUpperCase());
                }
            }
        });
        lastNameBar.setEditorWatchListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String value = s.toString();
                if (containsLowercase(value)) {
                    lastNameBar.setEditorText(value.toUpperCase());
                }
            }
        });

        // With no passenger cards available, the whole card section is hidden, overriding the
        // edit-mode choice above.
        if (passengerCardList != null && !passengerCardList.isEmpty()) {
            psgCardLabelLayout.setVisibility(View.VISIBLE);
        } else {
            psgCardLabelLayout.setVisibility(View.GONE);
            airlineCardLayout.setVisibility(View.GONE);
        }
        // Runs last, after apiInfoGroup and inflater have been set.
        addApiInfoViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the editor views still exist.
        clearEditorFocus();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment also hides the keyboard.
        if (hidden) {
            clearEditorFocus();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * No tag needs an action on the negative button.
     */
    @Override
    public void onNegtiveBtnClick(String tag) {
    }

    /**
     * Routes by dialog tag. Person_Delete sends the delete for person.inforID and NETFAIL_CALL
     * dials the service phone. DELETE_FAIL asks again, and ADD_FAIL and EDIT_FAIL resend through
     * savePersonModel. Title and unknown tags do nothing.
     */
    @Override
    public void onPositiveBtnClick(String tag) {
        if (tag.equals("Title")) {
            return;
        }
        if (tag.equals("Person_Delete")) {
            // The delete result goes through the same sendCallback, so success also closes the
            // form.
            SenderResultModel resultModel = PersonSender.getInstance().sendDeletePerson(person.inforID);
            CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                    resultModel).setCancelable(false).setProcessText("\u5220\u9664\u4e2d\u2026").setShowLoading(true).setShowErrorInfo(true).create();
            exchangeModel.setServerInterface(sendCallback);
            ExchangeSender.send(exchangeModel, this, (CtripBaseActivityV2) getActivity());
        } else if (tag.equals("NETFAIL_CALL")) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, getActivity());
        } else if (tag.equals("DELETE_FAIL")) {
            showDeleteDialog();
        } else if (tag.equals("ADD_FAIL")) {
            savePersonModel();
        } else if (tag.equals("EDIT_FAIL")) {
            savePersonModel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen focuses the first empty English name field.
        checkEnglishName();
    }

    @Override
    public void onSingleBtnClick(String tag) {
        // PERSON_NAME_ERROR focuses the field chosen during validation. The two NUM_ERROR tags
        // open the keyboard on the first or last name editor. Other tags, including PERSON_ERROR,
        // do nothing.
        if (StringUtil.isEmpty(tag)) {
            return;
        }
        if (tag.equals("PERSON_NAME_ERROR")) {
            highlightField(highLightType);
        }
        if (tag.equals("PERSON_FIRST_NUM_ERROR")) {
            KeyboardHelper.showKeyboard(firstNameBar.getmEditText());
        }
        if (tag.equals("PERSON_LAST_NUM_ERROR")) {
            KeyboardHelper.showKeyboard(lastNameBar.getmEditText());
        }
    }

}
