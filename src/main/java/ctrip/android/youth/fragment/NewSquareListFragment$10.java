package ctrip.android.youth.fragment;

import ctrip.android.activity.callback.RequestCallback;
import ctrip.base.utils.toast.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

/**
 * callback for feed deletion; success rebuilds the list from the cache, failure only shows the
 * error
 */
class NewSquareListFragment$10
  implements RequestCallback
{
  final NewSquareListFragment fragment;

  NewSquareListFragment$10(NewSquareListFragment fragment)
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

  @Override
  public void onBusinessFail(String token, ResponseModel model, boolean isFromCache)
  {
    ToastUtil.show(model.getErrorInfo());
  }
}
