/*
 * Turns the fragment's service-phone list into rows of phone number, scope name and description. A
 * TelViewHolder kept in each inflated view's tag lets reused rows skip the view lookups. Each
 * field's visibility is set on every bind, so a reused row never keeps a field from an earlier
 * entry.
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.business.airportInfo.model.FlightAirportSvrPhoneInformationModel;
import ctrip.foundation.util.StringUtil;

/**
 * 服务电话信息
 * 
 */
class TelListAdapter extends BaseAdapter {

	/**
	 * The rows are read from this fragment's telInfoList on every call. The list is not copied.
	 */
	final AirportStrategyTelListFragment fragment;

	TelListAdapter(AirportStrategyTelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return this.fragment.telInfoList.size();
	}

	@Override
	public Object getItem(int index) {
		return this.fragment.telInfoList.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TelViewHolder holder = null;
		if (convertView == null) {
			holder = new TelViewHolder(this);
			convertView = LayoutInflater.from(
					CtripBaseApplication.getInstance().getApplicationContext()).inflate(
					R.layout.airport_strategy_tel_list_item, null);
			holder.telView = (CtripTextView) convertView
					.findViewById(R.id.airport_tel_item_tel);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.airport_tel_item_name);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.airport_tel_item_content);
			convertView.setTag(holder);
		} else {
			holder = (TelViewHolder) convertView.getTag();
		}
		final FlightAirportSvrPhoneInformationModel model = this.fragment.telInfoList
				.get(position);
		if (model != null) {
			// An empty phone is made INVISIBLE so its column keeps its width. The empty name and
			// description below use GONE, so the row collapses around them.
			if (StringUtil.isEmpty(model.phone)) {
				holder.telView.setVisibility(View.INVISIBLE);
			} else {
				holder.telView.setVisibility(View.VISIBLE);
				holder.telView.setText(model.phone);
			}
			
			if (StringUtil.isEmpty(model.phoneType)) {
				holder.nameView.setVisibility(View.GONE);
			} else {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(model.phoneType);
			}
			
			if (StringUtil.isEmpty(model.position)) {
				holder.contentView.setVisibility(View.GONE);
			} else {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(model.position);
			}
			
		}
		return convertView;
	}
}
