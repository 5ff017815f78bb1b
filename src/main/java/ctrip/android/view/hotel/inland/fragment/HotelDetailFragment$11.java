/*
 * Opens a room's detail view on tap: repeat taps are ignored, the click is logged, and the view's
 * HotelRoomInfoViewModel tag goes to showRoomDetail.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;

import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;

class HotelDetailFragment$11
  implements View.OnClickListener
{
  final HotelDetailFragment fragment;
  
  HotelDetailFragment$11(HotelDetailFragment paramHotelDetailFragment)
  {
    fragment = paramHotelDetailFragment;
  }
  
  public void onClick(View paramView)
  {
    if (!ClickUtil.isFastDoubleClick())
    {
      CtripActionLogUtil.logCode("c_room_type");
      // Any other tag, null included, is logged but opens nothing.
      if ((paramView.getTag() instanceof HotelRoomInfoViewModel)) {
        fragment.showRoomDetail((HotelRoomInfoViewModel)paramView.getTag());
      }
    }
  }
}
