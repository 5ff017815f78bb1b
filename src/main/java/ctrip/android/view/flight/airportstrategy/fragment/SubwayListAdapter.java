/*
 * Turns the fragment's public-transport list into rows of line name, opening time, route and
 * ticket price. Reused rows are handled the same way as the other adapters here: a
 * SubwayViewHolder is stored in the tag of a newly inflated view and read back on later calls.
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.airportInfo.model.FlightSubwayInformationModel;
import ctrip.foundation.util.StringUtil;

/**
 * 公共交通的适配器
 * 
 * 
 */
class SubwayListAdapter extends BaseAdapter {
	
	/**
	 * Every adapter method reads this fragment's subwayInfoList directly, so the rows follow the
	 * list the fragment currently holds.
	 */
	final AirportStrategySubwayListFragment fragment;

	SubwayListAdapter(AirportStrategySubwayListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return this.fragment.subwayInfoList.size();
	}

	@Override
	public Object getItem(int index) {
		return this.fragment.subwayInfoList.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		SubwayViewHolder holder;

		if (convertView == null) {
			holder = new SubwayViewHolder(this);
			convertView = LayoutInflater.from(
					CtripBaseApplication.getInstance().getApplicationContext()).inflate(
					R.layout.airport_strategy_bus_list_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.airport_bus_item_name);
			holder.time = (TextView) convertView
					.findViewById(R.id.airport_bus_item_time);
			holder.intro = (TextView) convertView
					.findViewById(R.id.airport_bus_item_intro);
			holder.price = (TextView) convertView
					.findViewById(R.id.airport_bus_item_price);
			convertView.setTag(holder);
		} else {
			holder = (SubwayViewHolder) convertView.getTag();
		}

		final FlightSubwayInformationModel model = this.fragment.subwayInfoList
				.get(index);
		// A null entry shows an empty row.
		if (model == null) {
			// All four fields are cleared because a reused row would otherwise still show the
			// previous line's text.
			holder.name.setText("");
			holder.time.setText("");
			holder.intro.setText("");
			holder.price.setText("");
		} else {
			holder.name.setText(model.subwayName);
			holder.time.setText(model.openTime);
			holder.price.setText(model.ticketPrice);
			// The intro is blanked only when both stations are empty. Otherwise the two are joined
			// with a hyphen, so "A" and "B" give "A-B".
			if (StringUtil.isEmpty(model.beginStation)
					&& StringUtil.isEmpty(model.endStation)) {
				holder.intro.setText("");
			} else {
				holder.intro.setText(model.beginStation + "-"
						+ model.endStation);
			}
		}
		return convertView;
	}
}
