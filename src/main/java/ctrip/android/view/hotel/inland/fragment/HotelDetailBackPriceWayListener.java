/*
 * Reacts to a change of the back-price display way on the hotel detail page. It logs the choice
 * and stores the way and the preferential flag on the shared HotelDetailFragment. It then
 * refreshes the preferential state, the room list and the back-price text, in that order.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.android.view.hotel.common.view.WayChangeListener;
import ctrip.base.logical.util.CtripActionLogUtil;

class HotelDetailBackPriceWayListener
  implements WayChangeListener
{
  final HotelDetailFragment fragment;
  
  HotelDetailBackPriceWayListener(HotelDetailFragment detailFragment)
  {
    fragment = detailFragment;
  }
  
  public void onWayChanged(int way)
  {
    // Way 0 clears preferentialPriceShown and way 1 sets it. Other values keep
    // preferentialPriceShown but still update backPriceWay and refresh.
    if (way == 0)
    {
      fragment.preferentialPriceShown = false;
      CtripActionLogUtil.logCode("c__cost_price");
    }
    else if (way == 1)
    {
      fragment.preferentialPriceShown = true;
      CtripActionLogUtil.logCode("c_preferential_price");
    }
    fragment.backPriceWay = way;
    // refreshPreferentialState gets false here, while HotelDetailCurrencySelectListener passes
    // true when currency is turned off.
    fragment.refreshPreferentialState(false);
    fragment.refreshRoomList();
    fragment.updateBackPriceText();
  }
}
