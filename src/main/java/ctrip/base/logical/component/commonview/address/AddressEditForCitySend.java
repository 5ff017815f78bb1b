/*
 * Edits an address for in-city delivery on the shared base editor. It loads provinces from
 * CantonDataQuery and hides the postcode bar, the divider lines and the province, city and
 * district pickers. The title follows add or edit mode.
 */
package ctrip.base.logical.component.commonview.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.youth.R;
import ctrip.business.database.CantonDataQuery;
import ctrip.business.system.model.CustomerAddressItemModel;

public class AddressEditForCitySend extends AddressEditBaseView {
	/**
	 * Region checking is skipped by default. onCreate may still change this from the fragment
	 * arguments.
	 */
	public AddressEditForCitySend() {
		this.skipRegionCheck = true;
	}

	public AddressEditForCitySend(CustomerAddressItemModel address, boolean isAdd) {
		super(address, isAdd);
		this.skipRegionCheck = true;
	}

	@Override
	public void loadProvinceList() {
		this.provinceList = CantonDataQuery.getProvinceList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Bundle.getBoolean returns false for a missing key, so an arguments bundle without
			// "is_snd" turns the region check back on.
			this.skipRegionCheck = getArguments().getBoolean("is_snd");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class builds and binds every bar first, so the hiding below must stay after
		// this call.
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		this.postCodeBar.setVisibility(View.GONE);// 市内配送不需要显示邮政编码

		View line1 = rootView.findViewById(R.id.line_1);
		View line2 = rootView.findViewById(R.id.line_2);
		View line3 = rootView.findViewById(R.id.line_3);
		line1.setVisibility(View.GONE);
		line2.setVisibility(View.GONE);
		line3.setVisibility(View.GONE);

		this.provinceBar.setVisibility(View.GONE);
		this.cityBar.setVisibility(View.GONE);
		this.cantonBar.setVisibility(View.GONE);

		if (this.isAddMode)
			this.titleView.setTitleText(this.getResources().getString(R.string.title_send_add));
		else
			this.titleView.setTitleText(this.getResources().getString(R.string.title_send_edit));
		return this.rootView;
	}

}
