/*
 * Supplies rows for the favorite-city list, reading cities straight from the fragment's cityList
 * and the current selection from its cacheBean. getView inflates a row and its holder only when no
 * recycled view is given. bindView then fills the name with its count and shows the check mark for
 * the selected city. The last row gets a rounded-bottom background, and every other row gets back
 * the background saved in its tag when it was inflated. setData only swaps the fragment's list and
 * does not notify observers.
 */
package ctrip.android.view.hotel.inland.fragment;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.hotel.model.HotelStatInformationModel;

import java.util.List;

class HotelCityFavoriteAdapter extends BaseAdapter { 
	final HotelMyHotelCityFavoriteListFragment fragment;

	HotelCityFavoriteAdapter(final HotelMyHotelCityFavoriteListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	protected View createView(HotelCityFavoriteHolder holder , View itemView) {
		// With a null parent, the inflater does not apply the layout params of the XML root.
		itemView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.hotel_myhotel_city_favorite_list_item, null);
		holder.nameView = (TextView) itemView.findViewById(R.id.hotel_city_favorite_info);
		holder.checkedView = (TextView) itemView.findViewById(R.id.hotel_city_favorite_checked);
		itemView.setTag(holder);
		// The inflated default background is stored under a view-id tag key. getView uses it to
		// restore a recycled row that last showed the bottom shape.
		itemView.setTag(R.id.hotel_city_favorite_info, itemView.getBackground());
		return itemView;
	}

	protected void bindView(int position, HotelCityFavoriteHolder holder) {
        
        HotelStatInformationModel city = fragment.cityList.get(position);
        if(fragment.cacheBean.selectedFavorCity != null){
            // A city counts as selected only when both itemId and itemName match. equals is called
            // on the row's values, so they must be non-null.
            if(city.itemId.equals(fragment.cacheBean.selectedFavorCity.itemId) && city.itemName.equals(fragment.cacheBean.selectedFavorCity.itemName)){
                
                    holder.checkedView.setVisibility(View.VISIBLE);
            }
            else{
                holder.checkedView.setVisibility(View.GONE); 
            }
        }
        
		// Example: a city named Shanghai with count 12 shows "Shanghai(12)".
		holder.nameView.setText(city.itemName + "(" + city.count + ")");
	}
	
	public void setData (List<HotelStatInformationModel> data){
	    fragment.cityList = data;
	}

	public int getCount() { 
		return fragment.cityList.isEmpty() ? 0 : fragment.cityList.size(); 
	} 
	
	public Object getItem(int position) { 
		return fragment.cityList.get(position);
	} 
	
	public long getItemId(int position) { 
		return position; 
	} 
	
	public View getView(int position, View convertView, ViewGroup parent) { 
		HotelCityFavoriteHolder holder;
		if (convertView == null) {
			holder = null;
			if (holder == null) {
				holder = new HotelCityFavoriteHolder(fragment);
			}
			convertView = createView(holder, convertView);
		}else{
			holder = (HotelCityFavoriteHolder) convertView.getTag();
		}
		bindView(position, holder);
		// Example: with 5 cities, position 4 gets the bottom shape and positions 0 to 3 get the
		// saved default, which undoes the shape on a reused view.
		if (position == fragment.cityList.size() -1) {
			convertView.setBackgroundResource(R.drawable.hotel_bottom_oval_angle_shape);
		} else {
			convertView.setBackgroundDrawable((Drawable) convertView.getTag(R.id.hotel_city_favorite_info));
		}
		return convertView; 
	}
	

	
}
