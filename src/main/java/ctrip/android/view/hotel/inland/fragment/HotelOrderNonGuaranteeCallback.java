/*
 * Handles a successful order submission that goes straight to the order result page with no
 * payment step. It logs the order and stops on a blacklist hit or a repeated order. Then it
 * reorders the saved traveller names, saves view data into a new result cache bean, and opens
 * HotelOrderResultActivity with that bean. Failures show the server's error text as a toast; start
 * and cancel do nothing.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.model.CtripDialogType;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.view.hotel.inland.HotelOrderResultActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;
import ctrip.sender.widget.PersonUtil;
import ctrip.viewcache.hotel.HotelOrderResultCacheBean;

class HotelOrderNonGuaranteeCallback
  implements ServerInterface
{
  final HotelOrderFragment fragment;
  
  HotelOrderNonGuaranteeCallback(HotelOrderFragment orderFragment)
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
    // These are the same early exits as the paying paths: a blacklist hit or a repeated order ends
    // the flow before any navigation.
    if (this.fragment.handleBlackInfo()) {
      return;
    }
    if (this.fragment.orderCache.isRepeatedOrder)
    {
      this.fragment.showButtonDialog("REPEATORDERTIP", this.fragment.getString(R.string.yes_i_konw), "", this.fragment.getString(R.string.hotel_order_repeatorder_dialog_tip), CtripDialogType.SINGLE);
      return;
    }
    // The reorder is skipped when the order cache holds no name list.
    if (this.fragment.orderCache.passengesNameList != null) {
      PersonUtil.moveSelectPersonToFront(this.fragment.orderCache.passengesNameList);
    }
    HotelOrderResultCacheBean resultCacheBean = new HotelOrderResultCacheBean();
    // The bean saved here is the same object handed to the result page below.
    this.fragment.orderCache.saveViewData("hotel_inland_order#hotel_inland_orderresult#hotel_inland_order", resultCacheBean);
    // getActivity() is null when the fragment is not attached to an activity, so navigation is
    // skipped then.
    if (this.fragment.getActivity() != null) {
      ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(HotelOrderResultActivity.class), resultCacheBean, null, this.fragment, (CtripBaseActivityV2)this.fragment.getActivity());
    }
  }
}
