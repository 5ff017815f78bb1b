package ctrip.android.youth.fragment;

import android.view.View;

import ctrip.android.activity.callback.RequestCallback;
import ctrip.base.utils.toast.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class NewSquareListFragment$8
  implements RequestCallback
{
  final NewSquareListFragment fragment;

  NewSquareListFragment$8(NewSquareListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onBusinessStart(SenderResultModel model) {}

  @Override
  public void onBusinessCancel(String token, ResponseModel model) {}

  @Override
  public void onBusinessSuccess(String token, ResponseModel model, boolean isFromCache)
  {
    this.fragment.onFeedsLoaded();
  }

  /**
   * used for pull refresh and load-more; failure ends the refresh and hides the load-more row, so
   * the footer does not keep spinning
   */
  @Override
  public void onBusinessFail(String token, ResponseModel model, boolean isFromCache)
  {
    ToastUtil.show(model.getErrorInfo());
    this.fragment.pullRefreshListView.onRefreshComplete();
    this.fragment.loadMoreLayout.setVisibility(View.GONE);
  }
}
