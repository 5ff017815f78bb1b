/*
 * Server callback for the invoice delivery fee merge sent by the invoice listener, holding that
 * listener and the address the user confirmed. On success the address is cloned into
 * fragment.lastAddress, the invoice and total amount are redrawn, and then either the prompt from
 * cacheBean is shown or the invoice fragment is removed. On failure the server error is toasted
 * and the invoice model is put back to the last confirmed values.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.system.model.CustomerAddressItemModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;

class HotelOrderModifyFragment$18$1 implements ServerInterface {
    final HotelOrderModifyFragment$18 invoiceListener;
    final CustomerAddressItemModel address;

    HotelOrderModifyFragment$18$1(HotelOrderModifyFragment$18 invoiceListener, CustomerAddressItemModel customerAddressItemModel) {
        this.invoiceListener = invoiceListener;
        this.address = customerAddressItemModel;
    }

    @Override
    public void onStart(SenderResultModel senderResultModel) {
    }

    @Override
    public void onCancel(String str, ResponseModel responseModel) {
    }

    @Override
    public void onSuccess(String str, ResponseModel responseModel, boolean flag) {
        // The clone becomes the fallback that onFail restores from on a later failed merge.
        this.invoiceListener.fragment.lastAddress = this.address.clone();
        this.invoiceListener.fragment.refreshInvoiceInfo();
        this.invoiceListener.fragment.refreshTotalAmount();
        // When a prompt is pending, a single-button dialog tagged MERGE_DELIVERY is shown and the
        // invoice fragment stays open; the fragment is removed only when there is no prompt.
        if (this.invoiceListener.fragment.cacheBean.isShowPrompText) {
            this.invoiceListener.fragment.showDialog("MERGE_DELIVERY", "\u786e\u5b9a", "", this.invoiceListener.fragment.cacheBean.prompText, CtripDialogType.SINGLE);
            return;
        }
        this.invoiceListener.fragment.removeFragmentByTag("HOTEL_INVOICE_FRAG");
    }

    @Override
    public void onFail(String str, ResponseModel responseModel, boolean flag) {
        ToastUtil.show(responseModel.getErrorInfo());
        // restore the previously confirmed invoice data, or drop the invoice if there was none
        if (this.invoiceListener.fragment.lastAddress == null || StringUtil.isEmpty(this.invoiceListener.fragment.lastAddress.address)) {
            this.invoiceListener.fragment.cacheBean.invoiceModel.needInvoice = false;
            return;
        }
        // Every address field the confirm step overwrote is put back from the saved last values,
        // along with title, post pay type, post type, reference order and phone; selectInvoicebody
        // gets a clone of lastInvoiceBody.
        this.invoiceListener.fragment.cacheBean.invoiceModel.title = this.invoiceListener.fragment.lastInvoiceTitle;
        this.invoiceListener.fragment.cacheBean.invoiceModel.postCode = this.invoiceListener.fragment.lastAddress.postCode;
        this.invoiceListener.fragment.cacheBean.invoiceModel.address = this.invoiceListener.fragment.lastAddress.address;
        this.invoiceListener.fragment.cacheBean.invoiceModel.revPerName = this.invoiceListener.fragment.lastAddress.recipient;
        this.invoiceListener.fragment.cacheBean.invoiceModel.provinceName = this.invoiceListener.fragment.lastAddress.provinceName;
        this.invoiceListener.fragment.cacheBean.invoiceModel.cityName = this.invoiceListener.fragment.lastAddress.cityName;
        this.invoiceListener.fragment.cacheBean.invoiceModel.locationName = this.invoiceListener.fragment.lastAddress.cantonName;
        this.invoiceListener.fragment.cacheBean.invoiceModel.postPayType = this.invoiceListener.fragment.lastPostPayType;
        this.invoiceListener.fragment.cacheBean.invoiceModel.postType = this.invoiceListener.fragment.lastPostType;
        this.invoiceListener.fragment.cacheBean.invoiceModel.referenceOrderID = this.invoiceListener.fragment.lastReferenceOrderID;
        this.invoiceListener.fragment.cacheBean.invoiceModel.mobilephone = this.invoiceListener.fragment.lastMobilephone;
        this.invoiceListener.fragment.cacheBean.selectInvoicebody = this.invoiceListener.fragment.lastInvoiceBody.clone();
    }
}
