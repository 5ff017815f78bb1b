/*
 * Fills the status result list from a list of FlightDynamicInfoViewModel given through setData.
 * Each row's id is its position. A row view is inflated only when none is offered for reuse, and
 * each call sets all five texts again from the flight at that position.
 */
package ctrip.android.view.flight.showboard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.flight.board.model.FlightDynamicInfoViewModel;

import java.util.ArrayList;

/** The rows of the flight status result list: flight, airports, planned times and status. */
public class FlightDynamicListAdapter extends BaseAdapter {
    /**
     * Never null: it starts empty and setData swaps a null list for an empty one, so getCount and
     * getView need no null check.
     */
    private ArrayList<FlightDynamicInfoViewModel> data = new ArrayList<FlightDynamicInfoViewModel>();

    public void setData(ArrayList<FlightDynamicInfoViewModel> data) {
        // The caller's list object is kept as it is, so changes made to it later show only after
        // the adapter is notified again.
        this.data = data == null ? new ArrayList<FlightDynamicInfoViewModel>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A reused view keeps its old texts until they are set below, and every text is set on
        // each call, so no earlier row leaks through.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_dynamic_list_item, parent, false);
        }
        // The route text joins each airport name to its terminal with no space, for example names
        // A and B with terminals T1 and T3 give "AT1 - BT3".
        FlightDynamicInfoViewModel flight = data.get(position);
        ((TextView) view.findViewById(R.id.flight_no)).setText(flight.airlineName + " " + flight.flightNo);
        ((TextView) view.findViewById(R.id.flight_state)).setText(flight.statusRemark);
        ((TextView) view.findViewById(R.id.depart_time)).setText(DateUtil.getTimeStr(flight.planDepartTime));
        ((TextView) view.findViewById(R.id.arrive_time)).setText(DateUtil.getTimeStr(flight.planArriveTime));
        ((TextView) view.findViewById(R.id.depart_and_arrive_city)).setText(flight.departureAirportName + flight.departureTerminal
                + " - " + flight.arrivalAirportName + flight.arrivalTerminal);
        return view;
    }
}
