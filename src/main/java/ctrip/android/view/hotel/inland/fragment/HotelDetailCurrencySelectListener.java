/*
 * Applies a currency option choice to the fragment and rebinds the room list from the detail
 * cache.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.view.hotel.common.view.SortSelectListener;

class HotelDetailCurrencySelectListener
  implements SortSelectListener
{
  final HotelDetailFragment fragment;
  
  HotelDetailCurrencySelectListener(HotelDetailFragment detailFragment)
  {
    fragment = detailFragment;
  }
  
  public void onSelected(int option)
  {
    // Option 0 turns currency on; any other value turns it off and refreshes the preferential
    // state with true before the rebind.
    if (option == 0)
    {
      fragment.currencyEnabled = true;
    }
    else
    {
      fragment.currencyEnabled = false;
      fragment.refreshPreferentialState(true);
    }
    fragment.bindRoomList(fragment.detailCache.roomInfoList);
  }
}
