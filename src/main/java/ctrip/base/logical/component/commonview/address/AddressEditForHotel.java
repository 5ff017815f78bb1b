/*
 * Edits an address for hotels; the base editor's behaviour is used without change.
 */
package ctrip.base.logical.component.commonview.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.business.system.model.CustomerAddressItemModel;

public class AddressEditForHotel extends AddressEditBaseView {
	public AddressEditForHotel() {
	}

	/**
	 * Passes the address to edit and the add flag straight to the base class.
	 */
	public AddressEditForHotel(CustomerAddressItemModel address, boolean isAdd) {
		super(address, isAdd);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
