/*
 * Supplies the empty-state views for the favourites list. There is only a header, inflated with
 * the fragment's activity; there is no footer and bindEmptyView binds nothing. The header gets a
 * click listener that does nothing and the tag "header".
 */
package ctrip.android.view.hotel.inland;

import android.view.View;

import ctrip.android.view.hotel.common.widget.EmptyViewProvider;
import ctrip.android.youth.R;

class HotelListFavoriteEmptyViewProvider extends EmptyViewProvider 
{
	final HotelListFragment2 fragment;
	HotelListFavoriteEmptyViewProvider(HotelListFragment2 fragment, CharSequence y) 
	{
		super(y);
		this.fragment = fragment;
	}
	
	@Override
	public View createFooterView() 
	{
		
		// A null footer leaves the empty favourites state with its header only.
		return null;
	}

	@Override
	public void bindEmptyView() 
	{
 
	}

	@Override
	public View createHeaderView() 
	{
		View header = View.inflate(fragment.getActivity(), R.layout.hotel_view_favorate_empty, null);
		header.setOnClickListener(new HotelListFavoriteEmptyHeaderClickListener(this));
		header.setTag("header");
		return header;
	}

}
