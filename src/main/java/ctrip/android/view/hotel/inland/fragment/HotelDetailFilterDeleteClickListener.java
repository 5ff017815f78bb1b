/*
 * Removes one room filter when a filter item is tapped. The view's FilterSimpleDataModel tag goes
 * to the cached filter model with the three cached room lists, then the indicator, room list and
 * back-price text are refreshed.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.viewmodel.FilterSimpleDataModel;

class HotelDetailFilterDeleteClickListener
  implements View.OnClickListener
{
  final HotelDetailFragment fragment;
  
  HotelDetailFilterDeleteClickListener(HotelDetailFragment detailFragment)
  {
    fragment = detailFragment;
  }
  
  public void onClick(View view)
  {
    Object tag = view.getTag();
    // Views without a FilterSimpleDataModel tag skip every update, but the log code below is still
    // sent.
    if ((tag != null) && ((tag instanceof FilterSimpleDataModel)))
    {
      fragment.detailCache.roomFilterModel.reduceRoomFilter((FilterSimpleDataModel)tag, fragment.detailCache.roomInfoList, fragment.detailCache.vendorRoomInfoList, fragment.detailCache.orgRoomInfoList);
      fragment.updateFilterIndicator();
      fragment.refreshRoomList();
      fragment.updateBackPriceText();
    }
    CtripActionLogUtil.logCode("c_delete_shift");
  }
}
