/*
 * Edits an address for attraction tickets; all behaviour comes unchanged from the base editor.
 */
package ctrip.base.logical.component.commonview.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.business.system.model.CustomerAddressItemModel;

/**
 * 门票用地址编辑界面
 * 
 */

public class AddressEditForTicket extends AddressEditBaseView {
	public AddressEditForTicket() {
	}

	/**
	 * The address model and add flag go to the base class, which fills the form.
	 */
	public AddressEditForTicket(CustomerAddressItemModel address, boolean isAdd) {
		super(address, isAdd);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
