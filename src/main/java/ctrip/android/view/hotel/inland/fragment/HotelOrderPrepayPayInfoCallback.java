/*
 * Runs after the prepay payment-info request succeeds. It builds an exchange model carrying
 * invoice arguments and opens the pay-type page with the fragment's paymentCache. Failures toast
 * the server's error text; start and cancel do nothing.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.base.core.util.ToastUtil;
import ctrip.base.logical.component.commonview.pay.PayForOrderBaseActivity;
import ctrip.base.logical.component.commonview.pay.PayTypeFragment;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class HotelOrderPrepayPayInfoCallback
  implements ServerInterface
{
  final HotelOrderFragment fragment;
  
  HotelOrderPrepayPayInfoCallback(HotelOrderFragment orderFragment)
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
  public void onSuccess(String paramString, ResponseModel responseModel, boolean isCache)
  {
    CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(new SenderResultModel());
    // buildInvoiceArgs gets true here, while the guarantee variant passes false.
    builder.setJumpBundle(this.fragment.buildInvoiceArgs(true));
    CtripBussinessExchangeModel exchangeModel = builder.create();
    // The token parameter is not read and is reused to hold the pay-type page URL.
    paramString = ActivityRouter.getInstance().getUrl(PayTypeFragment.class);
    // The fragment is registered as pay callback only when the host is a PayForOrderBaseActivity;
    // any other host still navigates without it.
    if ((this.fragment.getActivity() instanceof PayForOrderBaseActivity)) {
      ((PayForOrderBaseActivity)this.fragment.getActivity()).setOnPayCallback(this.fragment);
    }
    // This relies on paymentCache having been assigned when payment info was requested.
    ExchangeSender.goToPage(paramString, this.fragment.paymentCache, exchangeModel, this.fragment, (CtripBaseActivityV2)this.fragment.getActivity());
  }
}
