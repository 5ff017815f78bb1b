/*
 * Mutable bundle of public fields holding one invoice edit: chosen and offered types, invoice
 * details, delivery modes, address, title and tip texts, and whether an invoice is needed. It is
 * bound to the HotelOrderInvoiceFragment that creates it.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.text.SpannableStringBuilder;

import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;
import ctrip.business.hotel.model.HotelInvoiceTypeModel;
import ctrip.business.hotel.model.InvoiceInformationModel;
import ctrip.business.system.model.CustomerAddressItemModel;

import java.util.ArrayList;

public class InvoiceData {
	/**
	 * The selected type and delivery mode are meant to be among the offered invoiceTypes and
	 * deliveryModes lists; nothing here enforces that.
	 */
	public HotelInvoiceTypeModel selectedType;
	public ArrayList<HotelInvoiceTypeModel> invoiceTypes;
	public InvoiceInformationModel invoiceInfo;
	public HotelInvoiceDeliveryModeInformationModel selectedDeliveryMode;
	public ArrayList<HotelInvoiceDeliveryModeInformationModel> deliveryModes;
	public CustomerAddressItemModel address;
	public SpannableStringBuilder title;
	public String invoiceTitle;
	public String invoiceContent;
	public boolean needInvoice;
	/** the editor's tip, whether the order's own contact and delivery are taken, the contact's mobile and the delivery offered first */
	public SpannableStringBuilder tipText;
	public boolean useOrderInfo;
	public String mobile;
	public HotelInvoiceDeliveryModeInformationModel defaultDelivery;
	final HotelOrderInvoiceFragment fragment;
	
	public InvoiceData(HotelOrderInvoiceFragment invoiceFragment){
		fragment = invoiceFragment;
	}
}
