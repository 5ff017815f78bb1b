package ctrip.android.view.hotel.inland.fragment;

import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.business.viewmodel.ResponseModel;

/**
 * Used by the loading layout for first-page and refresh requests. Success redraws from the bean;
 * failure shows the error in that layout.
 */
class HotelCommentSearchResultFragment$1
  implements LoadingCallback
{
  final HotelCommentSearchResultFragment fragment;

  HotelCommentSearchResultFragment$1(HotelCommentSearchResultFragment paramHotelCommentSearchResultFragment)
  {
    this.fragment = paramHotelCommentSearchResultFragment;
  }

  public void onStart(String arg0, ResponseModel arg1)
  {
  }

  @Override
  public void onSuccess(String arg0, ResponseModel arg1, boolean arg2)
  {
    this.fragment.updateView();
  }

  @Override
  public void onFail(String arg0, ResponseModel arg1, boolean arg2)
  {
    this.fragment.loadingLayout.showError(arg1);
  }
}
