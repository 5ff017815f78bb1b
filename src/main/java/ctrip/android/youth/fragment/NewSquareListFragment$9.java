/*
 * Loading-layout callback for the feeds: success calls fragment.onFeedsLoaded, while failure
 * empties feedList without showing any toast, and cancel is ignored.
 */
package ctrip.android.youth.fragment;

import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.business.viewmodel.ResponseModel;

class NewSquareListFragment$9
  implements LoadingCallback
{
  final NewSquareListFragment fragment;

  NewSquareListFragment$9(NewSquareListFragment fragment)
  {
    this.fragment = fragment;
  }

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
    this.fragment.feedList.clear();
  }
}
