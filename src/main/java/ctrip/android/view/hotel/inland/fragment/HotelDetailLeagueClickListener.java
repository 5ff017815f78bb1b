package ctrip.android.view.hotel.inland.fragment;

import android.view.View;

import ctrip.android.view.hotel.common.util.HotelCommonUtil;

class HotelDetailLeagueClickListener
  implements View.OnClickListener
{
  final HotelDetailFragment fragment;
  
  HotelDetailLeagueClickListener(HotelDetailFragment paramHotelDetailFragment)
  {
    fragment = paramHotelDetailFragment;
  }
  
  /**
   * Both hotelBasicInfoModel and ghiInfoModel must already be loaded in detailCache, or this
   * throws.
   */
  public void onClick(View paramView)
  {
    int i = fragment.detailCache.hotelBasicInfoModel.hotelID;
    HotelCommonUtil.openLeaguePage(paramView.getContext(), fragment.detailCache.ghiInfoModel.leagueUrl, i);
  }
}
