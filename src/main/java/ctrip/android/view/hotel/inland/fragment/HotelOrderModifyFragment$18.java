/*
 * Takes the invoice choices confirmed in the invoice fragment and writes them into
 * fragment.cacheBean. The invoice model, phone number and invoice type are always stored first. If
 * an invoice is wanted, the address fields are copied in, and when a delivery mode is given a
 * delivery fee merge request is sent, whose reply HotelOrderModifyFragment$18$1 handles with the
 * confirmed address. If no invoice is wanted, the selection is submitted, the invoice and total
 * are redrawn and the invoice fragment is closed at once.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel.BussinessSendModelBuilder;
import ctrip.business.hotel.model.HotelInvoiceDeliveryModeInformationModel;
import ctrip.business.hotel.model.HotelInvoiceTypeModel;
import ctrip.business.hotel.model.InvoiceInformationModel;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelOrderModifySender;

class HotelOrderModifyFragment$18 implements InvoiceSelectListener {
    final HotelOrderModifyFragment fragment;

    HotelOrderModifyFragment$18(HotelOrderModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInvoiceConfirmed(InvoiceInformationModel invoiceInformationModel, CustomerAddressItemModel customerAddressItemModel, HotelInvoiceTypeModel hotelInvoiceTypeModel, HotelInvoiceDeliveryModeInformationModel hotelInvoiceDeliveryModeInformationModel, String str) {
        // The passed model object itself becomes cacheBean.invoiceModel, so the phone and address
        // writes below also change the caller's model.
        this.fragment.cacheBean.invoiceModel = invoiceInformationModel;
        this.fragment.cacheBean.invoiceModel.mobilephone = str;
        this.fragment.cacheBean.selectInvoicebody = hotelInvoiceTypeModel;
        this.fragment.needInvoice = invoiceInformationModel.needInvoice;
        if (invoiceInformationModel.needInvoice) {
            this.fragment.invoiceChanged = true;
            this.fragment.cacheBean.invoiceModel.postCode = customerAddressItemModel.postCode;
            this.fragment.cacheBean.invoiceModel.address = customerAddressItemModel.address;
            this.fragment.cacheBean.invoiceModel.revPerName = customerAddressItemModel.recipient;
            this.fragment.cacheBean.invoiceModel.provinceName = customerAddressItemModel.provinceName;
            this.fragment.cacheBean.invoiceModel.cityName = customerAddressItemModel.cityName;
            this.fragment.cacheBean.invoiceModel.locationName = customerAddressItemModel.cantonName;
            // Without a delivery mode nothing is sent, redrawn or closed; the method returns with
            // the address fields already written.
            if (hotelInvoiceDeliveryModeInformationModel != null) {
                SenderResultModel sendInvoiceDeliveryFeeMerge = HotelOrderModifySender.getInstance().sendInvoiceDeliveryFeeMerge(this.fragment.cacheBean);
                BussinessSendModelBuilder bussinessSendModelBuilder = new BussinessSendModelBuilder(sendInvoiceDeliveryFeeMerge);
                bussinessSendModelBuilder.setShowLoading(true).setCancelable(false).setShowError(true).setShowCover(true).setProcessText("\u4fdd\u5b58\u4e2d...");
                CtripBussinessExchangeModel exchangeModel = bussinessSendModelBuilder.create();
                // The confirmed address travels with the callback, which on success saves it as
                // lastAddress for later rollbacks.
                exchangeModel.setServerInterface(new HotelOrderModifyFragment$18$1(this, customerAddressItemModel));
                ExchangeSender.send(exchangeModel, this.fragment, (CtripBaseActivityV2) this.fragment.getActivity());
                return;
            }
            return;
        }
        this.fragment.cacheBean.submitSelectHotelOption();
        this.fragment.refreshInvoiceInfo();
        this.fragment.refreshTotalAmount();
        this.fragment.removeFragmentByTag("HOTEL_INVOICE_FRAG");
    }
}
