package ctrip.android.view.hotel.inland.fragment;

import ctrip.base.logical.component.widget.LoadMoreListener;

/**
 * Called when the list footer asks for more. It requests the next page for the current bean.
 */
class HotelCommentSearchResultFragment$4
  implements LoadMoreListener
{
  final HotelCommentSearchResultFragment fragment;

  HotelCommentSearchResultFragment$4(HotelCommentSearchResultFragment paramHotelCommentSearchResultFragment)
  {
    this.fragment = paramHotelCommentSearchResultFragment;
  }

  @Override
  public void onLoadMore()
  {
    this.fragment.requestMoreList();
  }
}
