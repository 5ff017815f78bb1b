/*
 * Opens the league page for the current hotel, passing HotelCommonUtil the view's context, the
 * leagueUrl from the cached ghiInfoModel and the cached hotel ID.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;

import ctrip.android.view.hotel.common.util.HotelCommonUtil;

class HotelDetailLeagueClickListener
  implements View.OnClickListener
{
  final HotelDetailFragment fragment;
  
  HotelDetailLeagueClickListener(HotelDetailFragment detailFragment)
  {
    fragment = detailFragment;
  }
  
  public void onClick(View view)
  {
    int i = fragment.detailCache.hotelBasicInfoModel.hotelID;
    HotelCommonUtil.openLeaguePage(view.getContext(), fragment.detailCache.ghiInfoModel.leagueUrl, i);
  }
}
