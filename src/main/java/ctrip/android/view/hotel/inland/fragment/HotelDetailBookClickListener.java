/*
 * Handles a tap on a room's book button: rapid repeat taps are ignored, the click is logged, and
 * the tapped view's HotelRoomInfoViewModel tag is handed to bookRoom.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;

import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;

class HotelDetailBookClickListener
  implements View.OnClickListener
{
  final HotelDetailFragment fragment;
  
  HotelDetailBookClickListener(HotelDetailFragment detailFragment)
  {
    fragment = detailFragment;
  }
  
  public void onClick(View view)
  {
    if (!ClickUtil.isFastDoubleClick())
    {
      CtripActionLogUtil.logCode("c_book");
      // A view whose tag is not a room model, null included, is logged but books nothing.
      if ((view.getTag() instanceof HotelRoomInfoViewModel)) {
        fragment.bookRoom((HotelRoomInfoViewModel)view.getTag());
      }
    }
  }
}
