/*
 * Callback for a feed request: a success, cached or not, hands control to fragment.onFeedsLoaded,
 * and a failure only shows the response's error text as a toast. Start and cancel are ignored, so
 * a failed load leaves the list and refresh state untouched.
 */
package ctrip.android.youth.fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class NewSquareListFragment$10
  implements ServerInterface
{
  final NewSquareListFragment fragment;

  NewSquareListFragment$10(NewSquareListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onStart(SenderResultModel model) {}

  @Override
  public void onCancel(String token, ResponseModel model) {}

  @Override
  public void onSuccess(String token, ResponseModel model, boolean isFromCache)
  {
    this.fragment.onFeedsLoaded();
  }

  @Override
  public void onFail(String token, ResponseModel model, boolean isFromCache)
  {
    ToastUtil.show(model.getErrorInfo());
  }
}
