/*
 * Callback carrying the confirmed invoice: its details, delivery address, invoice type, delivery
 * mode and the title the user typed.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;
import ctrip.business.hotel.model.HotelInvoiceTypeModel;
import ctrip.business.hotel.model.InvoiceInformationModel;
import ctrip.business.system.model.CustomerAddressItemModel;

public interface InvoiceSelectListener {
	public void onInvoiceConfirmed(InvoiceInformationModel invoiceInfo, CustomerAddressItemModel addressModel, HotelInvoiceTypeModel invoiceType, HotelInvoiceDeliveryModeInformationModel deliveryInfo, String inputTitle);
}
