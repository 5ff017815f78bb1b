package ctrip.android.youth.fragment;

import ctrip.android.activity.callback.RequestCallback;
import ctrip.base.utils.toast.ToastUtil;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.sender.SenderResultModel;

/**
 * callback for sending a comment; failure hands the adapter false with a null comment
 */
class NewSquareListFragment$2
  implements RequestCallback
{
  final NewSquareListFragment fragment;

  NewSquareListFragment$2(NewSquareListFragment fragment)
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
    // a 500 ms delay, and no second message while one is pending, so the comment is added once
    if (!this.fragment.handler.hasMessages(2337)) {
      this.fragment.handler.sendEmptyMessageDelayed(2337, 500L);
    }
  }

  @Override
  public void onBusinessFail(String token, ResponseModel model, boolean isFromCache)
  {
    this.fragment.feedAdapter.addComment(false, null);
    ToastUtil.show(model.getErrorInfo());
  }
}
