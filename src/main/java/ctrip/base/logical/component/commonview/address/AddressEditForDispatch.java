/*
 * Edits a dispatch address with its own layout instead of the base view. onCreateView fills the
 * base class's fields (title, editable bars, region pickers) and wires the base click listeners.
 * It then hides the title bar, restyles and aligns the bars and prefills the phone. Submitting and
 * the activity lifecycle pass straight through to the base class.
 */
package ctrip.base.logical.component.commonview.address;

import ctrip.foundation.util.DensityUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.widget.CtripEditableInfoBar;
import ctrip.base.logical.component.widget.CtripInfoBar;
import ctrip.base.logical.component.widget.CtripTitleView;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.foundation.util.StringUtil;

public class AddressEditForDispatch extends AddressEditBaseView {

	/**
	 * Read only in onCreateView, so setPhoneNumber must be called before the view is created for
	 * the number to appear.
	 */
	private String phoneNumber = "";

	public AddressEditForDispatch() {
		super();
	}

	public AddressEditForDispatch(CustomerAddressItemModel address, boolean isAdd) {
		super(address, isAdd);
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void submitAddress() {
		super.submitAddress();
	}

	public void initAddressInfo() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.PageCode = "widget_address_added";
		// The base onCreateView is not called, so every base field used later has to be looked up
		// here.
		this.rootView = inflater.inflate(R.layout.dispatch_address_edit_layout, null);
		this.titleView = (CtripTitleView) rootView.findViewById(R.id.address_edit_title);
		this.activityContext = AddressEditForDispatch.this.getActivity();
		if (this.isAddMode) {
			this.PageCode = "widget_address_added";
			this.titleView.setTitleText(this.getResources().getString(R.string.title_userinfo_add_address));
		}
		this.phoneBar = (CtripEditableInfoBar) rootView.findViewById(R.id.address_edit_phone);
		this.receiverBar = (CtripEditableInfoBar) rootView.findViewById(R.id.address_edit_receiver);
		if (this.isAddMode) {
		}
		this.addressBar = (CtripEditableInfoBar) rootView.findViewById(R.id.address_edit_address);
		this.postCodeBar = (CtripEditableInfoBar) rootView.findViewById(R.id.address_edit_code);
		this.provinceBar = (CtripInfoBar) rootView.findViewById(R.id.spinner_province);
		this.cityBar = (CtripInfoBar) rootView.findViewById(R.id.spinner_city);
		this.cantonBar = (CtripInfoBar) rootView.findViewById(R.id.spinner_area);
		// These listeners come from the base class, so the region pickers behave as in the other
		// editors.
		this.provinceBar.setOnClickListener(provinceClickListener);
		this.cityBar.setOnClickListener(cityClickListener);
		this.cantonBar.setOnClickListener(cantonClickListener);
		TextView deleteButton = (TextView) rootView.findViewById(R.id.button_delete_address);
		// An address being added has nothing to delete, so the delete button is shown only in edit
		// mode.
		if (this.isAddMode) {
			deleteButton.setVisibility(View.GONE);
		}

		this.titleView = (CtripTitleView) rootView.findViewById(R.id.address_edit_title);
		this.titleView.setVisibility(View.GONE);

		// Focus starts on the province picker rather than an editable field.
		provinceBar.setFocusable(true);
		provinceBar.requestFocus();

		receiverBar.setBackgroundResource(R.drawable.no_angle_shape);
		phoneBar.setBackgroundResource(R.drawable.no_angle_shape);
		// Both paddings and the label width are given in dip and converted to pixels. At density
		// 3.0, 10 dip gives 30 px and 90 dip gives 270 px.
		int padding = DensityUtil.dipToPixel(10.0f);
		receiverBar.setPadding(padding, padding, padding, padding);
		phoneBar.setPadding(padding, padding, padding, padding);

		// One label width for all seven bars keeps their labels in one aligned column.
		int labelWidth = DensityUtil.dipToPixel(90.0f);
		receiverBar.setLabelWidth(labelWidth);
		phoneBar.setLabelWidth(labelWidth);
		addressBar.setLabelWidth(labelWidth);
		postCodeBar.setLabelWidth(labelWidth);
		provinceBar.setLabelWidth(labelWidth);
		// Picker values sit left and vertically centred, like the text in the editable bars.
		provinceBar.setValueGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		cityBar.setLabelWidth(labelWidth);
		cityBar.setValueGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		cantonBar.setLabelWidth(labelWidth);
		cantonBar.setValueGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		// An empty number leaves the phone field as the layout inflated it.
		if (!StringUtil.isEmpty(phoneNumber)) {
			phoneBar.setEditorText(phoneNumber);
		}

		return this.rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
