/*
 * Opens the detail of a related groupon offer, taken from the tapped view's tag, after logging the
 * click.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.viewcache.hotel.viewmodel.RelateGrouponViewModel;

class HotelDetailGrouponClickListener
  implements View.OnClickListener
{
  final HotelDetailFragment fragment;
  
  HotelDetailGrouponClickListener(HotelDetailFragment detailFragment)
  {
    fragment = detailFragment;
  }
  
  public void onClick(View view)
  {
    CtripActionLogUtil.logCode("c_recommend_group");
    // The cast is unchecked, so the tapped view must carry a RelateGrouponViewModel or null.
    RelateGrouponViewModel groupon = (RelateGrouponViewModel)view.getTag();
    fragment.openGrouponDetail(groupon);
  }
}
