/*
 * Server callback for a comment request: success asks the fragment to start the comment flow,
 * failure toasts the error text, and start and cancel do nothing.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class HotelDetailCommentCallback
  implements ServerInterface
{
  final HotelDetailFragment fragment;
  
  HotelDetailCommentCallback(HotelDetailFragment detailFragment)
  {
    fragment = detailFragment;
  }
  
  public void onStart(SenderResultModel resultModel) {}
  
  public void onCancel(String token, ResponseModel responseModel) {}
  
  /**
   * isCache is not consulted, so a cached success opens the comment flow just as a fresh one does.
   */
  public void onSuccess(String token, ResponseModel responseModel, boolean isCache)
  {
    fragment.startComment();
  }
  
  public void onFail(String token, ResponseModel responseModel, boolean isCache)
  {
    // Shows the server's error text. responseModel must be non-null here.
    fragment.showToast(responseModel.getErrorInfo());
  }
}
