/*
 * Lets the user add a new air passenger or edit an existing one: name in Chinese or English form,
 * an identity document, birthday, gender, nationality, and optional airline passenger cards for
 * the outbound and return legs. onCreate reads the arguments into working copies, onCreateView
 * binds the widgets and fills the name and birthday, onActivityCreated fills the document fields
 * and sets which rows are visible, and onResume focuses the first empty name field. Pressing the
 * title button runs submit, which gathers the form into the person and validates the name and the
 * caller's rules before sending an add or edit request. The response goes to sendCallback, which
 * hands the person back to the fragment that opened the editor. Dialogs opened here report back
 * through the three button-listener interfaces, keyed by their tag strings.
 */
package ctrip.android.view.flight.common.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.view.flight.common.util.PersonNameValidator;
import ctrip.android.view.flight.inland.fragment.FlightRerinfoView;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.person.PersonCallback;
import ctrip.base.logical.component.commonview.person.PersonIDCardListView;
import ctrip.base.logical.component.commonview.person.PersonVeryResult;
import ctrip.base.logical.component.commonview.person.PersonVeryResult.HighLightType;
import ctrip.base.logical.component.widget.CtripCommonInfoBar;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.base.logical.component.widget.DropdownListView;
import ctrip.base.logical.component.widget.OnDropdownItemClickListener;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel.CtripDialogExchangeModelBuilder;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.database.AppConfigDb;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;
import ctrip.business.util.CtripActionCodeLogUtil;
import ctrip.business.privateClass.ListCopier;
import ctrip.business.viewmodel.AirlinePassengerCardViewModel;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.model.BasicDescriptionViewModel;
import ctrip.sender.flight.inland.sender.FlightDetailBaseSender;
import ctrip.sender.widget.DataVeryResult;
import ctrip.sender.widget.PersonSender;
import ctrip.sender.widget.PersonUtil;

import java.util.ArrayList;

/**
 *  单程或者往返的的乘机人编辑界面
 */
public class PersonEditViewForFlightV2 extends CtripServiceFragment implements
        DialogButtonListener, DialogButtonListener2, DialogButtonListener3, PersonIDCardListView.OnIDCardSelectedListener {

    /**
     * 输入名字的方式：中文或英文
     */
    public enum NameInputType {
        /**
         * CHN edits one Chinese name field; ENG edits separate surname and given-name fields and
         * builds nameEN from them in collectFormData.
         */
        CHN, ENG
    }

    private View rootView; // 本页面内容视图
    private CtripTitleView titleView; // 页头标题栏
    private FlightRerinfoView customerView; // 自定义视图
    /**
     * Built in onCreate from the "key_ticket_delare" argument, or empty when that is absent, so
     * the click listener can read it without a null check on the model.
     */
    private BasicDescriptionViewModel ticketDeclare;
    /**
     * Read from the "key_is_tibet" argument and passed on to the document-type list in
     * getIdCardListView.
     */
    private boolean isTibet;
    /**
     * When set, it is written back to the action-code log util's current page name in
     * onDestroyView.
     */
    private String currentPageName;

    private TextView ticketDeclareLabel;
    private View psgCardLabelLayout;
    ImageView psgCardImage;
    private TextView psgCardLabel;

    Context context;
    /**
     * Holds a clone of the "PersonModel" argument, or a new model when none is given;
     * collectFormData writes the form into it and savePerson sends it.
     */
    PersonModel person; // 乘机人数据源
    /**
     * 1 shows the male string, 0 the female string, and any other value (2 is set when adding)
     * leaves the gender row blank; see refreshGender.
     */
    int gender; // 性别
    /**
     * Read from the "isAdd" argument; it selects the add or edit request, the page code, the
     * title, the default document and whether a new person joins the caller's list.
     */
    boolean isAdd; // 是否全新添加
    /**
     * Set from a failed name validation in submit and used when the dialog tagged
     * "PERSON_NAME_ERROR" is dismissed.
     */
    private HighLightType highlightType = HighLightType.CN_NAME; // 姓名高亮类型

    /**
     * getCustomerView returns customerView when asked for this tag, compared ignoring case.
     */
    private static final String viewTag = "tag_customer_view_1";// 定制控件的tag

    /**
     * 输入名字的方式：中文或英文
     */
    NameInputType nameInputType = NameInputType.ENG;

    // 乘机人协助卡证
    ArrayList<AirlinePassengerCardViewModel> passengerCardsForGo; //去程
    /**
     * Both card lists are replaced by empty lists in onCreate when their arguments are absent, so
     * onCreateView can call size() on them.
     */
    ArrayList<AirlinePassengerCardViewModel> passengerCardsForReturn;//返程
    /**
     * Set in onCreateView: false when adding or when the outbound card lacks a number or name,
     * true when an existing card is shown.
     */
    boolean hasCardSelected = false; //是否选择了卡证
    /**
     * The outbound and return cards currently chosen; onCreate fills them from the person's
     * selected-card list (first entry, second entry) or with empty models.
     */
    AirlinePassengerCardViewModel departCard = null;
    AirlinePassengerCardViewModel returnCard = null;

    /**
     * Used by highlightName to defer field focusing until the current callback has returned.
     */
    private Handler handler = new Handler();

    /**
     * Document types the list must not offer; onCreate copies the argument with ListCopier and
     * getIdCardListView passes it on under "cantIdCardList".
     */
    public ArrayList<IDCardChildModel> cantIdCardList; // 不能显示的证件类型List

    /**
     * The title button submits the form; the logo click reuses the positive-button handler with
     * tag "Title", which returns at once, and does so only when a target fragment exists.
     */
    private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

        @Override
        public void onButtonClick(View view) {// 确定按钮
            // All validation and saving runs from here; see submit.
            submit();
        }

        @Override
        public void onLogoClick(View view) {
            if (getTargetFragment() != null) {
                onPositiveBtnClick("Title");
            }
        }
    };

    /**
     * 单程选择尊贵乘机人卡证类型
     */
    private View.OnClickListener departTypeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // currentList is a copy of the field, so the "不选" item appended below does not stay
            // in passengerCardsForGo after the dialog closes.
            ArrayList<AirlinePassengerCardViewModel> currentList = passengerCardsForGo == null ? null : new ArrayList<>(passengerCardsForGo);
            boolean isGo = true; // 是否填单程

            String cardName = null;
            String introductionUrl = null;
            boolean hasNoCardItem = false; // 添加空项

            if (currentList != null && currentList.size() > 0) {
                // The dialog title and introduction link come from the first card only, so a mixed
                // list still gets a single title.
                cardName = currentList.get(0).ticketAirlineName;
                introductionUrl = currentList.get(0).cardIntroductionUrl;
                for (AirlinePassengerCardViewModel item : currentList) {
                    // Any card without an airline name marks the list as needing a "不选" item,
                    // which is added once however many such cards exist.
                    if (StringUtil.isEmpty(item.ticketAirlineName)) {
                        hasNoCardItem = true;
                    }
                }
                // 一个及以上的空项只添加一次
                if (hasNoCardItem) {
                    AirlinePassengerCardViewModel cardItem = new AirlinePassengerCardViewModel();
                    cardItem.cardName = "不选";
                    cardItem.ticketAirlineName = "";
                    cardItem.cardIntroductionUrl = "";
                    cardItem.cardNumberMakingMethod = "";
                    cardItem.cardNumberRegExp = "";
                    cardItem.ticketAirlineCode = "";
                    cardItem.cardType = "";
                    currentList.add(cardItem);
                }
            } else {
                // With no cards at all the dialog still opens, offering only the "不选" item.
                currentList = new ArrayList<>();
                hasNoCardItem = true;
                AirlinePassengerCardViewModel cardItem = new AirlinePassengerCardViewModel();
                cardItem.cardName = "不选";
                cardItem.ticketAirlineName = "";
                cardItem.cardIntroductionUrl = "";
                cardItem.cardNumberMakingMethod = "";
                cardItem.cardNumberRegExp = "";
                cardItem.ticketAirlineCode = "";
                cardItem.cardType = "";
                currentList.add(cardItem);
            }

            // Example: cards [airline "X", airline ""] give hasNoCardItem true, so the title
            // becomes the unknown-airline string rather than "X", and the dialog lists three
            // items.
            if (hasNoCardItem || StringUtil.isEmpty(cardName)) {
                cardName = getString(R.string.myctrip_flight_psgcard_unknownairline);
            }

            // isGo is fixed to true here, so this always builds a PSGCARD_GO dialog tagged
            // "PSGCARD_GO_TYPE".
            CtripDialogExchangeModel model = new CtripDialogExchangeModelBuilder(
                    isGo ? CtripDialogType.PSGCARD_GO : CtripDialogType.PSGCARD_RETURN,
                    isGo ? "PSGCARD_GO_TYPE" : "PSGCARD_RETURN_TYPE"
            ).setDialogTitle(cardName).setPSGItemList(currentList)
                    .setAirlineIntroduction(introductionUrl)
                    .setNegativeText("取消").setPostiveText("选定").setBackable(true).setSpaceable(true)
                    .creat();

            DialogHelper2.showDialogFragment(getFragmentManager(), model, PersonEditViewForFlightV2.this,
                    (CtripBaseActivityV2) getActivity());
        }
    };


    /**
     * 返程选择尊贵乘机人卡证类型
     */
    private View.OnClickListener returnTypeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // currentList is a copy of the field, so the "不选" item appended below does not stay
            // in passengerCardsForReturn after the dialog closes.
            ArrayList<AirlinePassengerCardViewModel> currentList = passengerCardsForReturn == null ? null : new ArrayList<>(passengerCardsForReturn);
            // Same flow as the outbound listener, but isGo is false, so the dialog is
            // PSGCARD_RETURN tagged "PSGCARD_RETURN_TYPE" and reads passengerCardsForReturn.
            boolean isGo = false; // 是否填单程

            String cardName = null;
            String introductionUrl = null;
            boolean hasNoCardItem = false; // 添加空项

            if (currentList != null && currentList.size() > 0) {
                // As for the outbound leg, the first return card supplies the title and the
                // introduction link.
                cardName = currentList.get(0).ticketAirlineName;
                introductionUrl = currentList.get(0).cardIntroductionUrl;
                for (AirlinePassengerCardViewModel item : currentList) {
                    if (StringUtil.isEmpty(item.ticketAirlineName)) {
                        hasNoCardItem = true;
                    }
                }
                // 一个及以上的空项只添加一次
                if (hasNoCardItem) {
                    AirlinePassengerCardViewModel cardItem = new AirlinePassengerCardViewModel();
                    cardItem.cardName = "不选";
                    cardItem.ticketAirlineName = "";
                    cardItem.cardIntroductionUrl = "";
                    cardItem.cardNumberMakingMethod = "";
                    cardItem.cardNumberRegExp = "";
                    cardItem.ticketAirlineCode = "";
                    cardItem.cardType = "";
                    currentList.add(cardItem);
                }
            } else {
                // An empty return list still yields a dialog with just the "不选" choice.
                currentList = new ArrayList<>();
                hasNoCardItem = true;
                AirlinePassengerCardViewModel cardItem = new AirlinePassengerCardViewModel();
                cardItem.cardName = "不选";
                cardItem.ticketAirlineName = "";
                cardItem.cardIntroductionUrl = "";
                cardItem.cardNumberMakingMethod = "";
                cardItem.cardNumberRegExp = "";
                cardItem.ticketAirlineCode = "";
                cardItem.cardType = "";
                currentList.add(cardItem);
            }

            if (hasNoCardItem || StringUtil.isEmpty(cardName)) {
                cardName = getString(R.string.myctrip_flight_psgcard_unknownairline);
            }

            CtripDialogExchangeModel model = new CtripDialogExchangeModelBuilder(
                    isGo ? CtripDialogType.PSGCARD_GO : CtripDialogType.PSGCARD_RETURN,
                    isGo ? "PSGCARD_GO_TYPE" : "PSGCARD_RETURN_TYPE"
            ).setDialogTitle(cardName).setPSGItemList(currentList)
                    .setAirlineIntroduction(introductionUrl)
                    .setNegativeText("取消").setPostiveText("选定").setBackable(true).setSpaceable(true)
                    .creat();

            DialogHelper2.showDialogFragment(getFragmentManager(), model, PersonEditViewForFlightV2.this,
                    (CtripBaseActivityV2) getActivity());
        }
    };


    /**
     *  尊贵乘机人卡证说明
     */
    private View.OnClickListener psgCardClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A list counts as present only when it is non-null and has at least one card.
            boolean hasGo = passengerCardsForGo != null && passengerCardsForGo.size() > 0; //有去程
            boolean hasReturn = passengerCardsForReturn != null && passengerCardsForReturn.size() > 0;

            // When neither leg has any card, the user gets an error dialog instead.
            if (!hasGo && !hasReturn) {
                showError("无可展示内容");
            }
        }
    };


    /**
     * 票务声明
     */
    private View.OnClickListener ticketDeclareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A missing model or an empty tipContentLink leads to the error dialog.
            if (ticketDeclare == null || StringUtil.isEmpty(ticketDeclare.tipContentLink)) {
                showError("抱歉，暂未查询到购票人注意事项信息，请稍后再试");
            }
        }
    };


    /**
     * 打开性别下拉选择
     */
    private View.OnClickListener genderClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The keyboard is hidden first so the menu dialog is not covered.
            hideKeyboard();
            // The menu body comes from getCustomerView("Gender"); back does not close it, while
            // setSpaceable(true) is passed.
            CtripDialogExchangeModel model = new CtripDialogExchangeModelBuilder(
                    CtripDialogType.SINGLE_MENU, "Gender")
                    .setBackable(false).setSpaceable(true).creat();
            DialogHelper2.showDialogFragment(getFragmentManager(), model, PersonEditViewForFlightV2.this,
                    (CtripBaseActivityV2) getActivity());
        }
    };


    /**
     * 出生日期点击
     */
    private View.OnClickListener birthdayClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only the keyboard is hidden here; the birthday row opens no picker in this listener.
            hideKeyboard();
        }
    };


    /**
     * 更换英文姓和名的顺序
     */
    private View.OnClickListener switchNameClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Both English fields are checked for Chinese characters before any switch dialog
            // opens; the surname is checked first, so with both bad only the surname error shows.
            String nameFirstInput = nameFirstBar.getEditorText().toString().trim();
            String nameLastInput = nameLastBar.getEditorText().toString().trim();

            if (!StringUtil.isEmpty(nameLastInput)
                    && StringUtil.containsChinese(nameLastInput)) {
                // The cleaned text goes back into the field with the cursor at its end, then a
                // single-button dialog tagged "PERSON_LAST_ERROR" is shown; onSingleBtnClick
                // cleans and focuses again when it is dismissed.
                String nameLastInputText = removeInvalidChars(nameLastInput);
                nameLastBar.getEditText().setEditorText(nameLastInputText);
                nameLastBar.getEditText().requestFocus();
                nameLastBar.getEditText().setSelection(nameLastInputText.length());
                showDialogWithResId(R.string.person_name_error_cn_toast, "PERSON_LAST_ERROR", false);
                return;
            }
            if (!StringUtil.isEmpty(nameFirstInput)
                    && StringUtil.containsChinese(nameFirstInput)) {
                String nameFristInputText = removeInvalidChars(nameFirstInput);
                nameFirstBar.getEditText().setEditorText(nameFristInputText);
                nameFirstBar.getEditText().requestFocus();
                nameFirstBar.getEditText().setSelection(nameFristInputText.length());
                showDialogWithResId(R.string.person_name_error_cn_toast, "PERSON_FIRST_ERROR", false);
                return;
            }

            hideKeyboard();

            // The dialog tag names the current mode, "Switch_Eng_Name" in English mode and
            // "Switch_Chn_Name" otherwise, so whoever handles it knows which way to switch.
            CtripDialogExchangeModel model = new CtripDialogExchangeModelBuilder(
                    CtripDialogType.Dialog_Age,
                    nameInputType == NameInputType.ENG ? "Switch_Eng_Name"
                            : "Switch_Chn_Name").setBackable(false).setSpaceable(false).creat();
            DialogHelper2.showDialogFragment(getFragmentManager(), model, PersonEditViewForFlightV2.this,
                    (CtripBaseActivityV2) getActivity());
        }
    };


    /**
     * 国籍点击
     */
    private View.OnClickListener nationalityClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only hides the keyboard; refreshNationality attaches this listener to the
            // nationality row.
            hideKeyboard();
        }
    };


    /**
     * 下拉选择证件类型
     */
    private View.OnClickListener idCardTypeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            hideKeyboard();
            // The list fragment gets this editor as its target, which is how onIDCardSelected
            // receives the chosen document.
            PersonIDCardListView idCardListView = getIdCardListView();
            idCardListView.setTargetFragment(PersonEditViewForFlightV2.this, 0);
            idCardListView.show(getFragmentManager(), "Select_IDCard_Type");
        }
    };


    /**
     * 点击姓名区域，聚焦输入框并弹出键盘
     */
    private View.OnClickListener nameClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // In Chinese mode the Chinese field is focused with the cursor at the end of its text.
            if (nameInputType == NameInputType.CHN) {
                nameCnBar.getEditText().requestFocus();
                nameCnBar.getmEditText().setSelection(nameCnBar.getEditorText().length());
                KeyboardHelper.showKeyboard(nameCnBar.getmEditText());
            } else {
                // In English mode a tap only focuses the given-name field when both English fields
                // are empty, so it does not steal focus from a half-filled name.
                if (!StringUtil.isEmpty(nameFirstBar.getEditorText())
                        || !StringUtil.isEmpty(nameLastBar.getEditorText())) {
                    return;
                }
                nameFirstBar.getEditText().requestFocus();
                KeyboardHelper.showKeyboard(nameFirstBar.getmEditText());
            }
        }
    };


    /**
     * 证件号输入时，从身份证号抓取生日、性别和国籍
     */
    private TextWatcher idCardNumberWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a document of type 1 is parsed while typing; the number is stored without
            // spaces and its birthday, gender and nationality are refreshed on each change.
            if (idCard != null && idCard.iDCardType == 1) {
                idCard.iDCardNo = s.toString().trim().replace(" ", "");
                parseIdCard(idCard);
            }
        }

    };


    private ServerInterface sendCallback = new ServerInterface() {

        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            // A successful save hands the person to the page that opened the editor (a new one
            // joins its passengers) and closes the editor.
            hideKeyboard();
            PersonCallback personCallback = ((CtripBaseFragmentV2) getTargetFragment()).getPersonCallBackByTag(getTag());
            if (isAdd) {
                personCallback.addPassenger(getTag(), person);
            }
            personCallback.onPersonSaved(getTag(), isAdd);
            dismissSelf();
        }

        // Both save and delete requests use this callback, so a failure of either shows the same
        // "保存信息失败" message.
        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            hideKeyboard();
            showError("保存信息失败");
        }
    };


    /**
     * 身份证抓取信息
     */
    String birthdayValue;
    /**
     * Chosen nationality; refreshNationality replaces a null with an empty model, so
     * collectFormData can read nationSCode.
     */
    OtherNationDataSynchronizeModel nation;
    /**
     * The document being edited: a new type-1 document when adding (created in onCreateView),
     * otherwise the person's current document, or the one picked from the list.
     */
    IDCardChildModel idCard;
    /**
     * Passed to the document-type list under "businessType".
     */
    int businessType = 153;

    CtripEditableInfoBar nameCnBar;
    CtripEditableInfoBar nameLastBar;
    CtripEditableInfoBar nameFirstBar;

    private RelativeLayout nameCnLayout;
    private RelativeLayout editNameCnLayout;
    private Button nameCnSwitchBtn;
    private RelativeLayout editNameEnLayout;
    private Button nameEnSwitchBtn;
    LinearLayout pascardLayout;
    private LinearLayout departCardLayout;
    private LinearLayout returnCardLayout;
    private CtripCommonInfoBar departTypeBar;
    private CtripCommonInfoBar returnTypeBar;
    private CtripEditableInfoBar departNumBar;
    private CtripEditableInfoBar returnNumBar;
    private TextView nameIntroduction;
    CtripInfoBar idCardTypeBar;
    CtripInfoBar birthdayBar;
    CtripInfoBar nationalityBar;
    private CtripInfoBar genderBar;
    private CtripEditableInfoBar birthCertiBar;
    CtripEditableInfoBar idCardNumberBar;
    private View nameCnDivider;
    private View nationLine;
    private View genderLine;
    private View birthdayLine;
    private View cardNumberLine;

    /**
     * The Bundle becomes the fragment arguments that onCreate reads: "isAdd", "PersonModel", the
     * two card lists, "cantIdCardList", "key_ticket_delare" and "key_is_tibet".
     */
    public static PersonEditViewForFlightV2 newInstance(Bundle b) {
        PersonEditViewForFlightV2 editView = new PersonEditViewForFlightV2();
        editView.setArguments(b);
        return editView;
    }


    /**
     * Every match of the pattern consumes a run of CJK, lowercase, uppercase, digit or whitespace
     * characters, so only characters outside those classes are left. Example: "张三 Li2" becomes ""
     * and returns true; "O'Neil" leaves "'" and returns false.
     */
    public static boolean isChineseOrEnglishName(String text) {
        String replaceAfter = text.replaceAll("[\u4E00-\u9FA5]*[a-z]*[A-Z]*\\d*\\s*", "");
        return replaceAfter.length() == 0;
    }


    /**
     * Keeps the same character classes that isChineseOrEnglishName accepts and drops all others.
     * Example: "O'Neil-3" becomes "ONeil3"; Chinese characters are kept.
     */
    public static String removeInvalidChars(String text) {
        return text.replaceAll("[^\u4E00-\u9FA5A-Za-z\\s\\d]", "");
    }


    /**
     * 提交乘机人数据
     */
    final void submit() {
        // Submission needs a target fragment that supplies a PersonCallback for this fragment's
        // tag, and a current document; otherwise it quietly does nothing.
        if (getTargetFragment() == null)
            return;

        PersonCallback personCallback = null;
        if (getTargetFragment() instanceof CtripBaseFragmentV2) {
            personCallback = ((CtripBaseFragmentV2) getTargetFragment())
                    .getPersonCallBackByTag(getTag());
        }
        if (personCallback == null || idCard == null)
            return;
        String idCardNO;
        // For type 1 the number is normalised by PersonUtil.resetIDCardNo and that form is used
        // only when isValidIDCard returns 1; otherwise the typed text with spaces removed is used.
        if (idCard.iDCardType == 1) {
            String temp = PersonUtil.resetIDCardNo(idCardNumberBar.getEditorText().trim());
            if (PersonUtil.isValidIDCard(temp) == 1) {
                idCardNO = temp;
            } else {
                idCardNO = idCardNumberBar.getEditorText().trim().replace(" ", "");
            }
        } else {
            // 出生证号为空时用提示中的出生日期代替
            if (idCard.iDCardType == 27) {
                // For type 27 the birth-certificate field is copied into the number field; when it
                // is empty its hint is used, which refreshBirthday sets to the birthday digits or
                // a default hint string.
                String currentBirthNo = birthCertiBar.getEditorText().trim().replace(" ", "");
                if (currentBirthNo.length() == 0) {
                    currentBirthNo = birthCertiBar.getmEditText().getHint().toString();
                }
                idCardNumberBar.setEditorText(currentBirthNo);
            }

            idCardNO = idCardNumberBar.getEditorText().trim().replace(" ", "");
        }

        // 抓取姓名和生日性别信息
        person.idCardChildModel = idCard;
        // Parsing again at submit time refreshes birthday, gender and nationality from a type-1
        // number before collectFormData copies them into the person.
        if (person.idCardChildModel != null
                && person.idCardChildModel.iDCardNo != null
                && person.idCardChildModel.iDCardType == 1) {
            parseIdCard(person.idCardChildModel);
        }
        collectFormData();
        // Validation works on the clone, so person's own document list is only merged after
        // verifyPerson approves.
        PersonModel updatePerson = person.clone();
        idCard.iDCardNo = idCardNO;
        boolean isExit = false;
        // Merge rule: an entry with the same document type is replaced and marked operateType 4;
        // if none matches, the document is appended with operateType 1. Example: list [type 2]
        // plus a type-1 document gives [type 2, type 1 (op 1)].
        if (updatePerson.iDCardOperateItemList.size() >= 1) {
            for (int i = 0; i < updatePerson.iDCardOperateItemList.size(); i++) {
                if (updatePerson.iDCardOperateItemList.get(i).iDCardType == idCard.iDCardType) {
                    idCard.operateType = 4;
                    // 更新正在修改的证件节点
                    updatePerson.iDCardOperateItemList.set(i, idCard);
                    isExit = true;
                    break;
                }
            }
            if (!isExit) {
                idCard.operateType = 1;
                updatePerson.iDCardOperateItemList.add(idCard);
            }
        } else {
            idCard.operateType = 1;
            updatePerson.iDCardOperateItemList.add(idCard);
        }

        // A type-1 number of exactly 15 characters stops submission with the first-generation ID
        // message; 18-character numbers pass on.
        if (updatePerson.idCardChildModel != null
                && updatePerson.idCardChildModel.iDCardType == 1
                && updatePerson.idCardChildModel.iDCardNo != null
                && updatePerson.idCardChildModel.iDCardNo.length() == 15) {
            showError("根据国家法律规定，第一代居民身份证自2013年1月1日起停止使用。请填写您的18位身份证号");
            return;
        }
        // The normalised number is written back into the field, so the user sees the form that
        // will be sent.
        idCardNumberBar.setEditorText(idCardNO);

        PersonVeryResult result = PersonNameValidator.validatePersonName(updatePerson, nameInputType);
        // A failed result stops submission only when it carries a message resource (errorResId >
        // 0). The highlight target is kept for onSingleBtnClick, which acts once the dialog tagged
        // "PERSON_NAME_ERROR" is dismissed.
        if (!result.isValid() && result.getErrorResId() > 0) {
            showErrorWithTag(result.getErrorResId(), "PERSON_NAME_ERROR");
            highlightType = result.getHighLightType();
            return;
        }

        // The caller decides whether the person may be saved; a null result stops here with no
        // message.
        DataVeryResult dataVeryResult = personCallback.verifyPerson(getTag(), updatePerson);
        if (dataVeryResult == null)
            return;

        // Either a pass or a result flagged to execute anyway leads to saving; the same merge rule
        // as above is now applied to person itself.
        if (dataVeryResult.isVarifyPass() || dataVeryResult.isShouldExcute()) {
            boolean isExit1 = false;
            if (person.iDCardOperateItemList.size() >= 1) {
                for (int i = 0; i < person.iDCardOperateItemList.size(); i++) {
                    if (person.iDCardOperateItemList.get(i).iDCardType == idCard.iDCardType) {
                        idCard.operateType = 4;
                        // 更新正在修改的证件节点
                        person.iDCardOperateItemList.set(i, idCard);
                        isExit1 = true;
                        break;
                    }
                }
                if (!isExit1) {
                    idCard.operateType = 1;
                    person.iDCardOperateItemList.add(idCard);
                }
            } else {
                idCard.operateType = 1;
                person.iDCardOperateItemList.add(idCard);
            }

            // A non-empty legal name from the verification result replaces person.nameFinal before
            // the request is sent.
            if (!StringUtil.isEmpty(dataVeryResult.getNameInLaw())) {
                person.nameFinal = dataVeryResult.getNameInLaw();
            }

            // 编辑时保存本机的卡证信息
            if (!isAdd && departCard != null) {
                // When editing, the outbound card type, name and number are stored locally, keyed
                // by the person's inforID.
                FlightDBUtils.savePassengerAirlineCard(
                        person.inforID,
                        departCard.cardType,
                        departCard.cardName,
                        departCard.cardNumber);
            }

            savePerson();
            return;
        }
        else if (dataVeryResult.getErrorInfo() > 0) {

                // Otherwise an error resource id above zero is turned into a message; a result
                // with neither a pass nor an error id shows nothing.
                showErrorMessage(dataVeryResult.getErrorInfo());
            }


    }


    /**
     * 错误信息提示
     */
    private void showErrorMessage(int errorInfo) {
        // errorInfo is a string resource id, looked up through the application's resources rather
        // than the fragment's.
        String msg = CtripBaseApplication.getInstance().getResources().getString(errorInfo);
        showError(msg);
    }


    /**
     * 错误信息提示
     */
    private void showErrorWithTag(int errorInfo, String tag) {
        String msg = CtripBaseApplication.getInstance().getResources().getString(errorInfo);
        // The tag lets onSingleBtnClick know which error was dismissed; the close control is
        // always enabled here.
        showDialog(msg, tag, true);
    }


    /**
     * 错误信息提示
     */
    private void showDialogWithResId(int resId, String tag, boolean showCloseButton) {
        String msg = CtripBaseApplication.getInstance().getResources().getString(resId);
        showDialog(msg, tag, showCloseButton);
    }


    /**
     * 姓名高亮
     */
    private void highlightName(HighLightType type) {
        // A null type only hides the keyboard; a non-null one, including NULL, goes through
        // focusField after being queued.
        if (type == null) {
            hideKeyboard();
        } else {
            final HighLightType highLight = type;
            // Queued on the handler rather than run at once, so the focus change happens after the
            // current callback, such as a dialog dismissal, has finished.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    focusField(highLight);
                }
            });
        }
    }

    /** Puts the cursor at the end of the name or number field the type names; NULL hides the keyboard. */
    private void focusField(HighLightType type) {
        // CN_NAME, E_NAME_L, E_NAME_F and CARD_NO pick a field; any other type, NULL included,
        // picks none and only hides the keyboard.
        CtripEditableInfoBar bar = type == HighLightType.CN_NAME ? nameCnBar
                : type == HighLightType.E_NAME_L ? nameLastBar
                : type == HighLightType.E_NAME_F ? nameFirstBar
                : type == HighLightType.CARD_NO ? idCardNumberBar : null;
        if (bar == null) {
            hideKeyboard();
            return;
        }
        bar.requestEditFocus();
        bar.getEditText().setSelection(bar.getEditorText().length());
        KeyboardHelper.showKeyboard(bar.getmEditText());
    }


    /**
     * 抓取身份证信息
     **/
    private void parseIdCard(IDCardChildModel idCard) {
        // Only a number for which isValidIDCard returns 1 is used; otherwise birthday, gender and
        // nationality stay as they were.
        String no = idCard.iDCardNo;
        if (PersonUtil.isValidIDCard(no) == 1) {
            // 获取性别
            if (no.length() == 18) {
                // For 18 characters, indexes 6–13 are the yyyyMMdd birthday and the digit at index
                // 16 gives the gender: odd means 1 (male), even means 0 (female). Example: a 7
                // there gives gender 1.
                birthdayValue = no.substring(6, 14);
                gender = (Integer.valueOf(no.substring(16, 17)) % 2 == 0) ? 0 : 1;
            } else if (no.length() == 15) {
                // For 15 characters, indexes 6–11 hold yyMMdd and "19" is prefixed; the last digit
                // sets gender by the same odd/even rule, and both are applied only if the date is
                // valid.
                String dateString = "19" + no.substring(6, 12);
                if (StringUtil.isValidDate(dateString)) {
                    birthdayValue = dateString;
                    gender = (Integer.valueOf(no.substring(14)) % 2 == 0) ? 0 : 1;
                }
            }
            refreshGender();
            // A valid type-1 number always sets the nationality to the "CN" entry and shows its
            // name and the birthday in display format 7.
            nation = AppConfigDb.getNationByCode("CN");
            nationalityBar.setValueText(nation.nationName);
            birthdayBar.setValueText(DateUtil.formatDate(birthdayValue, 7));
        }
    }


    private void showDialog(String message, String tag, boolean showCloseButton) {
        // A single-button dialog that back cannot close; showCloseButton is passed to
        // setSpaceable.
        CtripDialogExchangeModel model = new CtripDialogExchangeModelBuilder(
                CtripDialogType.SINGLE, tag)
                .setBackable(false).setSpaceable(showCloseButton)
                .setDialogContext(message).creat();
        DialogHelper2.showDialogFragment(getFragmentManager(), model, this,
                (CtripBaseActivityV2) getActivity());
    }


    /**
     * Sends the person as a one-entry list; the mode argument is 1 when the data came from cache
     * and 2 otherwise. The request is only sent while the fragment is attached to an activity.
     */
    private void sendUpdatePersonInfo(boolean isInfoFromCache) {
        ArrayList<PersonModel> updatePersonList = new ArrayList<>();
        if (person != null) {
            PersonModel submitPerson = person.clone();
            updatePersonList.add(submitPerson);
        }
        SenderResultModel resultModel = FlightDetailBaseSender.getInstance().sendUpdatePersonInfo(
                (isInfoFromCache ? 1 : 2), updatePersonList);

        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
        CtripBussinessExchangeModel model = builder.setCancelable(true).setServerInterface(sendCallback).create();
        if (getActivity() != null) {
            ExchangeSender.send(model, this, (CtripBaseActivityV2) getActivity());
        }
    }


    /**
     * 保存乘机人
     */
    private void savePerson() {
        PersonCallback personCallback = null;
        // Saving needs the same target-fragment callback as submit; without it no request is sent.
        if (getTargetFragment() == null || !(getTargetFragment() instanceof CtripBaseFragmentV2)) {
            return; // 入参为空，直接返回
        }
        personCallback = ((CtripBaseFragmentV2) getTargetFragment()).getPersonCallBackByTag(this.getTag());
        if (personCallback == null) {
            return;
        }

        SenderResultModel resultModel = null;
        // A new person goes out as an add request with person itself; an edit sends a clone of
        // person.
        if (isAdd) {
            resultModel = PersonSender.getInstance().sendAddPerson(person);
        } else {
            resultModel = PersonSender.getInstance().sendEditPerson(person.clone());
        }

        hideKeyboard();
        BussinessSendModelBuilder builder = new BussinessSendModelBuilder(resultModel);
        // The request shows a blocking cover with "保存中…", can be cancelled, and reports to
        // sendCallback.
        CtripBussinessExchangeModel tempModel = builder.setJumpFirst(false).
                setProcessText("保存中…").setShowCover(true).setCancelable(true).create();
        tempModel.setServerInterface(sendCallback);
        ExchangeSender.send(tempModel, this, (CtripBaseActivityV2) getActivity());
    }


    /**
     * 刷新性别
     */
    final void refreshGender() {
        if (1 == gender) {
            genderBar.setValueText(getResources().getString(R.string.male));
        } else if (gender == 0) {
            genderBar.setValueText(getResources().getString(R.string.female));
        } else {
            genderBar.setValueText("");
        }
    }


    /**
     * 错误提示
     */
    private void showError(String message) {
        showDialog(message, "PERSON_ERROR", true);
    }


    /**
     * 刷新国籍
     */
    private void refreshNationality() {
        // An empty nationality code keeps the current nation, which initData may have set to "CN"
        // for a type-1 document.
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
     * 刷新出生日期
     */
    final void refreshBirthday(String idCardNo) {
        // Builds the hint from the shown birthday by zero-padding each "-" part shorter than two
        // characters. Example: "2015-3-7" becomes "20150307".
        String birthdayString = birthdayBar.getmValueText().getText().toString().trim().replace(" ", "");
        String[] chArray = birthdayString.split("-");
        String str = "";
        for (String ch : chArray) {
            if (ch.length() < 2) {
                str += "0";
            }
            str += ch;
        }

        // Empty birthday text splits to one empty part, which the padding turns into "0"; that is
        // mapped back to "" so the default hint shows instead.
        if (str.equals("0")) {
            str = "";
        }
        if (StringUtil.isEmpty(str)) {
            str = getString(R.string.myctrip_flight_birthcerti_hint);
        }
        birthCertiBar.getmEditText().setHint(str);

        boolean isValidCardNo = true;
        // A number counts as a date only if it is 8 digits with year 1901–2098, month 1–12 and day
        // 1–31. Example: "20150307" passes; "2015037" fails on length.
        if (idCardNo.length() != 8) {
            isValidCardNo = false;
        } else {
            String regularRule = "^[0-9]+$";
            isValidCardNo = idCardNo.matches(regularRule);
            if (isValidCardNo) {
                String year = idCardNo.substring(0, 4);
                String month = idCardNo.substring(4, 6);
                String date = idCardNo.substring(6, 8);
                int YEAR = StringUtil.toInt(year);
                int MONTH = StringUtil.toInt(month);
                int DATE = StringUtil.toInt(date);
                if (!(YEAR > 1900 && YEAR < 2099 && MONTH > 0 && MONTH < 13 && DATE > 0 && DATE < 32)) {
                    isValidCardNo = false;
                }
            }
        }
        // A number that is not such a date is put into the birth-certificate field only when that
        // field is still empty, so typed text is never overwritten.
        if (!isValidCardNo) {
            if (idCardNo.equals("0")) {
                idCardNo = "";
            }
            if (StringUtil.isEmpty(birthCertiBar.getmEditText().getText().toString())) {
                birthCertiBar.setEditorText(idCardNo);
            }
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {

        // Attached before the document is set up, so later text changes on a type-1 number parse
        // it as the user types.
        idCardNumberBar.setEditorWatchListener(idCardNumberWatcher);

        if (isAdd) {
            // When adding, the default document from onCreateView becomes the person's document
            // and the row shows the name stored for its type in the config database.
            person.idCardChildModel = idCard;
            idCardTypeBar.setOnClickListener(idCardTypeClickListener);
            IDCardChildModel dbIDCard = AppConfigDb.getIdCardByType(""
                    + idCard.iDCardType);
            if (dbIDCard != null) {
                idCardTypeBar.setValueText(dbIDCard.idCardName);
            }
        } else {
            // When editing, the person's document is used; a type-1 document supplies gender and
            // birthday, and nationality defaults to "CN" if the person has none.
            idCard = person.idCardChildModel;
            if (idCard.iDCardType == 1) {
                gender = PersonUtil.getGenderFromIDCard(idCard.iDCardNo);
                birthdayValue = PersonUtil.getBirthdayFromIDCard(idCard.iDCardNo);
                if (StringUtil.isEmpty(person.nationality)) {
                    nation = AppConfigDb.getNationByCode("CN");
                }
            }
            fillIdCardInfo();
        }
    }


    /**
     * 确认删除
     */
    private void confirmDelete() {

        PersonCallback personCallback = null;
        // Deleting is only offered when the target fragment supplies a callback for this tag.
        if (getTargetFragment() != null && getTargetFragment() instanceof CtripBaseFragmentV2) {
            personCallback = ((CtripBaseFragmentV2) getTargetFragment())
                    .getPersonCallBackByTag(this.getTag());
        }

        if (personCallback == null)
            return;
        CtripDialogExchangeModel model = new CtripDialogExchangeModelBuilder(
                CtripDialogType.EXCUTE, "Person_Delete")
                .setBackable(false).setSpaceable(true)
                .setDialogContext("确定要删除该常用旅客吗？")
                .creat();
        // Confirming goes to onPositiveBtnClick with tag "Person_Delete", which sends the delete
        // request.
        showDialogFragment(model);
    }


    final void fillIdCardInfo() {
        // Type 1 keeps the current name mode; type 2 switches to English input and every other
        // type to Chinese input.
        if (idCard.iDCardType != 1) {
            if (idCard.iDCardType == 2) {
                nameInputType = NameInputType.ENG;
            } else {
                nameInputType = NameInputType.CHN;
            }
        }

        // operateType 2 clears the number field; otherwise the stored number is shown, and a type
        // 27 document also refreshes the birthday hint and birth-certificate field.
        if (idCard.operateType == 2) {
            idCardNumberBar.setEditorText("");
        } else {
            idCardNumberBar.setEditorText(idCard.iDCardNo);
            if (idCard.iDCardType == 27) {
                refreshBirthday(idCard.iDCardNo);
            }
        }

        idCardTypeBar.setValueText(idCard.idCardName);
    }


    /**
     * 获得证件凭证列表ListView
     */
    final PersonIDCardListView getIdCardListView() {
        // Carries the excluded types, the person, businessType, the add flag and the Tibet flag to
        // the list fragment.
        Bundle b = new Bundle();
        b.putSerializable("cantIdCardList", cantIdCardList);
        b.putSerializable("PersonModel", person);
        b.putInt("businessType", businessType);
        b.putBoolean("isAdd", isAdd);
        b.putBoolean("key_is_tibet", isTibet);
        return PersonIDCardListView.newInstance(b);
    }


    /** The document type picked on the list becomes the person's card; the form shows its fields. */
    @Override
    public void onIDCardSelected(IDCardChildModel card) {
        // Both the editor's document and the person's document point at the chosen card, then the
        // number and name-mode state and the visible rows follow it.
        idCard = card;
        person.idCardChildModel = card;
        fillIdCardInfo();
        updateIdCardVisibility();
    }

    /**
     * Only the first existing field is used, in the order Chinese name, given name, surname,
     * number; it is a no-op before onCreateView has bound any of them.
     */
    final void hideKeyboard() {
        // 隐藏键盘
        if (nameCnBar != null) {
            KeyboardHelper.hideKeyboard(nameCnBar.getmEditText());
        } else if (nameFirstBar != null) {
            KeyboardHelper.hideKeyboard(nameFirstBar.getmEditText());
        } else if (nameLastBar != null) {
            KeyboardHelper.hideKeyboard(nameLastBar.getmEditText());
        } else if (idCardNumberBar != null) {
            KeyboardHelper.hideKeyboard(idCardNumberBar.getmEditText());
        }
    }


    /**
     * 根据证件类型填充不同字段item
     */
    final void updateIdCardVisibility() {
        //-----姓名区域
        if (idCard.iDCardType == 1) {
            // Type 1 always uses the Chinese name field with no switch button, whatever
            // nameInputType holds.
            editNameCnLayout.setVisibility(View.VISIBLE);
            nameCnSwitchBtn.setVisibility(View.GONE);
            editNameEnLayout.setVisibility(View.GONE);

            nameCnDivider.setVisibility(View.VISIBLE);
        } else if (nameInputType == NameInputType.CHN) {
            editNameCnLayout.setVisibility(View.VISIBLE);
            nameCnSwitchBtn.setVisibility(View.VISIBLE);
            editNameEnLayout.setVisibility(View.GONE);

            nameCnDivider.setVisibility(View.VISIBLE);
        } else {
            editNameCnLayout.setVisibility(View.GONE);

            editNameEnLayout.setVisibility(View.VISIBLE);
            nameEnSwitchBtn.setVisibility(View.VISIBLE);
            nameCnDivider.setVisibility(View.GONE);
        }

        // 证件信息
        if (idCard.iDCardType == 1) {
            // Nationality and gender rows are hidden for every document type; the birthday row
            // appears only for types other than 1.
            idCardNumberBar.setVisibility(View.VISIBLE);
            nationalityBar.setVisibility(View.GONE);
            nationLine.setVisibility(View.GONE);
            genderBar.setVisibility(View.GONE);
            genderLine.setVisibility(View.GONE);
            birthdayBar.setVisibility(View.GONE);
            birthCertiBar.setVisibility(View.GONE);
            birthdayLine.setVisibility(View.GONE);
            cardNumberLine.setVisibility(View.GONE);
        } else {
            // Type 27 swaps the number field for the birth-certificate field and shows the
            // birthday divider; other types keep the number field and its divider.
            if (idCard.iDCardType == 27) {
                idCardNumberBar.setVisibility(View.GONE);
                birthCertiBar.setVisibility(View.VISIBLE);
                cardNumberLine.setVisibility(View.GONE);
                birthdayLine.setVisibility(View.VISIBLE); //出生证需要线
            } else {
                idCardNumberBar.setVisibility(View.VISIBLE);
                birthCertiBar.setVisibility(View.GONE);
                cardNumberLine.setVisibility(View.VISIBLE);
                birthdayLine.setVisibility(View.GONE); //非出生证不需要生日的线
            }
            nationalityBar.setVisibility(View.GONE);
            nationLine.setVisibility(View.GONE);
            genderBar.setVisibility(View.GONE);
            genderLine.setVisibility(View.GONE);
            birthdayBar.setVisibility(View.VISIBLE);
        }
    }


    final void fillDepartCard() {
        // A card without an airline name leaves the outbound row untouched.
        if(departCard == null || StringUtil.isEmpty(departCard.ticketAirlineName)){
            return;
        }
        int itemWidth = 6;
        // The label is the airline name cut to width 6 by StringUtil.cutString.
        departTypeBar.setLabelText(StringUtil.cutString(departCard.ticketAirlineName, itemWidth, null));
        departTypeBar.setValueText(departCard.cardName);
        departNumBar.setEditorText(departCard.cardNumber);
    }


    final void fillReturnCard() {
        // Same rule as the outbound card: no airline name, no change to the return row.
        if(returnCard == null || StringUtil.isEmpty(returnCard.ticketAirlineName)){
            return;
        }
        int itemWidth = 6;
        returnTypeBar.setLabelText(StringUtil.cutString(returnCard.ticketAirlineName, itemWidth, null));
        returnTypeBar.setValueText(returnCard.cardName);
        returnNumBar.setEditorText(returnCard.cardNumber);
    }


    private void collectFormData() {
        // Names are read from all three fields, but only the ones for the current mode are
        // written; the Chinese name also loses its inner spaces.
        String nameCN = nameCnBar.getEditorText().toString().trim();
        String nameEnFirst = nameFirstBar.getEditorText().toString().trim();
        String nameEnLast = nameLastBar.getEditorText().toString().trim();
        String nameCNFinal = nameCN.replace(" ", "");
        if (idCard.iDCardType == 1) {
            person.nameCN = nameCNFinal;
        } else if (nameInputType == NameInputType.CHN) {
            person.nameCN = nameCNFinal;
        } else {
            person.firstName = nameEnFirst;
            person.lastName = nameEnLast;
            // nameEN is "surname/given" only when both parts exist. Example: surname "ZHANG",
            // given "SAN" gives "ZHANG/SAN"; an empty given name gives "".
            if (StringUtil.isEmpty(nameEnFirst) || StringUtil.isEmpty(nameEnLast)) {
                person.nameEN = "";
            } else {
                person.nameEN = nameEnLast + "/" + nameEnFirst;
            }
        }
        // nation must be non-null here; refreshNationality in onActivityCreated puts an empty
        // model in place of null.
        person.nationality = nation.nationSCode;
        person.gender = gender;
        person.idCardChildModel = idCard;
        person.birthday = birthdayValue;

        // 协助卡证信息
        ArrayList<AirlinePassengerCardViewModel> selectedCardList = new ArrayList<>();
        String departNumber = departNumBar.getEditorText();
        String returnNumber = returnNumBar.getEditorText();
        // Each non-null card takes the number typed for its leg; onCreate gives both cards a model
        // when arguments exist, so the list then holds outbound then return.
        if (departCard != null) {
            departCard.cardNumber = departNumber;
            selectedCardList.add(departCard);
        }
        if (returnCard != null) {
            returnCard.cardNumber = returnNumber;
            selectedCardList.add(returnCard);
        }
        person.didSelectedAirlineCardList = selectedCardList;
    }


    /**
     * 调整键盘类型
     */
    final void updateInputType() {
        // Nothing is changed until a document exists.
        if (idCard == null)
            return;
        // Type 25 gets a numeric keyboard; types 1, 2, 4, 7, 8, 10, 27 and 99 get text; any other
        // type keeps the previous input type.
        switch (idCard.iDCardType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 8:
            case 10:
                idCardNumberBar.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            case 25:
                idCardNumberBar.setInputType(InputType.TYPE_CLASS_NUMBER
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            case 27:
                idCardNumberBar.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            case 99:
                idCardNumberBar.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;

            default:
                break;
        }
    }


    public void setCurrentPageName(String currentPageName) {
        this.currentPageName = currentPageName;
    }


    @Override
    public View getCustomerView(String tag) {
        View customerView = null;
        // "Gender" builds a two-item list, male at index 0 and female at index 1, so gender 1
        // selects index 0 and gender 0 selects index 1.
        if (tag.equals("Gender")) {
            final DropdownListView dropdownView = new DropdownListView(context);
            dropdownView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            dropdownView.setTitleText("选择性别");
            String[] items = new String[]{"男", "女"};
            dropdownView.setDatas(items);
            dropdownView.setShowLines(2.0f);
            if (gender == 0) {
                dropdownView.setSelected(1);
            } else if (gender == 1) {
                dropdownView.setSelected(0);
            }
            dropdownView.setOnDropdownItemClickListener(new OnDropdownItemClickListener() {
                        @Override
                        public void onDropdownItemClick(int position, Object data) {
                            // Any item other than "男" sets gender 0; the gender dialog fragment is
                            // then removed by its tag.
                            String text = (String) data;
                            if ("男".equals(text)) {
                                gender = 1;
                            } else {
                                gender = 0;
                            }
                            genderBar.setValueText(text);
                            dropdownView.setSelected(position);
                            FragmentHelper.removeFragment(getFragmentManager(), "Gender");
                        }
                    }
            );

            customerView = dropdownView;
        } else if (viewTag.equalsIgnoreCase(tag)) {
            if (this.customerView != null) {
                this.customerView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            customerView = this.customerView;
        }

        return customerView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The steps run in this order because visibility and the card rows read the document that
        // initData sets; an exception stops the remaining steps and is only printed.
        try {
            initData();
            refreshGender();
            refreshNationality();
            updateIdCardVisibility();
            fillDepartCard();
            fillReturnCard();
            updateInputType();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressWarnings({"unchecked"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The page code is "widget_person_added" when adding and "widget_person_edit" otherwise.
        PageCode = "widget_person_edit";
        Bundle b = getArguments();
        if (b != null) {
            isAdd = b.getBoolean("isAdd", false);
            if (isAdd) {
                PageCode = "widget_person_added";
            }
            person = (PersonModel) b.getSerializable("PersonModel");
            if (person == null) {
                person = new PersonModel();
            }

            person = person.clone();

            // 乘机人协助卡证
            passengerCardsForGo = (ArrayList<AirlinePassengerCardViewModel>) b.getSerializable("passengerCardListForGo");
            if (passengerCardsForGo == null) {
                passengerCardsForGo = new ArrayList<>();
            }
            passengerCardsForReturn = (ArrayList<AirlinePassengerCardViewModel>) b.getSerializable("passengerCardListForReturn");
            if (passengerCardsForReturn == null) {
                passengerCardsForReturn = new ArrayList<>();
            }

            // When adding, the selected cards are replaced by the defaults that
            // FlightCommUtil.getDefaultPassengerCard picks from the two leg lists.
            if (isAdd) {
                person.didSelectedAirlineCardList.clear();
                // 获取默认的卡证
                person.didSelectedAirlineCardList = FlightCommUtil.getDefaultPassengerCard(passengerCardsForGo, passengerCardsForReturn);
            }

            ArrayList<AirlinePassengerCardViewModel> didSelectedCardList = person.didSelectedAirlineCardList;
            if (didSelectedCardList != null && didSelectedCardList.size() > 0) {
                // The first selected card is the outbound card and the second, if present, the
                // return card.
                departCard = didSelectedCardList.get(0);
                // 是否有返程卡证信息
                if (didSelectedCardList.size() > 1) {
                    returnCard = didSelectedCardList.get(1);
                }
            }

            // Empty models stand in for missing cards, so later code can read their fields without
            // a null check.
            if (departCard == null) {
                departCard = new AirlinePassengerCardViewModel();
            }
            if (returnCard == null) {
                returnCard = new AirlinePassengerCardViewModel();
            }

            cantIdCardList = (ArrayList<IDCardChildModel>) b.getSerializable("cantIdCardList");
            if (cantIdCardList == null) {
                cantIdCardList = new ArrayList<IDCardChildModel>();
            }
            cantIdCardList = ListCopier.copy(cantIdCardList);

            ticketDeclare = (BasicDescriptionViewModel) b.getSerializable("key_ticket_delare");
            if (ticketDeclare == null) {
                ticketDeclare = new BasicDescriptionViewModel();
            }
            isTibet = b.getBoolean("key_is_tibet");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The 100dp label width is converted to pixels for this screen. Example: at density 2.0 it
        // is 200 px.
        final int labelWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        rootView = inflater.inflate(R.layout.flight_person_edit_layout, null);
        context = getActivity();

        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        // Touching the scroll area moves focus to it and hides the keyboard; returning false lets
        // the scroll view still handle the gesture.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocus();
                hideKeyboard();
                return false;
            }
        });

        //----------------setting headle------------------
        titleView = (CtripTitleView) rootView.findViewById(R.id.add_person_title);
        titleView.setOnTitleClickListener(titleClickListener);
        titleView.setClickable(true);
        titleView.setTitleButtonEnable(true);

        // The delete button is hidden on this screen.
        rootView.findViewById(R.id.button_delete_person).setVisibility(View.GONE);

        //----------------姓名区域------------------
        editNameCnLayout = (RelativeLayout) rootView.findViewById(R.id.edit_name_cn_layout);

        nameCnLayout = (RelativeLayout) editNameCnLayout.findViewById(R.id.rl_name_cn);
        nameCnLayout.setOnClickListener(nameClickListener);

        nameCnBar = (CtripEditableInfoBar) editNameCnLayout.findViewById(R.id.edit_name_cn_v2);
        nameCnBar.setShowLine(false);

        nameCnSwitchBtn = (Button) editNameCnLayout.findViewById(R.id.edit_name_cn_switch_btn);
        editNameEnLayout = (RelativeLayout) rootView.findViewById(R.id.edit_name_en_layout);
        nameFirstBar = (CtripEditableInfoBar) editNameEnLayout.findViewById(R.id.edit_name_en_first);
        nameLastBar = (CtripEditableInfoBar) editNameEnLayout.findViewById(R.id.edit_name_en_last);
        nameEnSwitchBtn = (Button) editNameEnLayout.findViewById(R.id.edit_name_en_switch_btn);

        nameLastBar.setShowLine(false);
        nameFirstBar.setShowLine(false);

        nameCnSwitchBtn.setOnClickListener(switchNameClickListener);
        nameEnSwitchBtn.setOnClickListener(switchNameClickListener);

        nameIntroduction = (TextView) editNameEnLayout.findViewById(R.id.name_introduction);
        nameIntroduction.setOnClickListener(nameClickListener);

        nationalityBar = (CtripInfoBar) rootView.findViewById(R.id.nationality_group);
        nationalityBar.setLabelWidth(labelWidth);

        genderBar = (CtripInfoBar) rootView.findViewById(R.id.gender_group);
        genderBar.setLabelWidth(labelWidth);

        birthdayBar = (CtripInfoBar) rootView.findViewById(R.id.birthday_group);
        birthdayBar.setLabelWidth(labelWidth);

        nameCnDivider = rootView.findViewById(R.id.edit_name_cn_divider);
        nationLine = rootView.findViewById(R.id.person_line_nation);
        genderLine = rootView.findViewById(R.id.person_line_gender);
        birthdayLine = rootView.findViewById(R.id.person_line_birthday);
        cardNumberLine = rootView.findViewById(R.id.line_card_number);


        //----------------证件相关------------------
        idCardTypeBar = (CtripInfoBar) rootView.findViewById(R.id.id_card_type_group);
        idCardTypeBar.setLabelWidth(labelWidth);

        idCardNumberBar = (CtripEditableInfoBar) rootView.findViewById(R.id.id_card_number_group);
        idCardNumberBar.setLabelWidth(labelWidth);

        birthCertiBar = (CtripEditableInfoBar) rootView.findViewById(R.id.id_birthcerti_number_group);
        birthCertiBar.setLabelWidth(labelWidth);

        ticketDeclareLabel = (TextView) rootView.findViewById(R.id.label_ticket_declare);
        ticketDeclareLabel.setOnClickListener(ticketDeclareClickListener);

        // 尊贵乘机人卡证说明
        psgCardLabelLayout = rootView.findViewById(R.id.psgcard_label_layout);
        psgCardImage = (ImageView) psgCardLabelLayout.findViewById(R.id.img_psgcard);
        psgCardLabel = (TextView) psgCardLabelLayout.findViewById(R.id.label_psgcard);
        psgCardLabel.setOnClickListener(psgCardClickListener);
        psgCardImage.setOnClickListener(psgCardClickListener);

        //增加去程卡证输入框
        pascardLayout = (LinearLayout) rootView.findViewById(R.id.pascard_layout);

        //去程协助卡证
        departCardLayout = (LinearLayout) pascardLayout.findViewById(R.id.psgcard_depart_layout);
        departTypeBar = (CtripCommonInfoBar) departCardLayout.findViewById(R.id.psgcard_type_depart);
        departNumBar = (CtripEditableInfoBar) departCardLayout.findViewById(R.id.psgcard_num_depart);

        //返程协助卡证
        returnCardLayout = (LinearLayout) pascardLayout.findViewById(R.id.psgcard_return_layout);
        returnTypeBar = (CtripCommonInfoBar) returnCardLayout.findViewById(R.id.psgcard_type_return);
        returnNumBar = (CtripEditableInfoBar) returnCardLayout.findViewById(R.id.psgcard_num_return);

        departTypeBar.setOnClickListener(departTypeClickListener);
        returnTypeBar.setOnClickListener(returnTypeClickListener);

        try {
            birthdayValue = person.birthday;
            // Empty values and the placeholder dates listed here are treated as no birthday,
            // leaving the row blank.
            if (StringUtil.isEmpty(birthdayValue)
                    || "19000101".equalsIgnoreCase(birthdayValue)
                    || "00010101".equalsIgnoreCase(birthdayValue)
                    || "20990101".equalsIgnoreCase(birthdayValue)
                    || "00000101".equalsIgnoreCase(birthdayValue)) {
                birthdayValue = "";
            } else {
                birthdayBar.setValueText(DateUtil.formatDate(birthdayValue, 8));
            }

            IDCardChildModel currentID = person.idCardChildModel;
            // A type 27 document fills the birthday hint and the birth-certificate field from its
            // number.
            if (currentID.iDCardType == 27) {
                refreshBirthday(currentID.iDCardNo);
            }

            // gender
            gender = person.gender;
            // A new person starts with gender 2, which refreshGender shows as blank.
            if (isAdd) {
                gender = 2;
            }

            // info
            nameCnBar.setEditorText(person.nameCN);
            nameFirstBar.setEditorText(person.firstName);
            nameLastBar.setEditorText(person.lastName);

            nameCnBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            nameFirstBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            nameLastBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            departNumBar.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            returnNumBar.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

            // 中文名称编辑同时处理非法字符
            nameCnBar.setEditorWatchListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Newlines are removed and any character outside the allowed classes is
                    // dropped; the text is reset only when it changed, so setting it does not loop
                    // forever.
                    String input = s.toString().replace("\n", "");
                    // 判断输入字符是否合法,不合法直接删除字符后显示
                    String natureText = isChineseOrEnglishName(input) ? input : removeInvalidChars(input);
                    if (!natureText.equals(s.toString())) {
                        nameCnBar.getEditText().setEditorText(natureText);
                        nameCnBar.getEditText().setSelection(natureText.length());
                    }
                }

            });

            // 英文名称编辑同时处理非法字符
            nameFirstBar.setEditorWatchListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The given name keeps only CJK, letters, digits and whitespace; the cursor is
                    // moved to the end after a rewrite.
                    String input = s.toString();
                    // 判断输入字符是否合法,不合法直接删除字符后显示
                    String natureText = isChineseOrEnglishName(input) ? input : removeInvalidChars(input);
                    if (!natureText.equals(input)) {
                        nameFirstBar.getEditText().setEditorText(natureText);
                        nameFirstBar.getEditText().setSelection(natureText.length());
                    }
                }

            });

            nameLastBar.setEditorWatchListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same cleaning for the surname field.
                    String input = s.toString();
                    // 判断输入字符是否合法,不合法直接删除字符后显示
                    String natureText = isChineseOrEnglishName(input) ? input : removeInvalidChars(input);
                    if (!natureText.equals(input)) {
                        nameLastBar.getEditText().setEditorText(natureText);
                        nameLastBar.getEditText().setSelection(natureText.length());
                    }
                }

            });

            // These watchers have empty bodies and are registered after the cleaning watchers on
            // the same three fields.
            nameCnBar.setEditorWatchListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });

            nameFirstBar.setEditorWatchListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });

            nameLastBar.setEditorWatchListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });

            idCardTypeBar.setOnClickListener(idCardTypeClickListener);
            birthdayBar.setOnClickListener(birthdayClickListener);
            genderBar.setOnClickListener(genderClickListener);

            // A new person gets a default type 1 document named "身份证" with operateType 1 and flag
            // 2.
            if (this.isAdd == true) {
                idCard = new IDCardChildModel();
                idCard.operateType = 1;
                idCard.flag = 2;
                idCard.iDCardType = 1;
                idCard.idCardName = "身份证";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isAdd) {
            titleView.setTitleText(getResources().getString(R.string.title_add_passenger));
        } else {
            titleView.setTitleText(getResources().getString(R.string.title_edit_passenger));
        }

        // 仅单程，隐藏返程板块
        if (returnCard != null && !StringUtil.isEmpty(returnCard.ticketAirlineName)) {
            returnCardLayout.setVisibility(View.VISIBLE);
        } else {
            returnCardLayout.setVisibility(View.GONE);
        }

        // 整个板块的显示
        if (passengerCardsForGo.size() == 0 && passengerCardsForReturn.size() == 0) {
            psgCardLabelLayout.setVisibility(View.GONE);
            pascardLayout.setVisibility(View.GONE);
        } else {
            psgCardLabelLayout.setVisibility(View.VISIBLE);
            if (isAdd) {
                pascardLayout.setVisibility(View.GONE);
                hasCardSelected = false;
            } else { // 编辑页查看是否有卡信息
                // When editing, the card inputs show only if the outbound card has both a number
                // and a card name.
                if (departCard == null || StringUtil.isEmpty(departCard.cardNumber) || StringUtil.isEmpty(departCard.cardName)) {
                    pascardLayout.setVisibility(View.GONE);
                    hasCardSelected = false;
                } else {
                    pascardLayout.setVisibility(View.VISIBLE);
                    hasCardSelected = true;
                }
            }
        }

        ((Activity) context).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        // The keyboard is hidden before the views are torn down, while the fields still exist.
        hideKeyboard();
        super.onDestroyView();
        if (currentPageName != null) {
            CtripActionCodeLogUtil.getInstance().currentPageName = currentPageName;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding the fragment also hides the keyboard; showing it changes nothing here.
        if (hidden) {
            hideKeyboard();
        }
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onNegtiveBtnClick(String tag) {
        if (tag.equals("DELETE_FAIL")) {
        }
    }


    @Override
    public void onPositiveBtnClick(String tag) {
        // Title不做处理
        if (tag.equals("Title")) {
            return;
        }
        // 乘机人删除
        if (tag.equals("Person_Delete")) {
            // The delete request uses the person's inforID and reports to sendCallback like a save
            // does.
            SenderResultModel resultModel = PersonSender.getInstance().sendDeletePerson(person.inforID);
            CtripBussinessExchangeModel bussinessModel = new BussinessSendModelBuilder(resultModel)
                    .setJumpFirst(false).setProcessText("删除中…").setShowCover(true).setCancelable(true).create();
            bussinessModel.setServerInterface(sendCallback);
            ExchangeSender.send(bussinessModel, this, (CtripBaseActivityV2) getActivity());
        } else if (tag.equals("NETFAIL_CALL")) {
            PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, getActivity());
        } else if (tag.equals("DELETE_FAIL")) {
            // "DELETE_FAIL" asks for confirmation again, while "ADD_FAIL" and "EDIT_FAIL" resend
            // the save.
            confirmDelete();
        } else if (tag.equals("ADD_FAIL")) {
            savePerson();
        } else if (tag.equals("EDIT_FAIL")) {
            savePerson();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // 判断是否需要名字高亮
        checkNameHighlight();
    }


    /**
     * 判断是否需要名字高亮
     */
    private void checkNameHighlight() {
        // Without a document the mode is unknown, so nothing is focused.
        if (idCard == null) {
            return; // 无证件信息，直接return
        }
        HighLightType type = HighLightType.NULL;
        // Type 1 and Chinese mode check the Chinese field; English mode checks the surname before
        // the given name. When nothing is empty the type stays NULL, so only the keyboard is
        // hidden.
        if (idCard.iDCardType == 1) {
            // 中文名字为空时高亮
            if (StringUtil.isEmpty(nameCnBar.getEditorText())) {
                type = HighLightType.CN_NAME;
            }
        } else if (nameInputType == NameInputType.CHN) {
            if (StringUtil.isEmpty(nameCnBar.getEditorText())) {
                type = HighLightType.CN_NAME;
            }
        } else if (nameInputType == NameInputType.ENG) {
            // 英文姓名不能为空
            if (StringUtil.isEmpty(nameLastBar.getEditorText())) {
                type = HighLightType.E_NAME_L;
            } else if (StringUtil.isEmpty(nameFirstBar.getEditorText())) {
                type = HighLightType.E_NAME_F;
            }
        }

        highlightName(type);
    }


    @Override
    public void onSingleBtnClick(String tag) {
        // Dialogs without a tag are ignored.
        if (StringUtil.isEmpty(tag))
            return;
        if (tag.equals("PERSON_NAME_ERROR")) {
            // Uses the highlight type saved by submit when the name validation failed.
            highlightName(highlightType);
        }
        if (tag.equals("PERSON_CN_ERROR")) {
            // Each name error strips invalid characters from its field, focuses it with the cursor
            // at the end and opens the keyboard.
            String nameCN = nameCnBar.getEditorText();
            String nameCNText = removeInvalidChars(nameCN);
            nameCnBar.getEditText().setEditorText(nameCNText);
            nameCnBar.getEditText().requestFocus();
            nameCnBar.getEditText().setSelection(nameCNText.length());
            KeyboardHelper.showKeyboard(nameCnBar.getmEditText());
        }
        if (tag.equals("PERSON_FIRST_ERROR")) {
            String nameEnFirst = nameFirstBar.getEditorText();
            String nameFirstText = removeInvalidChars(nameEnFirst);
            nameFirstBar.getEditText().setEditorText(nameFirstText);
            nameFirstBar.getEditText().requestFocus();
            nameFirstBar.getEditText().setSelection(nameFirstText.length());
            KeyboardHelper.showKeyboard(nameFirstBar.getmEditText());
        }
        if (tag.equals("PERSON_LAST_ERROR")) {
            String nameEnLast = nameLastBar.getEditorText();
            String nameLastText = removeInvalidChars(nameEnLast);
            nameLastBar.getEditText().setEditorText(nameLastText);
            nameLastBar.getEditText().requestFocus();
            nameLastBar.getEditText().setSelection(nameLastText.length());
            KeyboardHelper.showKeyboard(nameLastBar.getmEditText());
        }
    }


}
