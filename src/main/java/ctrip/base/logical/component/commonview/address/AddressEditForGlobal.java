/*
 * Edits an address for global bookings with the base view. It overrides only the title, which is
 * the ticket-delivery address title in add or edit form.
 */
package ctrip.base.logical.component.commonview.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.business.system.model.CustomerAddressItemModel;

public class AddressEditForGlobal extends AddressEditBaseView {
	public AddressEditForGlobal() {
	}

	public AddressEditForGlobal(CustomerAddressItemModel address, boolean isAdd) {
		super(address, isAdd);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set after super.onActivityCreated, so it replaces whatever title the base class chose.
		if (this.isAddMode) {
			titleView.setTitleText("新增常用送票地址");
		} else {
			titleView.setTitleText("编辑常用送票地址");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
