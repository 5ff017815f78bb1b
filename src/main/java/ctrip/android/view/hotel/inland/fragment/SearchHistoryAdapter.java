/*
 * List adapter that turns each saved hotel search into one line of text: the city name or search
 * keyword, a place word from string resources, and the check-in and check-out dates. The list is
 * held by reference. setQueryList does not notify observers, so refresh must be called after it
 * for the list to redraw. Row views are recycled, with a SearchHistoryViewHolder kept in each
 * row's tag.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.foundation.util.DateUtil;
import ctrip.viewcache.hotel.viewmodel.SingleQueryViewModel;

import java.util.Calendar;
import java.util.List;

class SearchHistoryAdapter extends BaseAdapter{
	
	/**
	 * Stored, but rows are inflated from fragment.context instead.
	 */
	private Context context;
	
	final HotelSearchHistoryListFragment fragment;
	
	/** 查询历史列表 */
	private List<SingleQueryViewModel> queryList;
	
	SearchHistoryAdapter(HotelSearchHistoryListFragment fragment, Context context, List queryList)
	{
		super();
		this.fragment = fragment;
		this.context = context;
		this.queryList = queryList;
	}
	
	public void refresh() {
		notifyDataSetChanged();
	}
	
	public void setQueryList(List<SingleQueryViewModel> queryList)
	{
		this.queryList = queryList;
	}

	@Override
	public int getCount() {
		return queryList.isEmpty() ? 0 : queryList.size();
	}

	@Override
	public Object getItem(int position) {
		return queryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHistoryViewHolder viewHolder;
		// The first use of a row view inflates the layout and stores a holder in its tag; recycled
		// views reuse that holder.
		if(convertView == null)
		{
			viewHolder = new SearchHistoryViewHolder(fragment);
			convertView = LayoutInflater.from(fragment.context).inflate(R.layout.hotel_inquire_myhotel_query_list_item, null);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.item_content);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (SearchHistoryViewHolder) convertView.getTag();
		}
		
		SingleQueryViewModel tempModel = (SingleQueryViewModel) getItem(position);
		// Both stored dates are parsed and then formatted with the same DateUtil pattern code.
		Calendar checkInDate = DateUtil.parseCalendar(tempModel.checkInDate);
		Calendar checkOutDate = DateUtil.parseCalendar(tempModel.checkOutDate);
		String checkInString = DateUtil.formatCalendar(checkInDate, 7);
		String checkOutString = DateUtil.formatCalendar(checkOutDate, 7);
		String item = "";
		switch (tempModel.dataType)
		{
			// City searches lead with the city name, then the hotel string.
			case cityQueryType:
				item = tempModel.cityName + fragment.getActivity().getResources().getString(R.string.myhotel_search_item_hotel) + checkInString +fragment.getActivity().getResources().getString(R.string.myhotel_search_item_to) + checkOutString;
				break;
			// Nearby and address searches build the same text: the keyword, the around string,
			// then the dates.
			case nearQueryType:
				item = tempModel.queryKeyValue + fragment.getActivity().getResources().getString(R.string.myhotel_search_item_around) + checkInString + fragment.getActivity().getResources().getString(R.string.myhotel_search_item_to) + checkOutString;
				break;
			case addressQueryType:
				item = tempModel.queryKeyValue + fragment.getActivity().getResources().getString(R.string.myhotel_search_item_around) + checkInString + fragment.getActivity().getResources().getString(R.string.myhotel_search_item_to) + checkOutString;
				break;
			default:
				item = tempModel + fragment.getActivity().getResources().getString(R.string.myhotel_search_item_hotel) + checkInString + checkInString + fragment.getActivity().getResources().getString(R.string.myhotel_search_item_to) + checkOutString;
				break;
		}
		
		/** 设置item */
		viewHolder.contentText.setText(item);
		return convertView;
	}

}
