/*
 * Callback that reports which invoice delivery mode the user selected.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;

public interface InvoiceDeliveryModeListener {
	public void onDeliveryModeSelected(HotelInvoiceDeliveryModeInformationModel model);
}
