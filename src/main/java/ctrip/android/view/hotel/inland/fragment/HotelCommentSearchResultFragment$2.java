package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.business.viewmodel.ResponseModel;

/**
 * Callback for load-more pages. It handles success and failure the same way the loading layout
 * callback does.
 */
class HotelCommentSearchResultFragment$2 implements ServerInterface
{
  final HotelCommentSearchResultFragment fragment;

  HotelCommentSearchResultFragment$2(HotelCommentSearchResultFragment paramHotelCommentSearchResultFragment)
  {
    this.fragment = paramHotelCommentSearchResultFragment;
  }

  @Override
  public void onSuccess(String tag, ResponseModel responseModel, boolean fromCache)
  {
    this.fragment.updateView();
  }

  @Override
  public void onFail(String arg0, ResponseModel arg1, boolean arg2)
  {
    this.fragment.loadingLayout.showError(arg1);
  }
}
