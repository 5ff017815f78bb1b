/*
 * Callback for a feed list load: success goes to fragment.onFeedsLoaded. Failure shows the error
 * toast, stops the pull-to-refresh animation and hides loadMoreLayout, so neither the spinner nor
 * the footer stays up after it.
 */
package ctrip.android.youth.fragment;

import android.view.View;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.base.core.util.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

class NewSquareListFragment$8
  implements ServerInterface
{
  final NewSquareListFragment fragment;

  NewSquareListFragment$8(NewSquareListFragment fragment)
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
    this.fragment.pullRefreshListView.onRefreshComplete();
    this.fragment.loadMoreLayout.setVisibility(View.GONE);
  }
}
