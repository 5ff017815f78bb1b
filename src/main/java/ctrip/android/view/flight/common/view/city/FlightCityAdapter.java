/*
 * Turns the owning FlightCityView's listData into list rows, choosing a layout for each row from
 * its cityID. A cityID of -3 builds a grid of the view's hotCities, -2 builds one row of up to
 * three historyCities, and -1 builds a section title. Any other value gives an ordinary row that
 * reuses a CityViewHolder. Grid and history cells take taps through ItemClickListener and are
 * highlighted when their cityID matches currentModel. Ordinary rows take their text from
 * actionListener.getDisplayName and show a tick for positions listed in currentIndexes.
 */
package ctrip.android.view.flight.common.view.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.foundation.util.DensityUtil;

class FlightCityAdapter extends BaseAdapter{
	/**
	 * The adapter keeps no data of its own: it reads listData, hotCities, historyCities,
	 * currentModel, currentIndexes and actionListener from this view each time it needs them.
	 */
	final FlightCityView cityView;
	
	FlightCityAdapter(FlightCityView cityView) {
		this.cityView = cityView;
	}
	
	/**
	 * Each cell gets a new listener, which reaches the view's actionListener through this adapter.
	 */
	private void bindItemClick(TextView tv) {
		tv.setOnClickListener(new ItemClickListener(this));
	}
	
	private void initHolder(CityViewHolder holder, View convertView) {
		holder.infoText = (TextView) convertView.findViewById(R.id.city_info);
		holder.selectedIcon = (ImageView) convertView.findViewById(R.id.selected_item);
		holder.lineView = convertView.findViewById(R.id.splite_line);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		if (cityView.listData != null) {
			return cityView.listData.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (cityView.listData != null && !cityView.listData.isEmpty()) {
			return cityView.listData.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		// Only ordinary rows reuse this holder. The -3, -2 and -1 branches below replace
		// convertView with a newly built view that carries no tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.flight_city_select_item, null);
			holder = new CityViewHolder(this);
			initHolder(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		CityModelForCityList cityModel = cityView.listData.get(position);
		if (-3 == cityModel.cityModel.cityID) {
			// Rows are the hot-city count divided by three, rounded up. For 7 cities, 7 % 3 is 1,
			// so rows = 7/3 + 1 = 3, and the last row shows one cell and two invisible ones.
			int rows;
			if (cityView.hotCities.size() % 3 == 0) {
				rows = cityView.hotCities.size() / 3;
			} else {
				rows = cityView.hotCities.size() / 3 + 1;
			}
			LinearLayout specialLayout = new LinearLayout(cityView.getContext());
			specialLayout.setOrientation(LinearLayout.VERTICAL);
			for (int row = 0; row < rows; row++) {
				View rowView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.flight_city_select_item_special, null);
				// Only the last row gets the 10dp bottom padding, so the stacked rows sit flush
				// against each other.
				rowView.setPadding(DensityUtil.dipToPixel(10.0F), DensityUtil.dipToPixel(10.0F), DensityUtil.dipToPixel(40.0F)
						,  (row == rows - 1 ? DensityUtil.dipToPixel(10.0F) : 0));
				for (int i = 0; i < 3; i++) {
					// This lookup assumes city_item_0 and the next two ids are consecutive
					// integers.
					TextView tv = (TextView) rowView.findViewById(R.id.city_item_0 + i);
					int index = row * 3 + i;
					if (index < cityView.hotCities.size()) {
						tv.setVisibility(View.VISIBLE);
						tv.setText(cityView.hotCities.get(index).cityModel.cityName);
						tv.setTag(cityView.hotCities.get(index));
						bindItemClick(tv);
						if (cityView.currentModel != null && cityView.currentModel.cityModel != null
								&& cityView.currentModel.cityModel.cityID == cityView.hotCities.get(index).cityModel.cityID) {
							tv.setSelected(true);
						} else {
							tv.setSelected(false);
						}
					} else {
						// INVISIBLE keeps the unused cell's space while showing nothing.
						tv.setVisibility(View.INVISIBLE);
					}
				}
				specialLayout.addView(rowView);
			}
			convertView = specialLayout;
		} else if (-2 == cityModel.cityModel.cityID) {
			convertView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.flight_city_select_item_special, null);
			for (int i = 0; i < 3; i++) {
				TextView tv = (TextView) convertView.findViewById(R.id.city_item_0 + i);
				// At most three history cities are rendered; any further entries are not shown.
				if (i < cityView.historyCities.size()) {
					tv.setVisibility(View.VISIBLE);
					tv.setText(cityView.historyCities.get(i).cityModel.cityName);
					tv.setTag(cityView.historyCities.get(i));
					bindItemClick(tv);
					if (cityView.currentModel != null && cityView.currentModel.cityModel != null
							&& cityView.currentModel.cityModel.cityID == cityView.historyCities.get(i).cityModel.cityID) {
						tv.setSelected(true);
					} else {
						tv.setSelected(false);
					}
				} else {
					tv.setVisibility(View.INVISIBLE);
				}
			}
		} else if (-1 == cityModel.cityModel.cityID) {
			convertView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.flight_city_select_item_title, null);
			View lineView = convertView.findViewById(R.id.splite_line);
			TextView infoText = (TextView) convertView.findViewById(R.id.city_info);
			// A title at position 0 hides its split line.
			lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
			infoText.setText(cityView.listData.get(position).cityModel.cityName);
		} else {
			// The holder is null when the list hands back a tagless special row as convertView, so
			// a fresh item view is inflated here.
			if (holder == null) {
				convertView = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.flight_city_select_item, null);
				holder = new CityViewHolder(this);
				initHolder(holder, convertView);
				convertView.setTag(holder);
			}
			holder.infoText.setText(cityView.actionListener.getDisplayName(position));
			if (cityView.currentIndexes != null && cityView.currentIndexes.contains(position)) {
				holder.selectedIcon.setVisibility(View.VISIBLE);
			} else {
				holder.selectedIcon.setVisibility(View.GONE);
			}
			//如果是本列表的最后一个item的话，将隐藏分割线
	        if(position + 1 < getCount()){
	            CityModelForCityList secondCityModelForCityList = cityView.listData.get(position + 1);
	            if(secondCityModelForCityList == null || secondCityModelForCityList.cityModel.cityID != -1){
	                holder.lineView.setVisibility(View.VISIBLE);
	            }else{
	                holder.lineView.setVisibility(View.GONE);
	            }
	        } else {
	            holder.lineView.setVisibility(View.GONE);
	        }
		}
		return convertView;
	}
	
	@Override
    public boolean isEnabled(int position) {
		// Title, history and hot-city rows are not clickable as list rows, because their cells
		// take taps themselves. A row without a cityModel is also disabled.
		CityModel cityModel = cityView.listData.get(position).cityModel;
		if (cityModel == null) {
			return false;
		} else {
			return (-1 != cityModel.cityID && -2 != cityModel.cityID && -3 != cityModel.cityID);
		}
	}
}
