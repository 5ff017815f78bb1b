/*
 * Edits an address for flights with the unchanged base view. Only the title differs: express
 * delivery gets the plain common-address title, and other delivery types get the ticket-delivery
 * address title, in add or edit form.
 */
package ctrip.base.logical.component.commonview.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.enumclass.EFlightDeliveryType;

/**
 * 机票用地址编辑界面
 * 
 */
public class AddressEditForFlight extends AddressEditBaseView {
	public AddressEditForFlight() {
	}

	/**
	 * The delivery type is kept in the base field. The no-argument constructor leaves that field
	 * as the base class sets it.
	 */
	public AddressEditForFlight(CustomerAddressItemModel address, boolean isAdd, EFlightDeliveryType deliveryType) {
		super(address, isAdd);
		this.deliveryType = deliveryType;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after super.onActivityCreated, so this title replaces any title the base class set.
		if (this.isAddMode) {
			titleView.setTitleText(EFlightDeliveryType.eExpress == deliveryType ? "新增常用地址"
					: "新增常用送票地址");
		} else {
			titleView.setTitleText(EFlightDeliveryType.eExpress == deliveryType ? "编辑常用地址"
					: "编辑常用送票地址");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
