/*
 * Loading callback for the hotel detail request. Success hides the progress and placeholder views
 * and shows the favourite and title action buttons. It then binds hotel info, policies, dates and
 * the auction board, checks the favourite state, requests rooms, refreshes the room section and
 * sets up the join entrance. Cancel only hides progress; failure shows the error state and an
 * error dialog.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.activity.helper.DialogHelper2;
import ctrip.base.logical.component.widget.loadinglayout.LoadingCallback;
import ctrip.business.enumclass.OperateTypeEnum;
import ctrip.business.viewmodel.ResponseModel;

class HotelDetailFragment$15
  implements LoadingCallback
{
  final HotelDetailFragment fragment;
  
  HotelDetailFragment$15(HotelDetailFragment paramHotelDetailFragment)
  {
    fragment = paramHotelDetailFragment;
  }
  
  public void onCancel(String paramString, ResponseModel paramResponseModel)
  {
    // 8 is View.GONE and 0 is View.VISIBLE, here and in onSuccess.
    fragment.progressView.setVisibility(8);
  }
  
  public void onSuccess(String paramString, ResponseModel paramResponseModel, boolean paramBoolean)
  {
    fragment.progressView.setVisibility(8);
    fragment.placeholderView.setVisibility(8);
    fragment.favorButton.setVisibility(0);
    fragment.titleActionButton.setVisibility(0);
    fragment.bindHotelInfo();
    fragment.updateSpecialPolicies();
    HotelDetailFragment localHotelDetailFragment = fragment;
    localHotelDetailFragment.bindDateInfo(localHotelDetailFragment.checkInDate, localHotelDetailFragment.checkOutDate, localHotelDetailFragment.dateFlag);
    fragment.updateAuctionBoard();
    fragment.updateFavorite(OperateTypeEnum.Check);
    // Rooms are requested only after hotel info and dates have been bound.
    fragment.requestRoomList();
    fragment.refreshRoomSection();
    fragment.initJoinEntrance(fragment.rootView);
  }
  
  public void onFail(String paramString, ResponseModel paramResponseModel, boolean paramBoolean)
  {
    // The loading layout switches to its error state before the dialog is shown.
    fragment.loadingLayout.showError();
    DialogHelper2.showErrorDialog(paramResponseModel, fragment, fragment.mCtripBaseActivityV2, true, "detail_service_failed");
  }
}
