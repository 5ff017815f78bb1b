package ctrip.android.view.hotel.inland.fragment;

import android.view.View;

/**
 * Refresh click from the loading layout. It sends the refresh request for the current bean.
 */
class HotelCommentSearchResultFragment$3
  implements View.OnClickListener
{
  final HotelCommentSearchResultFragment fragment;

  HotelCommentSearchResultFragment$3(HotelCommentSearchResultFragment paramHotelCommentSearchResultFragment)
  {
    this.fragment = paramHotelCommentSearchResultFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    this.fragment.requestRefreshList();
  }
}
