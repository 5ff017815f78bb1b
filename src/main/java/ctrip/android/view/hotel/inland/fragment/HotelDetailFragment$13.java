/*
 * Books a room from inside the room detail layer. When roomDetailFragment is set, the fragment
 * tagged room_detail is removed first, then bookRoom gets the tapped view's tag.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.viewcache.hotel.viewmodel.HotelRoomInfoViewModel;

class HotelDetailFragment$13
  implements View.OnClickListener
{
  final HotelDetailFragment fragment;
  
  HotelDetailFragment$13(HotelDetailFragment paramHotelDetailFragment)
  {
    fragment = paramHotelDetailFragment;
  }
  
  public void onClick(View paramView)
  {
    if (!ClickUtil.isFastDoubleClick())
    {
      CtripActionLogUtil.logCode("c_book_hotel_under_layer");
      if (fragment.roomDetailFragment != null) {
        FragmentHelper.removeFragment(fragment.getFragmentManager(), "room_detail");
      }
      // The tag is cast directly, so the view must carry a HotelRoomInfoViewModel or null.
      fragment.bookRoom((HotelRoomInfoViewModel)paramView.getTag());
    }
  }
}
