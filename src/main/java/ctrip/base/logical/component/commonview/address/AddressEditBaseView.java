/*
 * Edits one delivery address inside a fragment. onCreateView inflates the form and fills it from
 * addressModel. onResume turns the stored province, city and canton names into ids and lists from
 * CantonDataQuery, then attaches the text watchers. The province, city and canton bars open
 * dropdown dialogs that getCustomerView builds by tag, each pick narrowing the next list, and
 * every edit or pick reruns updateSubmitState. Submitting copies the form into addressModel,
 * checks it with AddressValidator and sends an add or edit request; a confirmed delete sends a
 * delete request, and both report back through exchangeCallback.
 */
package ctrip.base.logical.component.commonview.address;

import ctrip.business.database.AppConfigDb;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.CtripServerActivity;
import ctrip.android.activity.callback.ActionResultListener;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.fragment.IMMResult;
import ctrip.android.fragment.dialog.DialogButtonListener2;
import ctrip.android.fragment.dialog.DialogButtonListener3;
import ctrip.android.fragment.dialog.DialogButtonListener;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.status.CantonSyncStatus;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.base.logical.component.widget.DegreeDropdown;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripDialogExchangeModel;
import ctrip.base.logical.util.ServicePhoneProvider;
import ctrip.base.util.contact.ContactDataResolver;
import ctrip.business.database.CantonDataQuery;
import ctrip.business.database.DataTypeKeys;
import ctrip.business.other.model.OtherCantonDataSynchronizeModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.foundation.util.StringUtil;
import ctrip.business.viewmodel.CityCantonModel;
import ctrip.business.viewmodel.ProvinceCityModel;
import ctrip.business.viewmodel.ProvinceModel;
import ctrip.enumclass.EFlightDeliveryType;
import ctrip.sender.SenderResultModel;
import ctrip.sender.system.LoadSender;
import ctrip.sender.widget.AddressSender;

import java.util.ArrayList;

/**
 * Implements the three dialog listener interfaces so every dialog shown with this fragment as its
 * target routes its button clicks and custom content (getCustomerView) back here, told apart by
 * the dialog's tag string.
 */
public abstract class AddressEditBaseView
		extends CtripServiceFragment
		implements DialogButtonListener,
					DialogButtonListener2,
					DialogButtonListener3 {
	/**
	 * Set in onCreateView from the first matching subclass in an instanceof chain: the flight and
	 * city-send editors share 153. A subclass matched by none keeps 0.
	 */
	protected int addressEditType;

	/**
	 * The edited copy: submitAddress writes the form into it and the same instance is handed to
	 * the listeners and addressCallback. The no-argument constructor leaves it null, and
	 * onCreateView and onResume then skip filling and resolving.
	 */
	public CustomerAddressItemModel addressModel;

	protected AddressChangeListener addressListener;

	protected AddressCallback addressCallback;

	protected CtripTitleView titleView;
	protected CtripInfoBar cantonBar;
	protected ArrayList<CityCantonModel> cantonList;
	protected CtripEditableInfoBar addressBar;
	protected CtripInfoBar cityBar;
	protected ArrayList<ProvinceCityModel> cityList;
	private Button gotoContactsButton;
	/**
	 * Only the text watchers read these limits, to show a warning toast; nothing in this class
	 * shortens the text.
	 */
	protected final int maxAddressLength = 100;
	protected final int maxReceiverLength = 30;
	/**
	 * Chooses an add or edit request on submit, the title and page code, whether the delete button
	 * shows, and whether the contacts button is wired.
	 */
	protected boolean isAddMode;
	protected ArrayList<ProvinceModel> provinceList;
	protected CtripEditableInfoBar phoneBar;
	protected CtripEditableInfoBar receiverBar;
	/**
	 * Gets the same changed and cancelled calls as addressListener, after it.
	 */
	protected AddressChangeListener secondaryListener;
	protected CtripEditableInfoBar postCodeBar;
	protected CtripInfoBar provinceBar;
	protected View rootView;
	/**
	 * A chosen model and its name go together; an empty name means nothing is chosen at that
	 * level, which blocks submit unless skipRegionCheck is set.
	 */
	protected ProvinceModel selectedProvince;
	protected ProvinceCityModel selectedCity;
	protected CityCantonModel selectedCanton;
	protected EFlightDeliveryType deliveryType = EFlightDeliveryType.eDelivery;
	protected String selectedProvinceName = "";
	protected String selectedCityName = "";
	protected String selectedCantonName = "";
	/**
	 * Assigned from getActivity() in onCreateView; the keyboard helpers and the contact lookup
	 * read it, so they depend on the view having been created.
	 */
	protected Context activityContext;
	/**
	 * When true, updateSubmitState ignores the three region names and the flag is passed on to
	 * AddressValidator.
	 */
	protected boolean skipRegionCheck = false;


	/**
	 * Failures are ignored, so the page stays open. Add and update notify both listeners with the
	 * edited addressModel before leaving, while delete only leaves; addressCallback hears each of
	 * the three. GET_CANTON_DATA reloads
	 * provinceList after the background sync started in onActivityCreated.
	 */
	private ActionResultListener exchangeCallback = new ActionResultListener()
	{
		@Override
		public void onFailCallBack(SenderResultModel sendModel)
		{
		}

		@Override
		public void onSuccessCallBack(SenderResultModel sendModel)
		{
			// A result can arrive after the fragment has left its activity; with no activity there
			// is no back stack to pop, so the result is dropped.
			if (AddressEditBaseView.this.getActivity() == null) {
				return;
			}
			// Branches on the request's sendKey, compared as exact strings; the delete key is
			// matched with the spelling shown here.
			if (sendModel.sendKey.equals("DELTE_ADDRES"))
			{
				if (AddressEditBaseView.this.addressCallback != null) {
					// Reports only the id of the removed address, not the model.
					AddressEditBaseView.this.addressCallback.onAddressDeleted(AddressEditBaseView.this.addressModel.inforID);
				}
				AddressEditBaseView.this.getActivity().getSupportFragmentManager().popBackStack();
			}
			else if ((sendModel.sendKey.equals("ADDRESS_ADD")) ||
					(sendModel.sendKey.equals("ADDRESS_UPDATE")))
			{
				// Both listeners receive the model already filled by submitAddress, so they see
				// the saved values.
				if (AddressEditBaseView.this.addressListener != null) {
					AddressEditBaseView.this.addressListener.onAddressChanged(AddressEditBaseView.this.addressModel);
				}
				if (AddressEditBaseView.this.secondaryListener != null) {
					AddressEditBaseView.this.secondaryListener.onAddressChanged(AddressEditBaseView.this.addressModel);
				}
				if (AddressEditBaseView.this.addressCallback != null) {
					if (sendModel.sendKey.equals("ADDRESS_ADD")) {
						AddressEditBaseView.this.addressCallback.onAddressAdded(AddressEditBaseView.this.addressModel);
					} else {
						AddressEditBaseView.this.addressCallback.onAddressUpdated(AddressEditBaseView.this.addressModel);
					}
				}
				// The page is left only after a successful save; on failure the form stays filled
				// for another try.
				AddressEditBaseView.this.getActivity().getSupportFragmentManager().popBackStack();
			}
			else if (sendModel.sendKey.equals("GET_CANTON_DATA"))
			{
				// Replaces the list the province dropdown shows, so a province dialog opened after
				// the sync lists the synced data.
				AddressEditBaseView.this.provinceList = CantonDataQuery.getProvinceList();
			}
		}
	};

	protected View.OnClickListener provinceClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			// Province selection can be switched off by making the bar unclickable; the click then
			// does nothing.
			if (AddressEditBaseView.this.provinceBar.isClickable()) {
				// The dialog carries no content of its own; DialogHelper2 asks this fragment for a
				// view tagged "province_listview", which getCustomerView builds.
				DialogHelper2.showDialogFragment(AddressEditBaseView.this.getActivity().getSupportFragmentManager(),
						new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							CtripDialogType.CUSTOMER,
									"province_listview").setBackable(true)
						.setSpaceable(false).creat(),
						AddressEditBaseView.this, null);
			}
		}
	};
	protected View.OnClickListener cityClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			// A city can only be chosen after a province; otherwise an alert tagged
			// "alert_noprovince" appears, and its OK button hides the keyboard in
			// onSingleBtnClick.
			if (!StringUtil.isEmpty(AddressEditBaseView.this.selectedProvinceName))
			{
				// With a null or empty city list the click does nothing and shows no message.
				if (AddressEditBaseView.this.cityList != null && AddressEditBaseView.this.cityList.size() > 0)
				{
					DialogHelper2.showDialogFragment(AddressEditBaseView.this.getActivity().getSupportFragmentManager(),
						new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.CUSTOMER,
							"city_listview").setBackable(true)
							.setSpaceable(false).creat(),
						AddressEditBaseView.this, null);
				}
			}
			else {
				AddressEditBaseView.this.showAlertDialog(R.string.alert_no_province_selected, "alert_noprovince");
			}
		}
	};
	protected View.OnClickListener cantonClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			// Mirrors the city click one level down: the bar must be clickable, a city must be
			// chosen, and the canton list must be non-empty.
			if (AddressEditBaseView.this.cantonBar.isClickable())
			{
				if (!StringUtil.isEmpty(AddressEditBaseView.this.selectedCityName))
				{
					if (AddressEditBaseView.this.cantonList != null && AddressEditBaseView.this.cantonList.size() > 0) {
						DialogHelper2.showDialogFragment(AddressEditBaseView.this.getActivity().getSupportFragmentManager(),
							new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							CtripDialogType.CUSTOMER, "canton_listview").setBackable(true)
							.creat(),
							AddressEditBaseView.this, null);
					}
				}
				else {
					AddressEditBaseView.this.showAlertDialog(R.string.alert_no_city_selected, "alert_nocity");
				}
			}
		}
	};

	protected CtripTitleView.OnTitleClickListener titleClickListener = new CtripTitleView.OnTitleClickListener()
	{
		@Override
		public void onLogoClick(View view)
		{
			// The logo maps to -1 (cancel) and the title button to 0 (submit); -2 also cancels,
			// though no caller in this class passes it.
			handleTitleClick(-1);
		}

		@Override
		public void onButtonClick(View view)
		{
			handleTitleClick(0);
		}

		public void handleTitleClick(int clickType)
		{
			switch (clickType)
			{
			case -2: 
			case -1: 
				// Cancel hides the keyboard, tells both listeners, and pops the page without
				// writing anything into addressModel.
				AddressEditBaseView.this.hideKeyboard();
				if (AddressEditBaseView.this.addressListener != null) {
					AddressEditBaseView.this.addressListener.onAddressInputCancelled();
				}
				if (AddressEditBaseView.this.secondaryListener != null) {
					AddressEditBaseView.this.secondaryListener.onAddressInputCancelled();
				}
				AddressEditBaseView.this.getActivity().getSupportFragmentManager().popBackStack();
				return;
			case 0: 
				AddressEditBaseView.this.submitAddress();
				return;
			}
		}
	};

	// Asks for confirmation before deleting the address
	protected View.OnClickListener deleteAddressClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			// The confirmation uses the tag "delete_address": its positive button sends the delete
			// in onPositiveBtnClick and its negative button sends nothing.
			DialogHelper2.showDialogFragment(AddressEditBaseView.this
					.getActivity().getSupportFragmentManager(),
					new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
						CtripDialogType.EXCUTE, "delete_address").setBackable(true)
					.setDialogTitle("友情提示")
					.setDialogContext("您确定要删除收货地址？")
					.creat(), AddressEditBaseView.this, null);
		}
	};

	protected TextWatcher receiverWatcher = new TextWatcher()
	{
		@Override
		public void afterTextChanged(Editable editable)
		{
			// Each edit rechecks whether submit may be enabled, before the length warning.
			AddressEditBaseView.this.updateSubmitState();
			// The toast appears on every edit past the limit, for example at 31 characters and
			// again at 32; the text itself is kept. The duration 0 is Toast.LENGTH_SHORT.
			if (editable.toString().length() > AddressEditBaseView.this.maxReceiverLength) {
				Toast.makeText(AddressEditBaseView.this
						.getActivity(), "此项最多允许输入30个字",
						0).show();
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
		
		@Override
		public void onTextChanged(CharSequence text, int start, int before, int count) {}
	};

	protected TextWatcher postCodeWatcher = new TextWatcher()
	{
		@Override
		public void afterTextChanged(Editable editable)
		{
			AddressEditBaseView.this.updateSubmitState();
			// The post code limit is the literal 6 rather than a field, so a warning appears from
			// the 7th character on.
			if (editable.toString().length() > 6) {
				Toast.makeText(AddressEditBaseView.this
						.getActivity(), "此项最多允许输入6个字",
						0).show();
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
		
		@Override
		public void onTextChanged(CharSequence text, int start, int before, int count) {}
	};

	protected TextWatcher addressWatcher = new TextWatcher()
	{
		@Override
		public void afterTextChanged(Editable editable)
		{
			AddressEditBaseView.this.updateSubmitState();
			// Warns from the 101st character on, in the same way as the receiver watcher.
			if (editable.toString().length() > AddressEditBaseView.this.maxAddressLength) {
				Toast.makeText(AddressEditBaseView.this
						.getActivity(), "此项最多允许输入100个字",
						0).show();
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
		
		@Override
		public void onTextChanged(CharSequence text, int start, int before, int count) {}
	};
	
	public AddressEditBaseView() {}

	public AddressEditBaseView(CustomerAddressItemModel model, boolean addMode)
	{
		// Works on a clone, so the caller's model is untouched while the user edits or cancels;
		// the province list is read from the local database at construction.
		this.addressModel = model.clone();
		this.isAddMode = addMode;
		loadProvinceList();
	}
	
	// Fills receiver, phone, address and post code from a picked contact
	private void fillFromContact(Uri uri)
	{
		// The picked contact's id drives three lookups; a null or empty name, phone or address
		// becomes "", which overwrites whatever the field held before.
		long contactId = ContactDataResolver.getContactId(this.activityContext, uri);
		String name = ContactDataResolver.getContactName(this.activityContext, contactId);
		this.receiverBar.setEditorText(TextUtils.isEmpty(name) ? "" : name);

		String phone = ContactDataResolver.getContactPhone(this.activityContext, contactId);
		this.phoneBar.setEditorText(TextUtils.isEmpty(phone) ? "" : phone);

		String[] addressInfo = ContactDataResolver.getContactAddress(this.activityContext, contactId);
		String address = "";
		String postCode = "";
		// The address lookup returns the address at index 0 and the post code at index 1; a null
		// result clears both fields.
		if (addressInfo != null)
		{
			address = addressInfo[0];
			postCode = addressInfo[1];
		}
		this.addressBar.setEditorText(TextUtils.isEmpty(address) ? "" : address);
		this.postCodeBar.setEditorText(TextUtils.isEmpty(postCode) ? "" : postCode);
	}
	
	private void showAlertDialog(int messageId, String tag)
	{
		// Not dismissable with back; the tag comes back to onSingleBtnClick when OK is pressed,
		// which decides what field to focus.
		showDialogFragment(new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
							CtripDialogType.SINGLE, tag).setBackable(false)
						.setSpaceable(true)
						.setDialogContext(CtripBaseApplication.getInstance().getString(messageId))
						.creat());
	}
	
	private void showKeyboard(View view)
	{
		// The view gets focus first so the input method attaches to it; IMMResult receives the
		// outcome of showSoftInput for the delayed check below.
		view.requestFocus();
		final InputMethodManager inputMethodManager = (InputMethodManager)this.activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		final IMMResult immResult = new IMMResult();
		inputMethodManager.showSoftInput(view, 0, immResult);

		// Forces the keyboard up if the first request left it hidden
		view.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// Waits 300 ms before reading the result, giving the input method time to answer.
				if (immResult.getResult() == InputMethodManager.RESULT_UNCHANGED_HIDDEN) {
					inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				}
			}
		}, 300L);
	}

	/**
	 * Uses the address editor's window token, which stands for the whole window; getView() must be
	 * non-null for the delayed check, which runs after 500 ms.
	 */
	final void hideKeyboard() {
		final InputMethodManager inputMethodManager = (InputMethodManager) this.activityContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		final IMMResult immResult = new IMMResult();
		inputMethodManager.hideSoftInputFromWindow(this.addressBar.getmEditText().getWindowToken(), 0, immResult);
		// Toggles the keyboard off if the first request left it shown
		getView().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (immResult.getResult() == InputMethodManager.RESULT_UNCHANGED_SHOWN) {
					inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}, 500L);
	}

	private void pickContact() {
		// The contact picker is only launched from a CtripBaseActivityV2 host; other hosts get no
		// picker.
		if ((getActivity() == null) || (!(getActivity() instanceof CtripBaseActivityV2))) {
			return;
		}
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.setType("vnd.android.cursor.item/contact");
		// Request code 1 is the value onActivityResult checks before filling the form.
		startActivityForResult(intent, 1);
	}

	/**
	 * Asks before reading contacts: the positive button leads to pickContact through the
	 * "dialog_contacts_auth" branch of onPositiveBtnClick, and the negative button does nothing
	 * because onNegtiveBtnClick only handles "delete_address".
	 */
	final void requestContactsPermission() {
		Resources resources = getResources();
		CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
				CtripDialogType.EXCUTE, "dialog_contacts_auth");
		builder.setBackable(true).setSpaceable(true);
		builder
				.setDialogTitle(getString(R.string.title_alert))
				.setDialogContext(resources.getString(R.string.dialog_contacts_auth_content));
		builder
				.setPostiveText(resources.getString(R.string.dialog_contacts_auth_permit));
		builder
				.setNegativeText(resources.getString(R.string.dialog_contacts_auth_refuse));
		DialogHelper2.showDialogFragment(getActivity().getSupportFragmentManager(), builder.creat(),
				this, null);
	}

	public void setAddressCallback(AddressCallback callback)
	{
		this.addressCallback = callback;
	}

	public void setAddressListener(AddressChangeListener listener)
	{
		this.addressListener = listener;
	}

	protected void setSubmitEnabled(boolean enabled)
	{
		// Called by updateSubmitState after every edit and pick; it re-attaches titleClickListener
		// on each call.
		titleView.setClickable(true);
		titleView.setTitleButtonEnable(true);
		titleView.setOnTitleClickListener(this.titleClickListener);
	}

	@Override
	public View getCustomerView(String tag) {
		DegreeDropdown dropdown;
		if ("province_listview".equals(tag))
		{
			dropdown = new DegreeDropdown(this.activityContext);
			dropdown.setDatas(this.provinceList);
			dropdown.setTitleText("选择省");
			dropdown.setSelected(this.selectedProvinceName);
			dropdown.setOnDropdownItemClickListener(new DegreeDropdown.OnDropdownItemClickListener()
			{
				@Override
				public void onItemClick(int position)
				{
					// Picking a province loads its cities by id and clears the chosen city and
					// canton names and bars, so a province change disables submit until a new city
					// and canton are picked (unless skipRegionCheck is set).
					AddressEditBaseView.this.selectedProvince = AddressEditBaseView.this.provinceList.get(position);
					AddressEditBaseView.this.selectedProvinceName = AddressEditBaseView.this.selectedProvince.getName();
					AddressEditBaseView.this.provinceBar.setValueText(AddressEditBaseView.this.selectedProvinceName);
					AddressEditBaseView.this.cityList = CantonDataQuery.getCityList(AddressEditBaseView.this.selectedProvince.getId());
					AddressEditBaseView.this.selectedCityName = "";
					AddressEditBaseView.this.selectedCantonName = "";
					AddressEditBaseView.this.cityBar.setValueText("");
					AddressEditBaseView.this.cantonBar.setValueText("");
					AddressEditBaseView.this.updateSubmitState();
				}
			});
			// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and gravity 17 is
			// Gravity.CENTER; the same layout is used for all three lists.
			dropdown.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, 17));
		}
		else if ("city_listview".equals(tag))
		{
			dropdown = new DegreeDropdown(this.activityContext);
			dropdown.setDatas(this.cityList);
			dropdown.setTitleText("选择市");
			dropdown.setSelected(this.selectedCityName);
			dropdown.setOnDropdownItemClickListener(new DegreeDropdown.OnDropdownItemClickListener()
			{
				@Override
				public void onItemClick(int position)
				{
					// A city pick loads that city's cantons and clears only the canton level; the
					// province stays.
					AddressEditBaseView.this.selectedCity = AddressEditBaseView.this.cityList.get(position);
					AddressEditBaseView.this.selectedCityName = AddressEditBaseView.this.selectedCity.getName();
					AddressEditBaseView.this.cityBar.setValueText(AddressEditBaseView.this.selectedCityName);
					AddressEditBaseView.this.cantonList = CantonDataQuery.getCantonList(AddressEditBaseView.this.selectedCity.getId());
					AddressEditBaseView.this.selectedCantonName = "";
					AddressEditBaseView.this.cantonBar.setValueText("");
					AddressEditBaseView.this.updateSubmitState();
				}
			});
			dropdown.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, 17));
		}
		else if ("canton_listview".equals(tag))
		{
			dropdown = new DegreeDropdown(this.activityContext);
			dropdown.setDatas(this.cantonList);
			dropdown.setTitleText("选择区");
			dropdown.setSelected(this.selectedCantonName);
			dropdown.setOnDropdownItemClickListener(new DegreeDropdown.OnDropdownItemClickListener()
			{
				@Override
				public void onItemClick(int position)
				{
					// The canton is the last level, so picking one clears nothing below it.
					AddressEditBaseView.this.selectedCanton = AddressEditBaseView.this.cantonList.get(position);
					AddressEditBaseView.this.selectedCantonName = AddressEditBaseView.this.selectedCanton.getName();
					AddressEditBaseView.this.cantonBar.setValueText(AddressEditBaseView.this.selectedCantonName);
					AddressEditBaseView.this.updateSubmitState();
				}
			});
			dropdown.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, 17));
		}
		else
		{
			dropdown = null;
		}
		return dropdown;
	}

	protected void setSecondaryListener(AddressChangeListener listener)
	{
		this.secondaryListener = listener;
	}

	public void submitAddress() {
		switch (this.addressEditType)
		{
		case 153:
			if (this.deliveryType == EFlightDeliveryType.eDelivery)
				break;
			if (this.deliveryType == EFlightDeliveryType.eExpress);
			break;
		}
		

		// The keyboard is hidden before the fields are read so no pending input is left on screen.
		hideKeyboard();

		// Every ASCII space is removed from the address, for example "12 Main St" becomes
		// "12MainSt"; the recipient is trimmed first, then spaces inside it are removed too.
		this.addressModel.address = this.addressBar.getEditorText().replace(" ", "");
		this.addressModel.cantonName = this.selectedCantonName;
		this.addressModel.cityName = this.selectedCityName;
		this.addressModel.postCode = this.postCodeBar.getEditorText();
		this.addressModel.provinceName = this.selectedProvinceName;
		this.addressModel.recipient = this.receiverBar.getEditorText().trim().replace(" ", "");
		this.addressModel.mobilephone = this.phoneBar.getEditorText();
		// Only the city-send editor is validated with fullCheck false; every other subclass uses
		// true.
		boolean fullCheck;
		if ((this instanceof AddressEditForCitySend)) {
			fullCheck = false;
		}
		else {
			fullCheck = true;
		}
		// -1 means every check passed; any other value is a string resource id for the alert
		// message. The train editor's result replaces the general one, because validateForTrain
		// runs after validate.
		int msgId = AddressValidator.validate(this.addressModel, this.skipRegionCheck, fullCheck);
		if ((this instanceof AddressEditForTrain)) {
			msgId = AddressValidator.validateForTrain(this.addressModel, this.skipRegionCheck, fullCheck);
		}

		if (msgId == -1) {
			SenderResultModel rsm;
			// Add mode sends an add request and edit mode an edit request; both results later
			// reach exchangeCallback under the keys ADDRESS_ADD or ADDRESS_UPDATE.
			if (this.isAddMode)
			{
				rsm = AddressSender.getInstance().sendAddAddress(this.addressModel, "2");
			}
			else {
				rsm = AddressSender.getInstance().sendEditAddress(this.addressModel, "2");
			}
			hideKeyboard();
			// The request goes out only when the host is a CtripBaseActivityV2, under a
			// non-cancellable loading cover.
			if ((this.activityContext instanceof CtripBaseActivityV2))
			{
				CtripBussinessExchangeModel bexm = new CtripBussinessExchangeModel
						.BussinessSendModelBuilder(rsm).setCancelable(false)
						.setProcessText("保存中…").setShowLoading(true).setShowCover(true)
						.create();
				bexm.setResultListener(this.exchangeCallback);
				ExchangeSender.send(bexm, this, (CtripBaseActivityV2)getActivity());
			}
		} else if ((this instanceof AddressEditForTrain)) {
			if ((msgId == R.string.error_receiver_missing) ||
					(msgId == R.string.error_invalid_receiver) ||
					(msgId == R.string.error_invalid_receiver_too_long))
			{
				showAlertDialog(msgId, "alert_recevier_invaid");
			} else if (msgId == R.string.alert_no_province_selected) {
				showAlertDialog(msgId, "alert_noprovince");
			} else if (msgId == R.string.alert_no_city_selected) {
				showAlertDialog(msgId, "alert_nocity");
			} else if (msgId == R.string.alert_no_canton_selected2) {
				showAlertDialog(msgId, "alert_nocanton");
			} else if ((msgId == R.string.error_address_missing) ||
					(msgId == R.string.error_too_long_address))
			{
				showAlertDialog(msgId, "alert_noaddress");
			} else if ((msgId == R.string.error_postcode_missing) ||
					(msgId == R.string.error_no_postcode))
			{
				showAlertDialog(msgId, "alert_nopost");
			}
		} else {
			// Every other subclass gets the tag "alert_other", which onSingleBtnClick does not
			// handle, so OK only closes the alert.
			showAlertDialog(msgId, "alert_other");
		}
	}

	protected void updateSubmitState()
	{
		// Receiver, address and post code each need at least one character left after trim(); a
		// field of only spaces counts as empty. The phone field is not checked here.
		if (this.receiverBar.getEditorText().toString().trim().length() < 1) {
			setSubmitEnabled(false);
		} else if (this.addressBar.getEditorText().toString().trim().length() < 1) {
			setSubmitEnabled(false);
		} else if (this.postCodeBar.getEditorText().toString().trim().length() < 1) {
			setSubmitEnabled(false);
		} else {
			// Checks province, then canton, then city; the first empty name disables submit and
			// returns early.
			if (!this.skipRegionCheck) {
				if (StringUtil.isEmpty(this.selectedProvinceName)) {
					setSubmitEnabled(false);
					return;
				}
				if (StringUtil.isEmpty(this.selectedCantonName)) {
					setSubmitEnabled(false);
					return;
				}
				if (StringUtil.isEmpty(this.selectedCityName)) {
					setSubmitEnabled(false);
					return;
				}

			}

			setSubmitEnabled(true);
		}
	}

	protected void loadProvinceList() {
		// Reads the local canton database; the constructor calls it, and onResume and the
		// GET_CANTON_DATA callback reload the same list.
		this.provinceList = CantonDataQuery.getProvinceList();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if ((this.activityContext instanceof CtripBaseActivityV2))
		{
			// Starts a silent background sync only when none has been flagged yet and AppConfigDb
			// reports status 1 for CANTON_DATA.
			if ((!CantonSyncStatus.isCantonDataSynced()) && (AppConfigDb.getUpdateStatus(DataTypeKeys.CANTON_DATA) == 1))
			{
				// The flag is set before sending, so a later editor does not start a second sync
				// even if this one fails; the failure callback is empty and leaves the flag set.
				CantonSyncStatus.setCantonDataSynced(true);

				SenderResultModel rsm = LoadSender.getInstance().sendGetCantonData(3);
				CtripBussinessExchangeModel bexm = new CtripBussinessExchangeModel
						.BussinessSendModelBuilder(rsm)
						.setSilent(true)
						.setResultListener(this.exchangeCallback)
						.create();
				ExchangeSender.send(bexm, this, (CtripBaseActivityV2)getActivity());
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or one without a data Uri, leaves the fields untouched.
		if ((resultCode == Activity.RESULT_OK) && (1 == requestCode))
		{
			if ((data != null) && (data.getData() != null))
			{
				Uri contactUri = data.getData();
				fillFromContact(contactUri);
			}
		}

		// super runs for every result, including picks this fragment does not handle.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set to the add code first and overwritten below according to isAddMode.
		this.PageCode = "widget_address_added";
		this.rootView = inflater.inflate(R.layout.base_address_edit_layout, null);
		this.titleView = ((CtripTitleView)this.rootView.findViewById(R.id.address_edit_title));
		this.activityContext = getActivity();
		this.titleView.setOnTitleClickListener(this.titleClickListener);
		this.titleView.setTitleButtonText(getResources().getString(R.string.finish));
		if (this.isAddMode)
		{
			this.PageCode = "widget_address_added";
			this.titleView.setTitleText(getResources().getString(R.string.title_userinfo_add_address));
		} else {
			this.PageCode = "widget_address_edit";
			this.titleView.setTitleText(getResources().getString(R.string.title_userinfo_edit_address));
		}
		((ScrollView)this.rootView.findViewById(R.id.scroll_address_edit)).setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				AddressEditBaseView.this.hideKeyboard();
				return false;
			}
		});
		this.gotoContactsButton = (Button)this.rootView.findViewById(R.id.goto_contacts_btn);
		this.phoneBar = ((CtripEditableInfoBar)this.rootView.findViewById(R.id.phone_infobar));

		this.receiverBar = ((CtripEditableInfoBar)this.rootView.findViewById(R.id.address_edit_receiver));
		// In add mode the receiver field takes focus so typing can start at once; the city-send
		// editor does not.
		if ((this.isAddMode) && (!(this instanceof AddressEditForCitySend))) {
			this.receiverBar.requestEditFocus();
		}
		this.addressBar = ((CtripEditableInfoBar)this.rootView.findViewById(R.id.address_edit_address));
		this.postCodeBar = ((CtripEditableInfoBar)this.rootView.findViewById(R.id.address_edit_code));

		this.provinceBar = ((CtripInfoBar)this.rootView.findViewById(R.id.spinner_province));
		this.cityBar = ((CtripInfoBar)this.rootView.findViewById(R.id.spinner_city));
		this.cantonBar = ((CtripInfoBar)this.rootView.findViewById(R.id.spinner_area));
		this.provinceBar.setOnClickListener(this.provinceClickListener);
		this.cityBar.setOnClickListener(this.cityClickListener);
		this.cantonBar.setOnClickListener(this.cantonClickListener);
		// City and canton names are copied here, while the province name is set in onResume, which
		// also resolves the matching ids.
		if (this.addressModel != null) {
			this.selectedCityName = this.addressModel.cityName;
			this.selectedCantonName = this.addressModel.cantonName;
			this.provinceBar.setValueText(this.addressModel.provinceName);
			this.cityBar.setValueText(this.addressModel.cityName);
			this.cantonBar.setValueText(this.addressModel.cantonName);
			this.postCodeBar.setEditorText(this.addressModel.postCode);
			this.addressBar.setEditorText(this.addressModel.address);
			this.receiverBar.setEditorText(this.addressModel.recipient);
			this.phoneBar.setEditorText(this.addressModel.mobilephone);
			this.postCodeBar.setLayoutWeight(2.0F, 3.0F);
			this.addressBar.setLayoutWeight(2.0F, 3.0F);
			this.receiverBar.setLayoutWeight(2.0F, 3.0F);
			this.phoneBar.setLayoutWeight(2.0F, 3.0F);
		}
		TextView deleteAddressButton = (TextView)this.rootView.findViewById(R.id.button_delete_address);
		if (this.isAddMode) {
			deleteAddressButton.setVisibility(View.GONE);
		} else {
			deleteAddressButton.setOnClickListener(this.deleteAddressClickListener);
			deleteAddressButton.setVisibility(View.VISIBLE);
		}

		((Activity)this.activityContext).getWindow().setSoftInputMode(0);
		// First match wins; only the user-info editor shows the contacts button and wires it, and
		// only in add mode, while its edit mode hides the button again.
		if ((this instanceof AddressEditForUserInfo)) {
			this.gotoContactsButton.setVisibility(View.VISIBLE);
			if (this.isAddMode) {
				this.gotoContactsButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						AddressEditBaseView.this.requestContactsPermission();
					}
				});
				this.gotoContactsButton.setVisibility(View.VISIBLE);
			} else {
				this.gotoContactsButton.setVisibility(View.GONE);
			}

			this.addressEditType = 149;
		} else if ((this instanceof AddressEditForFlight)) {
			this.addressEditType = 153;
		} else if ((this instanceof AddressEditForCitySend)) {
			this.addressEditType = 153;
		} else if ((this instanceof AddressEditForGlobal)) {
			this.addressEditType = 152;
		} else if ((this instanceof AddressEditForHotel)) {
			this.addressEditType = 151;
		} else if ((this instanceof AddressEditForTrain)) {
			this.addressEditType = 150;
		} else if ((this instanceof AddressEditForTicket)) {
			this.addressEditType = 154;
		} else if ((this instanceof AddressEditForFreeTrip)) {
			this.addressEditType = 157;
		}

		return this.rootView;
	}

	@Override
	public void onDestroyView() {
		// Hides the keyboard whenever the form leaves the screen, both when its view is destroyed
		// and when it is hidden.
		hideKeyboard();
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (isHidden()) {
			hideKeyboard();
		}
	}
	
	@Override
	public void onNegtiveBtnClick(String key) {
		if (key.equals("delete_address"))
		{
			switch (this.addressEditType)
			{
			case 153:
				if (this.deliveryType == EFlightDeliveryType.eDelivery)
					break;
				if (this.deliveryType == EFlightDeliveryType.eExpress);
				break;
			}				
		}
	}

	@Override
	public void onPositiveBtnClick(String key) {
		// "NETFAIL_CALL" dials the service phone when the host is a CtripBaseActivityV2;
		// "DELETE_FAIL" and "ADD_FAIL" need no action.
		if (key.equals("NETFAIL_CALL"))
		{
			if ((getActivity() == null) || (!(getActivity() instanceof CtripBaseActivityV2))) {
				return;
			}

			PhoneCallHelper.callPhone(ServicePhoneProvider.getServicePhone(), true, (CtripBaseActivityV2)getActivity());
		}
		else if ((key.equals("DELETE_FAIL")) || (key.equals("ADD_FAIL")))
		{
		}
		else if (key.equals("EXCUTE"))
		{
			// The "EXCUTE" tag also sends a delete for inforID, but only when the host is a
			// CtripServerActivity.
			SenderResultModel rsm = AddressSender.getInstance().sendDeleteAddress(
					this.addressModel.inforID);
			if ((this.activityContext instanceof CtripServerActivity)) {
				CtripBussinessExchangeModel bexm = new CtripBussinessExchangeModel
						.BussinessSendModelBuilder(rsm).setCancelable(false)
						.setProcessText("删除中…").setShowLoading(true).setShowCover(true)
						.create();
				bexm.setResultListener(this.exchangeCallback);
				ExchangeSender.send(bexm, this, (CtripBaseActivityV2)getActivity());
			}
		} else if (key.equals("delete_address"))
		{
			switch (this.addressEditType)
			{
			case 153:
				if (this.deliveryType == EFlightDeliveryType.eDelivery)
					break;
				if (this.deliveryType == EFlightDeliveryType.eExpress);
				break;
			}

			// Deletes by inforID; on success exchangeCallback notifies addressCallback and pops
			// the page.
			SenderResultModel rsm = AddressSender.getInstance().sendDeleteAddress(
					this.addressModel.inforID);
			if ((this.activityContext instanceof CtripBaseActivityV2)) {
				CtripBussinessExchangeModel bexm = new CtripBussinessExchangeModel
						.BussinessSendModelBuilder(rsm).setCancelable(false)
						.setProcessText("删除中…").setShowLoading(true).setShowCover(true)
						.create();
				bexm.setResultListener(this.exchangeCallback);
				ExchangeSender.send(bexm, this, (CtripBaseActivityV2)getActivity());
			}
		} else if (key.equals("dialog_contacts_auth"))
		{
			// Accepting the contacts prompt opens the system contact picker.
			pickContact();
		}
	}

	@Override
	public void onResume() {
		// The ids are resolved before super.onResume from the names held in addressModel, so the
		// lists match whatever was saved or picked.
		if (this.addressModel != null) {
			this.selectedProvinceName = this.addressModel.provinceName;
			this.provinceList = CantonDataQuery.getProvinceList();
			// provinceId stays "0" when the name is empty or the exact lookup finds nothing; "0",
			// an empty id or a provinceID of -1 triggers the fuzzier searchProvinceByName.
			String provinceId = "0";
			if (StringUtil.isEmpty(this.selectedProvinceName)) {
				provinceId = "0";
			} else {
				ProvinceModel provinceModel = CantonDataQuery.getProvinceByName(this.selectedProvinceName);
				if (provinceModel != null) {
					provinceId = provinceModel.getId();
				}
			}
			if ((StringUtil.isEmpty(provinceId)) ||
					("0".equalsIgnoreCase(provinceId)) ||
					(-1 == this.addressModel.provinceID))
			{
				ProvinceModel provinModel = CantonDataQuery.searchProvinceByName(this.selectedProvinceName);
				if (provinModel != null) {
					provinceId = provinModel.getId();
				}
			}

			// The province id feeds the city lookup, and the city id feeds the canton lookup; a
			// failed city or canton lookup keeps the previous cityID or cantonID.
			this.addressModel.provinceID = StringUtil.toInt(provinceId);
			this.cityList = CantonDataQuery.getCityList(String.valueOf(this.addressModel.provinceID));
			OtherCantonDataSynchronizeModel cityModel = CantonDataQuery.getCityData(this.addressModel.cityName, this.addressModel.provinceID);
			if (cityModel != null) {
				this.addressModel.cityID = cityModel.cityId;
			}

			OtherCantonDataSynchronizeModel cantonModel = CantonDataQuery.getCantonData(this.addressModel.cantonName,
					this.addressModel.provinceID,
					this.addressModel.cityID);
			if (cantonModel != null) {
				this.addressModel.cantonID = cantonModel.cantonId;
			}
			this.cantonList = CantonDataQuery.getCantonList(String.valueOf(this.addressModel.cityID));
			// Watchers are attached only here, after onCreateView has set the initial text.
			this.receiverBar.setEditorWatchListener(this.receiverWatcher);
			this.addressBar.setEditorWatchListener(this.addressWatcher);
			this.postCodeBar.setEditorWatchListener(this.postCodeWatcher);
			// Runs once with the restored values, so an address that is already complete enables
			// submit without an edit.
			updateSubmitState();
		}
		super.onResume();
	}
	
	@Override
	public void onSingleBtnClick(String key) {
		if ("alert_nopost".equals(key))
		{
			String text = this.postCodeBar.getmEditText().getText().toString();
			this.postCodeBar.getmEditText().setSelection(text.length());
			showKeyboard(this.postCodeBar.getmEditText());
			if (this.deliveryType != EFlightDeliveryType.eExpress)
				return;
			if (this.deliveryType == EFlightDeliveryType.eDelivery);
		}
		else if ("alert_noaddress".equals(key))
		{
			String text = this.addressBar.getmEditText().getText().toString();
			this.addressBar.getmEditText().setSelection(text.length());
			showKeyboard(this.addressBar.getmEditText());
			
			if (this.deliveryType != EFlightDeliveryType.eExpress)
				return;
			if (this.deliveryType == EFlightDeliveryType.eDelivery);
		}
		else if ("alert_nocanton".equals(key) || "alert_nocity".equals(key) || "alert_noprovince".equals(key))
		{
			hideKeyboard();

			if (this.deliveryType != EFlightDeliveryType.eExpress)
				return;
			if (this.deliveryType == EFlightDeliveryType.eDelivery);
		}
		else if ("alert_recevier_invaid".equals(key))
		{
			String text = this.receiverBar.getmEditText().getText().toString();
			this.receiverBar.getmEditText().setSelection(text.length());
			showKeyboard(this.receiverBar.getmEditText());
		}
	}
}
