/*
 * Title bar button listener that runs the base click handling and then sends the hosting activity
 * home with argument 0.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;

import ctrip.base.logical.component.widget.CtripTitleView;

class HotelDetailFragment$26
  extends CtripTitleView.OnTitleClickListener
{
  final HotelDetailFragment fragment;
  
  HotelDetailFragment$26(HotelDetailFragment paramHotelDetailFragment)
  {
    fragment = paramHotelDetailFragment;
  }
  
  public void onButtonClick(View paramView)
  {
    super.onButtonClick(paramView);
    fragment.mCtripBaseActivityV2.goHome(0);
  }
}
