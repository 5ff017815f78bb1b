/*
 * Callback for adding a comment. On success it posts message 2337 to the fragment's handler after
 * 500 ms, skipping the post if one is already queued, so several quick successes show the new
 * comment once. On failure the adapter is told through addComment(false, null) before the error
 * toast appears.
 */
package ctrip.android.youth.fragment;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class NewSquareListFragment$2
  implements ServerInterface
{
  final NewSquareListFragment fragment;

  NewSquareListFragment$2(NewSquareListFragment fragment)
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
    if (!this.fragment.handler.hasMessages(2337)) {
      this.fragment.handler.sendEmptyMessageDelayed(2337, 500L);
    }
  }

  @Override
  public void onFail(String token, ResponseModel model, boolean isFromCache)
  {
    this.fragment.feedAdapter.addComment(false, null);
    ToastUtil.show(model.getErrorInfo());
  }
}
