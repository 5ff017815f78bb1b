/*
 * Keeps a page indicator in step with a paging widget by copying each new page index into the
 * indicator captured at construction.
 */
package ctrip.android.view.hotel.inland.fragment;

import ctrip.base.logical.component.widget.CtripPageIndicator;
import ctrip.base.logical.component.widget.OnPageChangedListener;

class HotelDetailFragment$14
  implements OnPageChangedListener
{
  final HotelDetailFragment fragment;
  final CtripPageIndicator indicator;
  
  HotelDetailFragment$14(HotelDetailFragment paramHotelDetailFragment, CtripPageIndicator paramCtripPageIndicator)
  {
    fragment = paramHotelDetailFragment;
    indicator = paramCtripPageIndicator;
  }
  
  public void onPageChanged(int paramInt)
  {
    // The index is passed unchanged, so the pager and the indicator must count pages from the same
    // base.
    indicator.setCurrentPage(paramInt);
  }
}
