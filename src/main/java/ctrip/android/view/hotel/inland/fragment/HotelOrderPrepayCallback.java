/*
 * Handles the server reply to submitting a prepaid hotel order. On success it logs the order and
 * stops on a blacklist hit or a repeated order. Otherwise it puts a new payment cache on the
 * fragment and sends a payment-info request for the new order ID. The reply to that request goes
 * to the fragment's checkCallback, and the paymentCache assigned here is shared state that later
 * steps read. Failures toast the server's error text; start and cancel are ignored.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.hotel.HotelOrderSender;
import ctrip.sender.pay.cachebean.PaymentCacheBean;
import ctrip.viewcache.myctrip.orderInfo.HotelOrderDetailCacheBean;

class HotelOrderPrepayCallback
  implements ServerInterface
{
  final HotelOrderFragment fragment;
  
  HotelOrderPrepayCallback(HotelOrderFragment orderFragment)
  {
    this.fragment = orderFragment;
  }
  
  @Override
  public void onFail(String token, ResponseModel responseModel, boolean isCache)
  {
    ToastUtil.show(responseModel.getErrorInfo());
  }
  
  @Override
  public void onCancel(String token, ResponseModel responseModel) {}
  
  @Override
  public void onStart(SenderResultModel resultModel) {}
  
  @Override
  public void onSuccess(String token, ResponseModel responseModel, boolean isCache)
  {
    this.fragment.logOrder();
    // A true result from handleBlackInfo ends the flow, so no payment request is sent.
    if (this.fragment.handleBlackInfo()) {
      return;
    }
    // A repeated order gets a single-button notice and no payment request.
    if (this.fragment.orderCache.isRepeatedOrder)
    {
      this.fragment.showButtonDialog("REPEATORDERTIP", this.fragment.getString(R.string.yes_i_konw), "", this.fragment.getString(R.string.hotel_order_repeatorder_dialog_tip), CtripDialogType.SINGLE);
      return;
    }
    // Must exist before setPaymentInfo and the send, which both take this instance; any cache from
    // an earlier attempt is replaced.
    this.fragment.paymentCache = new PaymentCacheBean();
    Object hotelDataType;
    // Wise hotels are requested as WiseHotel and every other hotel as NormalHotel.
    if (this.fragment.isWiseHotel) {
      hotelDataType = HotelOrderDetailCacheBean.HotelDataType.WiseHotel;
    } else {
      hotelDataType = HotelOrderDetailCacheBean.HotelDataType.NormalHotel;
    }
    this.fragment.paymentInfo = this.fragment.orderCache.setPaymentInfo(this.fragment.paymentCache);
    // The false flag marks the prepay path; the guarantee callback passes true.
    SenderResultModel senderResultModel = HotelOrderSender.getInstance().sendGetPaymentInfo(this.fragment.paymentCache, this.fragment.orderCache.orderResultViewModel.orderID, false, (HotelOrderDetailCacheBean.HotelDataType)hotelDataType);
    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
    builder.setShowCover(true).setCancelable(false).setShowLoading(true).setProcessText(this.fragment.getString(R.string.commintting_room)).setShowCover(true);
    CtripBussinessExchangeModel exchangeModel = builder.create();
    // The reply is handled by the fragment's checkCallback, while the guarantee path uses
    // sendCallback.
    exchangeModel.setServerInterface(this.fragment.checkCallback);
    ExchangeSender.send(exchangeModel, this.fragment, (CtripBaseActivityV2)this.fragment.getActivity());
  }
}
