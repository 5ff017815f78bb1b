/*
 * Edits or adds a traveller record on the user-info screen as a fragment. It works on a copy of
 * the passed person and card list, shows one identity document with name, nationality, gender and
 * birthday fields, and sends add, edit or delete requests through PersonSender. onCreate reads the
 * arguments, onCreateView binds and fills the views, and onActivityCreated then settles the
 * current card, nation and field visibility, so later methods assume idCardModel and nationModel
 * are set. Pickers, the card list, the contact picker and dialogs all write into the shared fields
 * person, idCardModel, nationModel, birthday and gender, and submitPerson copies them back into
 * person before validation. Dialogs report back by tag through the DialogButtonListener callbacks,
 * and a successful request pops this fragment off the back stack.
 */
package ctrip.base.logical.component.commonview.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ActionResultListener;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.KeyboardHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.view.flight.common.util.PersonNameValidator;
import ctrip.android.view.flight.common.view.PersonEditViewForFlightV2;
import ctrip.android.youth.R;
import ctrip.base.util.contact.ContactDataResolver;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripCommonInfoBar;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.DatePickerDialog;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.component.commonview.nation.NationalityView;
import ctrip.base.logical.component.commonview.nation.OnNationSelectListener;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.business.database.AppConfigDb;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;
import ctrip.foundation.util.DateUtil;
import ctrip.business.privateClass.ListCopier;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.IDCardChildModel;
import ctrip.business.viewmodel.PersonModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.PersonSender;
import ctrip.sender.widget.PersonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as its own dialog-button listener and card-selection listener, so dialogs opened with this
 * as listener report back by tag and the card list hands its choice to onIDCardSelected.
 */
public class PersonEditViewForUserInfoV2 extends CtripServiceFragment
		implements DialogButtonListener, DialogButtonListener2,
		DialogButtonListener3, PersonIDCardListView.OnIDCardSelectedListener {

	// 控件
	private CtripTitleView titleView;
	/**
	 * Copied from the cantIdCardList argument in onCreate and passed on to the card list dialog.
	 */
	public ArrayList<IDCardChildModel> idCardList;
	// 我的信息
	PersonModel person;
	/**
	 * True when adding a new traveller, read from the isAdd argument. It picks the add or edit
	 * request, the title, the default card, and whether delete, the English names and the contacts
	 * button show.
	 */
	boolean isAdd;
	private Context context;
	// 需要高亮的字段
	private PersonVeryResult.HighLightType highlightType = PersonVeryResult.HighLightType.NULL;

	/**
	 * Holds both English name rows. It is hidden when adding, and again whenever the current card
	 * type is 1.
	 */
	private LinearLayout enNameLayout;

	private CtripCommonInfoBar idCardTypeBar;// 证件类型
	CtripEditableInfoBar cnNameBar;// 中文名字
	CtripEditableInfoBar firstNameBar;// 英文名字
	CtripEditableInfoBar lastNameBar;// 英文姓名
	private CtripTextView deleteButton;
	Button contactsButton;
	private TextView introView;
	/* 国家 */
	CtripCommonInfoBar nationalityBar;
	View cnNameDivider;
	private View nationLine, genderLine, birthdayLine, cardNumberLine;
	private LinearLayout genderLayout;
	private RadioGroup genderGroup;
	RadioButton maleButton, femaleButton;
	private View rootView;

	/* 证件信息 */
	CtripEditableInfoBar idCardNumberBar;
	/**
	 * The chosen nation. It comes from the person's nationality, from the picker, or is set to CN
	 * for a type-1 card, and it is read by needsChineseName and collectFormData.
	 */
	OtherNationDataSynchronizeModel nationModel;
	CtripCommonInfoBar birthdayBar;
	// 生日和性别
	String birthday;
	/**
	 * gender is 1 for male, 0 for female and 2 for none, matching the radio listener in
	 * onCreateView; birthday holds a yyyyMMdd string or is empty.
	 */
	int gender;
	/**
	 * The card being edited. When adding, it starts as the type-1 card built in onCreateView; when
	 * editing, it is the person's own card. A card picked from the list replaces it.
	 */
	IDCardChildModel idCardModel;

	// 点击左侧按钮
	private CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener() {

		@Override
		public void onLogoClick(View view) {
			// Leaves without saving by popping back to, and including, this fragment's own
			// back-stack entry.
			getActivity().getSupportFragmentManager()
					.popBackStackImmediate(
							PersonEditViewForUserInfoV2.this.getTag(),
							FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}

		@Override
		public void onButtonClick(View view) {
			// The title's right button is the save action.
			submitPerson();
		}
	};

	private OnClickListener deleteClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// 确定要删除吗
			confirmDelete();
		}
	};
	private OnClickListener birthdayClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The picker opens on the stored birthday, or on today when none is set.
			Calendar shown = StringUtil.isEmpty(birthday) ? DateUtil.getCurrentCalendar() : DateUtil.getCalendarByDateStr(birthday);
			DatePickerDialog picker = new DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// DatePicker months start at 0, so picking 7 March 1990 (monthOfYear 2) stores
					// 19900307. This yyyyMMdd form is what collectFormData copies into person.
					birthday = String.format(Locale.US, "%04d%02d%02d", year, monthOfYear + 1, dayOfMonth);
					birthdayBar.setValueText(DateUtil.formatDate(birthday, 8));
				}
			}, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
			picker.setDateRange("", DateUtil.getCurrentDate());
			picker.show();
		}
	};
	private OnClickListener nationalityClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// 国家
			NationalityView nationView = new NationalityView(nationModel == null ? "" : nationModel.nationName, 0);
			// The picked nation replaces nationModel, which later drives needsChineseName and the
			// nationality saved by collectFormData.
			nationView.setOnNationSelectListener(new OnNationSelectListener() {
				@Override
				public void onNationSelected(OtherNationDataSynchronizeModel nation) {
					nationModel = nation;
					nationalityBar.setValueText(nation.nationName);
				}
			});
			FragmentHelper.addFragment(getFragmentManager(), nationView, "nation");

			// Takes focus away from any edit field while the picker is shown.
			rootView.requestFocus();
		}
	};
	private OnClickListener idCardTypeClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// 证件类型
			PersonIDCardListView idCardListView = openIdCardList();
			// Makes this fragment the target so the list can hand the chosen card back through
			// onIDCardSelected.
			idCardListView.setTargetFragment(PersonEditViewForUserInfoV2.this, 0);
			idCardListView.show(getFragmentManager(), "id");

			rootView.requestFocus();
		}
	};
	/**
	 * Every text change moves focus to the root view. The checks for a valid 15- or 18-character
	 * number and for 14 characters on other types end in the same request.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			rootView.requestFocus();
			if (StringUtil.isEmpty((s + "").trim())) {
				return;
			}
			if (((s + "").trim().length() == 18 || (s + "").trim().length() == 15)
					&& PersonUtil.isValidIDCard(s + "") == 1) {
				rootView.requestFocus();
			}
			if (!(idCardModel != null && idCardModel.iDCardType == 1)
					&& !StringUtil.isEmpty((s + "")) && (s + "").length() == 14) {
				rootView.requestFocus();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};
	private OnClickListener introClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showNameIntroduction();
		}
	};

	private ActionResultListener exchangeCallback = new ActionResultListener() {

		// Any successful add, edit or delete closes the form by popping back to this fragment's
		// entry inclusive. Nothing is popped when the fragment is no longer attached to an
		// activity.
		public void onSuccessCallBack(SenderResultModel result) {
			if (getActivity() != null) {
				getActivity()
							.getSupportFragmentManager()
							.popBackStackImmediate(
									PersonEditViewForUserInfoV2.this.getTag(),
									FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		}

		public void onFailCallBack(SenderResultModel result) {
			// The delete request is told apart by its sendDeletePerson token. Other failures show
			// the add or edit message depending on isAdd.
			if ("sendDeletePerson".equals(result.getToken())) {
				showPersonError(getString(R.string.delete_fail));
			} else {
				showPersonError(getString(isAdd ? R.string.add_fail : R.string.edit_fail));
			}
		}
	};
	// 业务类型
	int businessType = 149;

	public PersonEditViewForUserInfoV2() {

	}

	/**
	 * The bundle is read in onCreate under the keys isAdd, PersonModel and cantIdCardList.
	 */
	public static PersonEditViewForUserInfoV2 newInstance(Bundle info) {
		PersonEditViewForUserInfoV2 instance = new PersonEditViewForUserInfoV2();
		instance.setArguments(info);
		return instance;
	}

	/**
	 * 通过资源ID显示对话框
	 * 
	 * @param stringId
	 * @param dialogTag
	 */
	private void showDialogByResId(int stringId, String dialogTag) {
		showExchangeDialog(CtripBaseApplication.getInstance().getResources()
				.getString(stringId), dialogTag);
	}

	// ////////////////////////////////////////////////////////////////////
	// 页面操作
	// ////////////////////////////////////////////////////////////////////

	/**
	 * 填充数据
	 * 
	 * @param contactUri
	 */
	private void fillContactInfo(Uri contactUri) {

		// Reads the picked contact's display name, last name, first name and birthday. Each empty
		// value clears its field rather than leaving older text in place.
		long contactId = ContactDataResolver.getContactId(context, contactUri);

		// 中文名字
		String cn_fullName = ContactDataResolver.getContactName(context, contactId);
		if (TextUtils.isEmpty(cn_fullName)) {
			cnNameBar.setEditorText("");
		} else {
			cnNameBar.setEditorText(cn_fullName);
		}
		// 英文姓名last
		String last_name = ContactDataResolver.getLastName(context, contactId);
		if (TextUtils.isEmpty(last_name)) {
			lastNameBar.setEditorText("");
		} else {
			lastNameBar.setEditorText(last_name);
		}

		// 英文名first
		String first_name = ContactDataResolver.getFirstName(context, contactId);
		if (TextUtils.isEmpty(first_name)) {
			firstNameBar.setEditorText("");
		} else {
			firstNameBar.setEditorText(first_name);
		}

		// 生日
		String birthdayString = ContactDataResolver.getBirthday(context, contactId);
		// formatBirthday returns null unless the contact date has the yyyy-MM-dd shape, so any
		// other format clears the birthday bar.
		birthday = formatBirthday(birthdayString);
		if (TextUtils.isEmpty(birthday)) {
			birthdayBar.setValueText("");
		} else {
			birthdayBar.setValueText(DateUtil.formatDate(
					birthday, 8));
		}

	}

	/**
	 * Binds the three name bars and turns off input suggestions on the two English name inputs.
	 */
	private void initViews(View rootView) {
		// 正常填写
		cnNameBar = (CtripEditableInfoBar) rootView
				.findViewById(R.id.edit_name_cn_v2);
		// 英文名字
		lastNameBar = (CtripEditableInfoBar) rootView
				.findViewById(R.id.edit_name_en_last);
		firstNameBar = (CtripEditableInfoBar) rootView
				.findViewById(R.id.edit_name_en_first);

		// 去掉联想功能
		lastNameBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		firstNameBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

		// 监听中、英文名字
		lastNameBar.setEditorWatchListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		firstNameBar.setEditorWatchListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * Runs after a name-validation dialog is closed. It moves focus to the field the validator
	 * flagged and puts the cursor at the end of its text, or hides the keyboard for null or for
	 * any type not matched below.
	 */
	private void highlightField(PersonVeryResult.HighLightType highlightType) {
		// 根据错误提示相应转入请求焦点
		if (highlightType == null) {
			hideKeyboardAndFocus();
		} else if (highlightType.equals(PersonVeryResult.HighLightType.CARD_NO)) {
			if (idCardNumberBar != null) {
				// Type-1 numbers get no edit focus. Instead, the keyboard is hidden in a runnable
				// posted to the field, which runs after the current pass.
				if (idCardModel != null && idCardModel.iDCardType == 1) {
					idCardNumberBar.post(new Runnable() {

						@Override
						public void run() {
							hideCardKeyboard();
						}
					});
				} else {
					idCardNumberBar.requestEditFocus();
				}
				idCardNumberBar
						.getmEditText()
						.setSelection(
								PersonEditViewForUserInfoV2.this.idCardNumberBar
										.getEditorText().length());
			}
		} else if (highlightType.equals(PersonVeryResult.HighLightType.CN_NAME)) {
			if (cnNameBar != null) {
				cnNameBar.requestEditFocus();
				cnNameBar
						.getmEditText()
						.setSelection(
								PersonEditViewForUserInfoV2.this.cnNameBar
										.getEditorText().length());
			}
		} else if (highlightType.equals(PersonVeryResult.HighLightType.E_NAME_L)) {
			if (lastNameBar != null) {
				lastNameBar.requestEditFocus();
				lastNameBar
						.getmEditText()
						.setSelection(
								PersonEditViewForUserInfoV2.this.lastNameBar
										.getEditorText().length());
			}
		} else if (highlightType.equals(PersonVeryResult.HighLightType.E_NAME_F)) {
			if (firstNameBar != null) {
				firstNameBar.requestEditFocus();
				firstNameBar
						.getmEditText()
						.setSelection(
								PersonEditViewForUserInfoV2.this.firstNameBar
										.getEditorText().length());
			}
		} else if (highlightType.equals(PersonVeryResult.HighLightType.CARD_NO)) {
			if (idCardNumberBar != null) {
				idCardNumberBar.requestEditFocus();
				idCardNumberBar
						.getmEditText()
						.setSelection(
								PersonEditViewForUserInfoV2.this.idCardNumberBar
										.getEditorText().length());
			}
		} else {
			hideKeyboardAndFocus();
		}
	}

	/**
	 * Derives birthday and gender only from a number PersonUtil accepts; an invalid number changes
	 * nothing. Example: an 18-character number whose characters 7–14 are 19900307 and whose 17th
	 * character is 3 (odd) gives birthday 19900307 and gender 1.
	 */
	private void fillFromIdCard(IDCardChildModel cantIdCardChildModel) {
		String iDCardNo = cantIdCardChildModel.iDCardNo;
		if (PersonUtil.isValidIDCard(iDCardNo) == 1) {
			if (iDCardNo.length() == 18) {

				birthday = iDCardNo.substring(6, 14);
				if ((Integer.valueOf(iDCardNo.substring(16, 17)).intValue()) % 2 != 0) {
					gender = 1;
				} else {
					gender = 0;
				}
			} else if (iDCardNo.length() == 15) {
				// A 15-character number carries a two-digit year, so 19 is prefixed: characters
				// 7–12 of 850214 give 19850214. Birthday and gender are set only when that date is
				// valid, and gender comes from the parity of the last character.
				String tempBirthday = "19" + iDCardNo.substring(6, 12);
				if (StringUtil.isValidDate(tempBirthday)) {
					birthday = tempBirthday;
					if (Integer.valueOf(iDCardNo.substring(14)).intValue() % 2 != 0) {
						gender = 1;
					} else {
						gender = 0;
					}
				}
			}
			updateGenderRadio();
			// Any accepted number also sets the nation to CN and rewrites the gender, nationality
			// and birthday display, even when the 15-character date was rejected.
			nationModel = AppConfigDb.getNationByCode("CN");
			nationalityBar.setValueText(nationModel.nationName);
			birthdayBar.setValueText(DateUtil.formatDate(
					birthday, 7));
		}

	}

	// /////////////////////////////////////////////////////////////////////
	// 弹出框
	// /////////////////////////////////////////////////////////////////////

	private void showExchangeDialog(String content, String dialogTag) {
		// A single-button dialog that cannot be closed with back. Its button comes back to
		// onSingleBtnClick with dialogTag.
		CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.SINGLE, dialogTag).setBackable(false)
				.setSpaceable(true).setDialogContext(content).creat();

		// 弹窗
		DialogHelper2.showDialogFragment(getFragmentManager(), dialogModel, this,
				(CtripBaseActivityV2) getActivity());
	}

	/**
	 * 提示信息
	 * 
	 * @param errorMsg
	 */
	private void showPersonError(String errorMsg) {
		// onSingleBtnClick takes no action for PERSON_ERROR, so this dialog only informs.
		showExchangeDialog(errorMsg, "PERSON_ERROR");
	}

	/**
	 * Turns 1990-03-07 into 19900307. Input that is empty, has no dash, or is not exactly 10
	 * characters gives null.
	 */
	private String formatBirthday(String oldString) {
		String newBirthday = null;
		if (!TextUtils.isEmpty(oldString) && oldString.contains("-")
				&& oldString.length() == 10) {
			newBirthday = oldString.replace("-", "");
		}

		return newBirthday;
	}

	/**
	 * Save flow: build the card number, copy the form into person, check a clone, then send.
	 * Without a current card, nothing happens.
	 */
	final void submitPerson() {

		if (idCardModel == null) {
			return;
		}

		// 证件号
		String idcardNo = "";
		// For type 1, the number normalized by PersonUtil is kept only when it validates.
		// Otherwise, as for other types, the typed text is used with spaces removed.
		if (idCardModel.iDCardType == 1) {
			String cardNoEditor = PersonUtil.resetIDCardNo(idCardNumberBar
					.getEditorText().trim());
			int resultIDCard = PersonUtil.isValidIDCard(cardNoEditor);
			if (resultIDCard != 1) {

				idcardNo = idCardNumberBar.getEditorText().trim()
						.replace(" ", "");
			} else {
				idcardNo = cardNoEditor;
			}
		} else {
			idcardNo = idCardNumberBar.getEditorText().trim()
					.replace(" ", "");
		}

		idCardModel.iDCardNo = idcardNo;
		person.idCardChildModel = idCardModel;
		/** 点击保存按钮时，只要身份证号存在就默认生日和性别同时改变 */
		// 如果是国内身份证，那么身份证号码里有纪录有出生和性别的信息
		if (person.idCardChildModel != null
				&& person.idCardChildModel.iDCardNo != null
				&& person.idCardChildModel.iDCardType == 1) {
			// Runs before collectFormData, so the birthday and gender taken from the card are the
			// values copied into person.
			fillFromIdCard(person.idCardChildModel);
		}
		collectFormData();

		// Shows the cleaned number back in the field.
		idCardNumberBar.setEditorText(idcardNo);
		PersonModel newModel = person.clone();
		// 先修改最新证件列表
		if (newModel.iDCardOperateItemList.size() >= 1) {
			boolean isContained = false;
			for (int i = 0; i < newModel.iDCardOperateItemList.size(); i++) {
				if (newModel.iDCardOperateItemList.get(i).iDCardType == idCardModel.iDCardType) {
					idCardModel.operateType = 4;
					newModel.iDCardOperateItemList.set(i, idCardModel);
					isContained = true;
					break;
				}
			}

			if (!isContained) {
				idCardModel.operateType = 1;
				newModel.iDCardOperateItemList.add(idCardModel);
			}
			
		} else {
			idCardModel.operateType = 1;
			newModel.iDCardOperateItemList.add(idCardModel);
		}

		// 判断是否符合规范
		if (newModel.idCardChildModel != null
				&& newModel.idCardChildModel.iDCardType == 1
				&& newModel.idCardChildModel.iDCardNo != null
				&& newModel.idCardChildModel.iDCardNo.length() == 15) {
			// A 15-character type-1 number stops the save with a message asking for the 18-digit
			// number, and no request is sent.
			String value = "根据国家法律规定，第一代居民身份证自2013年1月1日起停止使用。请填写您的18位身份证号";
			showPersonError(value);
		} else {
			// Chinese-name rules apply when needsChineseName holds; English-name rules apply
			// otherwise.
			PersonVeryResult veryResult = PersonNameValidator.validatePersonName(newModel, needsChineseName()
					? PersonEditViewForFlightV2.NameInputType.CHN : PersonEditViewForFlightV2.NameInputType.ENG);
			if (veryResult != null) {
				if (veryResult.isValid()) {
					// 验证通过
					boolean isContained = false;
					// The same merge is repeated on person, which is the object sendPersonRequest
					// sends.
					if (person.iDCardOperateItemList.size() >= 1) {
						for (int i = 0; i < person.iDCardOperateItemList.size(); i++) {
							if (person.iDCardOperateItemList.get(i).iDCardType == idCardModel.iDCardType) {
								idCardModel.operateType = 4;
								person.iDCardOperateItemList.set(i, idCardModel);
								isContained = true;
								break;
							}
						}

						if (!isContained) {
							idCardModel.operateType = 1;
							person.iDCardOperateItemList.add(idCardModel);
						}
					} else {
						idCardModel.operateType = 1;
						person.iDCardOperateItemList.add(idCardModel);
					}

					// 根据校验结果设置最终使用的名字
					if (veryResult.getFinalNameType() != null) {
						if (veryResult.getFinalNameType().equals(
								PersonVeryResult.FinalNameType.CN)) {
							person.nameFinal = person.nameCN;
						} else {
							person.nameFinal = person.nameEN;
						}
					}

					// 提交数据到后台服务器
					sendPersonRequest();
				} else {
					// The flagged field is kept until the user closes the PERSON_NAME_ERROR
					// dialog, and onSingleBtnClick then calls highlightField. A result without a
					// message id shows nothing.
					if (veryResult.getErrorResId() > 0) {
						highlightType = veryResult.getHighLightType();
						showDialogByResId(veryResult.getErrorResId(), "PERSON_NAME_ERROR");
					}

				}

			}
		}

	}

	/**
	 * Sends only when the target fragment is a CtripBaseFragmentV2 with a person callback
	 * registered for this fragment's tag; otherwise it returns without any message.
	 */
	private void sendPersonRequest() {
		CtripBaseFragmentV2 targetFragment = null;
		if (getTargetFragment() != null
				&& getTargetFragment() instanceof CtripBaseFragmentV2) {
			targetFragment = (CtripBaseFragmentV2) getTargetFragment();
		}
		if (targetFragment == null
				|| targetFragment.getPersonCallBackByTag(getTag()) == null) {
			return;
		}
		SenderResultModel result = null;
		if (isAdd) {
			result = PersonSender.getInstance().sendAddPerson(person);
		} else {
			// Edits send a clone of person, while adds send person itself.
			result = PersonSender.getInstance().sendEditPerson(person.clone());
		}
		hideKeyboardAndFocus();

		// 构建交互模型
		CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
				result).setCancelable(false).setProcessText("保存中…")
				.setShowLoading(true).setShowCover(true).create();
		// The request runs under a loading cover that cannot be cancelled, and its outcome arrives
		// in exchangeCallback.
		exchangeModel.setResultListener(exchangeCallback);
		ExchangeSender.send(exchangeModel, this,
				(CtripBaseActivityV2) getActivity());
	}

	private void updateGenderRadio() {
		// 男
		if (1 == gender) {
			maleButton.setChecked(true);
		} else if (gender == 0) {
			// 女
			femaleButton.setChecked(true);
		} else {
			genderGroup.clearCheck();
		}
	}

	/**
	 * A non-empty person.nationality overrides nationModel. If no nation results, an empty model
	 * is created, so nationModel is never null after this method.
	 */
	private void updateNationality() {
		if (!StringUtil.isEmpty(person.nationality)) {
			nationModel = AppConfigDb.getNationByCode(person.nationality);
		}
		if (nationModel == null) {
			nationModel = new OtherNationDataSynchronizeModel();
		}
		nationalityBar.setValueText(nationModel.nationName);
		nationalityBar.setOnClickListener(nationalityClickListener);
	}

	/**
	 * Add mode links the default card to person and shows its type name from AppConfigDb. Edit
	 * mode takes the person's card, derives gender and birthday from a type-1 number, and falls
	 * back to CN when no nationality is stored.
	 */
	private void initIdCardData() {
		if (isAdd) {
			person.idCardChildModel = idCardModel;
			idCardTypeBar.setOnClickListener(idCardTypeClickListener);
			IDCardChildModel childModel = AppConfigDb
					.getIdCardByType("" + idCardModel.iDCardType);
			if (childModel != null) {
				idCardTypeBar.setValueText(childModel.toString());
			}

		} else {
			idCardModel = person.idCardChildModel;
			if (idCardModel.iDCardType == 1) {
				gender = PersonUtil.getGenderFromIDCard(idCardModel.iDCardNo);
				birthday = PersonUtil
						.getBirthdayFromIDCard(idCardModel.iDCardNo);
				if (StringUtil.isEmpty(person.nationality)) {
					nationModel = AppConfigDb.getNationByCode("CN");
				}
			}
			updateIdCardDisplay();
		}
	}

	/**
	 * Uses the same target-fragment check as sendPersonRequest. The confirm dialog's positive
	 * button arrives as Person_Delete in onPositiveBtnClick.
	 */
	final void confirmDelete() {
		CtripBaseFragmentV2 targetFragment = null;
		if (getTargetFragment() != null
				&& getTargetFragment() instanceof CtripBaseFragmentV2) {
			targetFragment = (CtripBaseFragmentV2) getTargetFragment();
		}
		if (targetFragment == null
				|| targetFragment.getPersonCallBackByTag(getTag()) == null) {
			return;
		}

		CtripDialogExchangeModel dialogModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.EXCUTE, "Person_Delete").setBackable(false)
				.setSpaceable(true).setDialogContext("确定要删除该常用旅客吗？").creat();
		showDialogFragment(dialogModel);
	}

	final void updateIdCardDisplay() {
		// operateType 2 shows an empty number field instead of the stored number.
		if (idCardModel.operateType == 2) {
			idCardNumberBar.setEditorText("");
		} else {
			idCardNumberBar.setEditorText(idCardModel.iDCardNo);
		}

		idCardTypeBar.setValueText(idCardModel.idCardName);
	}

	/**
	 * Passes the card list, person, businessType and isAdd to the list dialog. The caller sets the
	 * target and shows it.
	 */
	final PersonIDCardListView openIdCardList() {
		PersonIDCardListView idCardListView = null;
		Bundle bundle = new Bundle();
		bundle.putSerializable("cantIdCardList", idCardList);
		bundle.putSerializable("PersonModel", person);
		bundle.putInt("businessType", businessType);
		bundle.putBoolean("isAdd", isAdd);
		idCardListView = PersonIDCardListView.newInstance(bundle);
		return idCardListView;
	}

	/**
	 * Hides the number field's keyboard, then hides the keyboard once more through the first bar
	 * in the chain that exists.
	 */
	final void hideKeyboardAndFocus() {
		hideCardKeyboard();
		if (cnNameBar != null) {
			KeyboardHelper.hideKeyboard(cnNameBar.getmEditText());
		} else if (firstNameBar != null) {
			KeyboardHelper.hideKeyboard(firstNameBar.getmEditText());
		} else if (lastNameBar != null) {
			KeyboardHelper.hideKeyboard(lastNameBar.getmEditText());
		} else if (this.idCardNumberBar != null) {
			KeyboardHelper.hideKeyboard(this.idCardNumberBar.getmEditText());
		}
	}
	
	private void hideCardKeyboard() {
		if (this.idCardNumberBar != null)
			KeyboardHelper.hideKeyboard(this.idCardNumberBar.getmEditText());
	}

	/**
	 * 是否显示删除按钮
	 */
	private void updateDeleteVisibility() {
    	// Adding hides the delete button and the English names. updateFieldVisibility runs after
    	// this in onActivityCreated and may hide the English names again.
    	if ( isAdd ) {
        	deleteButton.setVisibility( View.GONE );
        	enNameLayout.setVisibility(View.GONE);
    	} else {
        	enNameLayout.setVisibility(View.VISIBLE);
        	deleteButton.setVisibility( View.VISIBLE );
		}
	}
	
	/**
	 * 身份证时，英文姓名、国籍、性别、生日隐藏
	 * 类型：1，身份证
	 */
	final void updateFieldVisibility() {
		// Type 1 hides the English names, nationality, gender, birthday and the lines between
		// them. Other types show them again.
		if (idCardModel.iDCardType == 1) {
			enNameLayout.setVisibility(View.GONE);
			nationalityBar.setVisibility(View.GONE);
			nationLine.setVisibility(View.GONE);
			genderLayout.setVisibility(View.GONE);
			genderLine.setVisibility(View.GONE);
			birthdayBar.setVisibility(View.GONE);
			birthdayLine.setVisibility(View.GONE);
			cardNumberLine.setVisibility(View.GONE);
		} else {
			enNameLayout.setVisibility(View.VISIBLE);
			nationalityBar.setVisibility(View.VISIBLE);
			nationLine.setVisibility(View.VISIBLE);
			genderLayout.setVisibility(View.VISIBLE);
			genderLine.setVisibility(View.VISIBLE);
			birthdayBar.setVisibility(View.VISIBLE);
			cardNumberLine.setVisibility(View.VISIBLE);
		}
		
		// 填充中文姓名、英文姓名
		fillNameFields();
		// 更新性别
		updateGenderRadio();
		// 更新国籍
		updateNationality();
		
		// 是否显示中文姓名
		if ( needsChineseName() ) {
			// The contacts button appears only while adding, and only when a Chinese name is
			// needed.
			cnNameBar.setVisibility(View.VISIBLE);
			cnNameDivider.setVisibility(View.VISIBLE);
			contactsButton.setVisibility(isAdd ? View.VISIBLE : View.GONE);
		} else {
			cnNameBar.setVisibility(View.GONE);
			cnNameDivider.setVisibility(View.GONE);
			contactsButton.setVisibility(View.GONE);
		}
	}

	/**
	 * True for type-1 cards, for a missing nation or an empty nation code, and for the codes CN,
	 * HK, MO and TW in any case. For example, another card type with nation US gives false, so
	 * English-name rules apply.
	 */
	final boolean needsChineseName() {
		return idCardModel.iDCardType == 1
				|| nationModel == null || StringUtil.isEmpty(nationModel.nationSCode)
				|| nationModel.nationSCode.equalsIgnoreCase("CN")
				|| nationModel.nationSCode.equalsIgnoreCase("HK")
				|| nationModel.nationSCode.equalsIgnoreCase("MO")
				|| nationModel.nationSCode.equalsIgnoreCase("TW");
	}

	/**
	 * 切换证件类型后，中文姓名、英文姓名的显示。
	 */
	private void fillNameFields() {
		// Fills a name only when its field is empty, so text typed before a card-type switch
		// survives.
		if ( idCardModel.iDCardType == 1 ) {
			// 填充数据
			if (StringUtil.isEmpty(cnNameBar.getEditorText())) {
				cnNameBar.setEditorText(person.nameCN);
			}
		} else {
			// init数据
			if (StringUtil.isEmpty(lastNameBar.getEditorText())) {
				lastNameBar.setEditorText(person.lastName);
			}
			if (StringUtil.isEmpty(firstNameBar.getEditorText())) {
				firstNameBar.setEditorText(person.firstName);
			}
		}
		
		// Focus goes to the Chinese name for type 1, with the cursor at its end. For other types
		// it goes to the first empty English name: last name, then first name.
		if (idCardModel.iDCardType == 1) {
			cnNameBar.requestEditFocus();
			cnNameBar.getmEditText().setSelection(cnNameBar.getEditorText().length());
		} else if (StringUtil.isEmpty(lastNameBar.getEditorText())) {
			lastNameBar.requestEditFocus();
		} else if (StringUtil.isEmpty(firstNameBar.getEditorText())) {
			firstNameBar.requestEditFocus();
		}
	}

	/**
	 * 提交前采集表单信息
	 */
	private void collectFormData() {

		
		// Relies on nationModel being non-null, which updateNationality guarantees, and saves only
		// the name kinds the current card and nation use.
		String firstName = firstNameBar.getEditorText().toString().trim();
		String lastName = lastNameBar.getEditorText().toString().trim();

		// 需要中文姓名时保存中文名
		if ( needsChineseName() ) {
			String cnName = cnNameBar.getEditorText().toString()
					.trim();
			// When PersonUtil.isFirstChCnStr returns 1, spaces are removed from the Chinese name.
			if (PersonUtil.isFirstChCnStr(cnName) == 1) {
				cnName = cnName.replace(" ", "");
			}
			person.nameCN = cnName;
		} 
		
		// 非身份证时保存英文姓名
		if (idCardModel.iDCardType != 1) {
			person.firstName = firstName;
			person.lastName = lastName;
			if (StringUtil.isEmpty(firstName)
					&& StringUtil.isEmpty(lastName)) {
				person.nameEN = "";
			} else {
				// nameEN is stored as last/first: Smith and John give Smith/John. When both are
				// empty it is empty, and when only one is empty the slash stays, as in Smith/.
				person.nameEN = lastName + "/" + firstName;
			}
		}
		

		person.nationality = nationModel.nationSCode;

		// 性别
		person.gender = gender;
		person.idCardChildModel = idCardModel;
		// 生日
		person.birthday = birthday;
	}


	/**
	 * 从通讯录读取联系人
	 */
	private void pickContact() {
		// Runs only inside a CtripBaseActivityV2. Request code 1 is the code onActivityResult
		// checks for.
		if (getActivity() != null
				&& getActivity() instanceof CtripBaseActivityV2) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("vnd.android.cursor.item/contact");
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * 显示通讯录权限
	 */
	final void showContactsAuthDialog() {
		// Asks before reading contacts. The permit button comes back as dialog_contacts_auth and
		// opens the contact picker.
		Resources res = this.getResources();
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder modelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.EXCUTE, "dialog_contacts_auth");
		modelBuilder.setBackable(true).setSpaceable(true);
		modelBuilder.setDialogTitle(getString(R.string.title_alert))
				.setDialogContext(res.getString(R.string.dialog_contacts_auth_content));
		modelBuilder.setPostiveText(res.getString(R.string.dialog_contacts_auth_permit));
		modelBuilder.setNegativeText(res.getString(R.string.dialog_contacts_auth_refuse));
		CtripDialogExchangeModel model = modelBuilder.creat();
		DialogHelper2.showDialogFragment(getActivity().getSupportFragmentManager(), model, this,
				null);
	}

	// ////////////////////////////////////////////////////////////////////
	// life cycle
	// ////////////////////////////////////////////////////////////////////

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Order matters: initIdCardData sets idCardModel and nationModel, which
		// updateFieldVisibility and its helpers read. Any exception is only printed, which leaves
		// the form partly set up.
		super.onActivityCreated(savedInstanceState);
		try {
			initIdCardData();
			updateDeleteVisibility();
			updateFieldVisibility();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request 1 that carries a contact Uri fills the form.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 1) {
			if (data != null && data.getData() != null) {
				Uri contactUri = data.getData();
				fillContactInfo(contactUri);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Works on a clone of the passed person (a new one if none was passed) and a ListCopier
		// copy of the card list. Without arguments, both are left unset.
		if (getArguments() != null) {
			isAdd = getArguments().getBoolean("isAdd", false);
			person = (PersonModel) getArguments().getSerializable("PersonModel");
			if (person == null) {
				person = new PersonModel();
			}
			person = person.clone();

			idCardList = (ArrayList<IDCardChildModel>) getArguments().getSerializable("cantIdCardList");
			if (idCardList == null) {
				idCardList = new ArrayList<IDCardChildModel>();
			}
			this.idCardList = ListCopier.copy(idCardList);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.base_person_edit_layout_myctrip, null);

		context = getActivity();

		// 监听中、英文名字
		initViews(rootView);
		ScrollView scrollView = (ScrollView) rootView
				.findViewById(R.id.scrollView);
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(android.view.View v, MotionEvent event) {
				return false;
			}
		});

		titleView = (CtripTitleView) rootView
				.findViewById(R.id.add_person_title);

		titleView.setOnTitleClickListener(titleClickListener);
		titleView.setClickable(true);
		titleView.setTitleButtonEnable(true);

		deleteButton = (CtripTextView) rootView
				.findViewById(R.id.button_delete_person);
		deleteButton.setVisibility(View.GONE);
		deleteButton.setOnClickListener(deleteClickListener);

		enNameLayout = (LinearLayout) rootView.findViewById(R.id.edit_name_en_layout);

		// A label width of 100dp converted to pixels, shared by the nationality, birthday, card
		// type and card number bars; at density 2.0 it is 200 px.
		int dimensionPixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, this
				.getResources().getDisplayMetrics());
		// 国籍/地区
		nationalityBar = (CtripCommonInfoBar) rootView
				.findViewById(R.id.nationality_group);
		nationalityBar.setLabelWidth(dimensionPixelSize);
		genderLayout = (LinearLayout) rootView
				.findViewById(R.id.personedit_gender_group);
		genderGroup = (RadioGroup) rootView
				.findViewById(R.id.edit_usersex_group);
		maleButton = (RadioButton) rootView.findViewById(R.id.edit_usersex_male);
		femaleButton = (RadioButton) rootView
				.findViewById(R.id.edit_usersex_female);
		// 生日
		birthdayBar = (CtripCommonInfoBar) rootView
				.findViewById(R.id.birthday_group);
		birthdayBar.setLabelWidth(dimensionPixelSize);

		genderGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						// Keeps gender in step with the radio group: male gives 1, female gives 0,
						// and a cleared group gives 2.
						switch (checkedId) {
						case R.id.edit_usersex_male:
							gender = 1;
							break;
						case R.id.edit_usersex_female:
							gender = 0;
							break;
						default:
							gender = 2;
							break;
						}
					}
				});

		cnNameDivider = rootView.findViewById(R.id.cn_name_divider);
		nationLine = rootView.findViewById(R.id.person_line_nation);
		genderLine = rootView.findViewById(R.id.person_line_gender);
		birthdayLine = rootView.findViewById(R.id.person_line_birthday);
		cardNumberLine = rootView.findViewById(R.id.line_card_number);

		// 证件类型
		idCardTypeBar = (CtripCommonInfoBar) rootView
				.findViewById(R.id.id_card_type_group);
		idCardTypeBar.setLabelWidth(dimensionPixelSize);
		// 证件号码
		idCardNumberBar = (CtripEditableInfoBar) rootView
				.findViewById(R.id.id_card_number_group);
		idCardNumberBar.setLabelWidth(dimensionPixelSize);

		// 跳转至联系人
		contactsButton = (Button) rootView
				.findViewById(R.id.goto_contacts_btn);
		contactsButton.setVisibility(View.VISIBLE);
		contactsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showContactsAuthDialog();
			}
		});

		// 英文姓名介绍
		introView = (TextView) rootView.findViewById(R.id.name_introduction);
		introView.setOnClickListener(introClickListener);

		// Any failure while filling is printed, and the view is still returned.
		try {
			// 生日
			birthday = person.birthday;
			// An empty value, or one of these four fixed values, counts as no birthday and leaves
			// the bar blank.
			if (StringUtil.isEmpty(birthday)
					|| "19000101".equalsIgnoreCase(birthday)
					|| "00010101".equalsIgnoreCase(birthday)
					|| "20990101".equalsIgnoreCase(birthday)
					|| "00000101".equalsIgnoreCase(birthday)) {
				birthday = "";
			} else {
				birthdayBar.setValueText(DateUtil.formatDate(
						birthday, 8));
			}

			// 性别
			gender = person.gender;
			// 如果是添加时，默认还是性别不明确
			if (isAdd) {
				// A new traveller starts with no gender chosen.
				gender = 2;
			}

			// 中文名字
			cnNameBar.setEditorText(person.nameCN);
			// 英文first名字
			firstNameBar.setEditorText(person.firstName);
			// 英文last名字
			lastNameBar.setEditorText(person.lastName);

			idCardTypeBar.setOnClickListener(idCardTypeClickListener);
			birthdayBar.setOnClickListener(birthdayClickListener);

			// A new traveller starts with a type-1 card marked operateType 1 and flag 2.
			// initIdCardData later links this card to person.
			if (isAdd) {
				idCardModel = new IDCardChildModel();
				idCardModel.operateType = 1;
				idCardModel.flag = 2;
				idCardModel.iDCardType = 1;
				idCardModel.idCardName = "身份证";
			}
			
			birthdayLine.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 编辑常用信息页面
		PageCode = "widget_person_added";
		if (isAdd) {
			PageCode = "widget_person_added";
			titleView.setTitleText(getResources().getString(
					R.string.title_add_passenger_or_check_in));
		} else {
			PageCode = "widget_person_edit ";
			titleView.setTitleText(getResources().getString(
					R.string.title_edit_passenger_or_check_in));
		}
		// 设置对应样式
		cnNameBar.getEditText().setEditTextStyle(R.style.text_16_333333);
		lastNameBar.getEditText().setEditTextStyle(R.style.text_15_333333);
		firstNameBar.getEditText().setEditTextStyle(R.style.text_15_333333);
		idCardNumberBar.getEditText().setEditTextStyle(R.style.text_16_333333);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Hides the keyboard while the edit fields still exist.
		this.hideKeyboardAndFocus();

		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (hidden) {
			this.hideKeyboardAndFocus();
		}

		super.onHiddenChanged(hidden);
	}

	// ////////////////////////////////////////////////////////////////////
	// interface callback
	// ////////////////////////////////////////////////////////////////////

	@Override
	public View getCustomerView(String fragmentTag) {
		return null;
	}

	@Override
	public void onNegtiveBtnClick(String tag) {
		// Negative buttons need no action here.
		if (tag.equals("DELETE_FAIL")) {
			return;
		}
	}

	@Override
	public void onPositiveBtnClick(String tag) {
		// Dispatches by dialog tag. Person_Delete sends the delete, NETFAIL_CALL dials the service
		// phone, DELETE_FAIL, ADD_FAIL and EDIT_FAIL retry, and dialog_contacts_auth opens the
		// contact picker.
		if (tag.equals("Title")) {
			// 标题对话框不做处理
		} else if (tag.equals("Person_Delete")) {
			// The delete is keyed by person.inforID. Its result also goes to exchangeCallback,
			// where the sendDeletePerson token selects the delete failure message.
			SenderResultModel result = PersonSender.getInstance()
					.sendDeletePerson(person.inforID);

			// 构建交互模型
			CtripBussinessExchangeModel exchangeModel = new CtripBussinessExchangeModel.BussinessSendModelBuilder(
					result).setCancelable(false).setProcessText("删除中…")
					.setShowLoading(true).setShowCover(true).create();
			exchangeModel.setResultListener(exchangeCallback);
			ExchangeSender.send(exchangeModel, this,
					(CtripBaseActivityV2) getActivity());
		} else if (tag.equals("NETFAIL_CALL")) {
			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, getActivity());
		} else if (tag.equals("DELETE_FAIL")) {
			confirmDelete();
		}else if (tag.equals("ADD_FAIL")) {
			sendPersonRequest();
		}else if (tag.equals("EDIT_FAIL")) {
			sendPersonRequest();
		}else if (tag.equals("dialog_contacts_auth")) {
			pickContact();
		}

	}

	@Override
	public void onSingleBtnClick(String tag) {
		if (StringUtil.isEmpty(tag)) {
			return;
		}

		// highlightType starts as NULL, which highlightField treats as no match, so it just hides
		// the keyboard.
		if (tag.equals("PERSON_NAME_ERROR") && highlightType != null) {
			highlightField(highlightType);
		}
	}

	/** The document type picked on the list becomes the person's card; the form shows its fields. */
	@Override
	public void onIDCardSelected(IDCardChildModel card) {
		// The number and type name are refreshed first. updateFieldVisibility then refills the
		// names, gender and nationality for the new card type.
		idCardModel = card;
		updateIdCardDisplay();
		updateFieldVisibility();
	}

	/**
	 * context is the activity stored in onCreateView and must be a FragmentActivity. The intro is
	 * added into this fragment's own container id.
	 */
	protected void showNameIntroduction() {
		PersonNameIntroFrgament introFragment = new PersonNameIntroFrgament(
				"A. ", "中文姓名不能包含英文字母。", "B. ", "英文姓名填写格式：",
				"1) ", "必须用英文字母填写，并确保与登机所持证件一致；", "2) ",
				"英文姓名填写方法：如旅客姓名为Loise Smith St. Paul ，则在“Last Name”栏中输入StPaul（注：Last Name中无空格和特殊符号）；在“First Name”栏中输入Loise Smith（注：有中间名按firstname middlename的格式填写）。");

		FragmentHelper.addFragment(((FragmentActivity) context).getSupportFragmentManager(),
				introFragment, getId(), introFragment.getFragmentTag());
	}

}
