/*
 * Supplies and binds the row view for a hotel in the list. getView reuses the recycled view only
 * when it already carries a HotelListItemHolder tag; otherwise it inflates hotel_list_item and
 * lets a new holder tag it. bindView then relies on that tag to bind the model.
 */
package ctrip.android.view.hotel.inland.list2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.viewcache.hotel.viewmodel.WiseHotelInfoViewModel;

public class HotelListItemFactory implements ItemViewBinder<WiseHotelInfoViewModel>{

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean needInflate = convertView == null;
		if (!needInflate) {
			Object tag = convertView.getTag();

			if (tag == null || !(tag instanceof HotelListItemHolder)) {
				needInflate = true;
			}
		}

		if (needInflate) {
			convertView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(
					R.layout.hotel_list_item, null);
			HotelListItemHolder holder = new HotelListItemHolder();
			holder.findViews(convertView);
		}
		
		return convertView;
	}

	@Override
	public void bindView(View view, WiseHotelInfoViewModel itemData) {
		((HotelListItemHolder) view.getTag()).bind(itemData);
	}
	
	@Override
	public void updateView(View view, WiseHotelInfoViewModel oldItemData,
			WiseHotelInfoViewModel newItemData) {
		
	}

	@Override
	public int getItemViewType(int position) {
		// Every position reports one type, taken from the model class, so all hotel rows are
		// interchangeable when recycled.
		return WiseHotelInfoViewModel.class.hashCode();
	}

}
