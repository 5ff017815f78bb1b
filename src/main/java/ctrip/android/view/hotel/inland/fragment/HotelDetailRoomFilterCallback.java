/*
 * Applies the room filter when the filter panel is confirmed, then refreshes the indicator, the
 * room list and the back-price text and logs the action.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.view.hotel.common.view.RoomFilterCallback;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.model.HotelDetailRoomFilterModel;

class HotelDetailRoomFilterCallback
  implements RoomFilterCallback
{
  final HotelDetailFragment fragment;
  
  HotelDetailRoomFilterCallback(HotelDetailFragment detailFragment)
  {
    fragment = detailFragment;
  }
  
  public void onConfirm(HotelDetailRoomFilterModel filterModel)
  {
    // Filtering goes through detailCache.roomFilterModel over the three cached room lists, not
    // through the filterModel argument.
    fragment.detailCache.roomFilterModel.filterRoomList(fragment.detailCache.roomInfoList, fragment.detailCache.vendorRoomInfoList, fragment.detailCache.orgRoomInfoList);
    fragment.updateFilterIndicator();
    fragment.refreshRoomList();
    fragment.updateBackPriceText();
    CtripActionLogUtil.logCode("c_confirm_filter_roomType");
  }
}
