/*
 * Adapter of the bus list page that reads the fragment's busInfoList on every call instead of
 * keeping its own reference. A list replaced on the fragment therefore shows after the next
 * notify. Each row inflates the bus item layout once and reuses it, then fills the name, opening
 * time, price and a station line.
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.airportInfo.model.FlightBusInformationModel;
import ctrip.foundation.util.StringUtil;

/** The bus lines of the bus list page, read live from the fragment's busInfoList. */
class BusListAdapter extends BaseAdapter {
    final AirportStrategyBusListFragment fragment;

    BusListAdapter(AirportStrategyBusListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; getItem and getView expect a non-null list.
        return fragment.busInfoList == null ? 0 : fragment.busInfoList.size();
    }

    @Override
    public Object getItem(int index) {
        return fragment.busInfoList.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The id is just the position, so ids do not stay with an entry when the list changes.
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating only when there is no recycled row saves layout work on scrolling; a
            // reused row still holds the old entry's text.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.airport_strategy_bus_list_item, parent, false);
        }
        // Every field below is set on each call, so a recycled row does not keep the previous
        // entry's text. The station line stays blank only when both stations are empty; otherwise
        // the two are joined with a dash.
        FlightBusInformationModel model = fragment.busInfoList.get(index);
        // A null entry shows an empty row.
        if (model == null) {
            model = new FlightBusInformationModel();
        }
        ((TextView) convertView.findViewById(R.id.airport_bus_item_name)).setText(model.busName);
        ((TextView) convertView.findViewById(R.id.airport_bus_item_time)).setText(model.openTime);
        ((TextView) convertView.findViewById(R.id.airport_bus_item_price)).setText(model.ticketPrice);
        ((TextView) convertView.findViewById(R.id.airport_bus_item_intro)).setText(
                StringUtil.isEmpty(model.beginStation) && StringUtil.isEmpty(model.endStation) ? "" : model.beginStation + "-" + model.endStation);
        return convertView;
    }
}
