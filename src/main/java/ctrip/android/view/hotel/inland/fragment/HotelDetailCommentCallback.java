package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class HotelDetailCommentCallback
  implements ServerInterface
{
  final HotelDetailFragment fragment;
  
  HotelDetailCommentCallback(HotelDetailFragment paramHotelDetailFragment)
  {
    fragment = paramHotelDetailFragment;
  }
  
  public void onStart(SenderResultModel paramSenderResultModel) {}
  
  public void onCancel(String paramString, ResponseModel paramResponseModel) {}
  
  /**
   * The comment screen starts only after this request succeeds.
   */
  public void onSuccess(String paramString, ResponseModel paramResponseModel, boolean paramBoolean)
  {
    fragment.startComment();
  }
  
  public void onFail(String paramString, ResponseModel paramResponseModel, boolean paramBoolean)
  {
    // Shows the server's error text. paramResponseModel must be non-null here.
    fragment.showToast(paramResponseModel.getErrorInfo());
  }
}
