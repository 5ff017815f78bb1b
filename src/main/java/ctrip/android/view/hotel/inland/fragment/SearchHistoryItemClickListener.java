/*
 * Handles taps on the search history list: it logs the action code, then hands the tapped query to
 * the fragment.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.view.View;
import android.widget.AdapterView;

import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.viewcache.hotel.viewmodel.SingleQueryViewModel;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener{

	final HotelSearchHistoryListFragment fragment;
	
	
	SearchHistoryItemClickListener(HotelSearchHistoryListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		CtripActionLogUtil.logCode("c_myhotel_searchhistory_item");
		// The row is looked up in fragment.adapter by the clicked position, so list positions must
		// match the adapter's indexes.
		SingleQueryViewModel selectModel = (SingleQueryViewModel)fragment.adapter.getItem(position);
		fragment.selectQuery(selectModel);
	}

}
