package ctrip.android.view.flight.inland.fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.business.viewmodel.ResponseModel;

/**
 * Loading callback for the change request. Success redraws from the cache
 * bean. Failure shows the error dialog under the "service_error_dialog" tag, which the fragment's
 * button callbacks handle.
 */
class FlightChangeFragment$1
  implements LoadingCallback
{
  final FlightChangeFragment fragment;
  
  FlightChangeFragment$1(FlightChangeFragment paramFlightChangeFragment)
  {
    this.fragment = paramFlightChangeFragment;
  }
  
  @Override
  public void onSuccess(String paramString, ResponseModel paramResponseModel, boolean paramBoolean)
  {
    this.fragment.refreshView();
  }
  
  @Override
  public void onFail(String paramString, ResponseModel paramResponseModel, boolean paramBoolean)
  {
    DialogHelper2.showErrorDialog(paramResponseModel, this.fragment, (CtripBaseActivityV2)this.fragment.getActivity(), true, "service_error_dialog");
  }
}
