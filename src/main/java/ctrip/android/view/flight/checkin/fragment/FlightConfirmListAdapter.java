/*
 * Adapter that renders one row per flight-segment model in the confirm fragment's
 * sequenceViewModels list. getView inflates or reuses a row and caches its child views in a
 * FlightConfirmViewHolder stored as the view tag. It then copies the date, airline, flight number,
 * airports and time from the model into the row. The reason line and the arrow follow the model,
 * and isEnabled uses the same canCheckIn flag, so only rows that can check in react to taps. The
 * adapter holds no data of its own; the fragment's list must be filled before the list view asks
 * for counts.
 */
package ctrip.android.view.flight.checkin.fragment;

import android.widget.BaseAdapter;

import ctrip.android.youth.R;
import ctrip.foundation.util.StringUtil;

class FlightConfirmListAdapter extends BaseAdapter
{
    FlightConfirmListAdapter(final ctrip.android.view.flight.checkin.fragment.CheckInFlightListConfirmFragment confirmFragment)
    {
        super();
        fragment = confirmFragment;
    }

    @Override
    public int getCount()
    {
        return fragment.sequenceViewModels.size();
    }

    @Override
    public java.lang.Object getItem(final int position)
    {
        // Rows are read by position straight from the fragment's list, so no item or id is exposed
        // here.
        return null;
    }

    @Override
    public long getItemId(final int position)
    {
        return 0;
    }

    @Override
    public android.view.View getView(final int position, final android.view.View convertView, final android.view.ViewGroup parent)
    {
        ctrip.android.view.flight.checkin.fragment.FlightConfirmViewHolder holder = null;
        android.view.View view = convertView;
        // A null convertView means there is no row to reuse; the new holder is set as the tag so
        // that later reuse skips the findViewById lookups.
        if (view == null)
        {
            view = android.view.LayoutInflater.from(fragment.getActivity()).inflate(R.layout.flight_confirm_list_item, null);
            holder = new ctrip.android.view.flight.checkin.fragment.FlightConfirmViewHolder();
            holder.departDate = (android.widget.TextView)view.findViewById(R.id.order_date);
            holder.airlineName = (android.widget.TextView)view.findViewById(R.id.airline_name);
            holder.flightNo = (android.widget.TextView)view.findViewById(R.id.flight_number);
            holder.departAirport = (android.widget.TextView)view.findViewById(R.id.depart_airport);
            holder.arriveAirport = (android.widget.TextView)view.findViewById(R.id.arrive_airport);
            holder.departTime = (android.widget.TextView)view.findViewById(R.id.depart_time);
            holder.reasonLayout = (android.widget.LinearLayout)view.findViewById(R.id.ll_un_checkin);
            holder.reasonText = (android.widget.TextView)view.findViewById(R.id.tx_un_checkin);
            holder.arrowView = view.findViewById(R.id.right_arrow);
            view.setTag(holder);
        }
        else
        {
            holder = (ctrip.android.view.flight.checkin.fragment.FlightConfirmViewHolder)view.getTag();
        }
        final ctrip.sender.flight.checkin.model.FlightCheckInSequenceViewModel sequenceViewModel = fragment.sequenceViewModels.get(position);
        // A null model skips binding, so the row keeps whatever it was inflated or recycled with.
        if (sequenceViewModel != null)
        {
            holder.departDate.setText(sequenceViewModel.departDate);
            holder.airlineName.setText(sequenceViewModel.airlineName);
            holder.flightNo.setText(sequenceViewModel.flightNo);
            holder.departAirport.setText(sequenceViewModel.departAirportName);
            holder.departTime.setText(sequenceViewModel.departTime);
            holder.arriveAirport.setText(sequenceViewModel.arriveAirportName);
            // Visibility is set on every bind because recycled rows carry the previous row's
            // state; an empty reasonStr hides the whole reason layout.
            int visibility = android.view.View.VISIBLE;
            if (StringUtil.isEmpty(sequenceViewModel.reasonStr)) visibility = android.view.View.GONE;
            holder.reasonLayout.setVisibility(visibility);
            holder.reasonText.setText(sequenceViewModel.reasonStr);
            if (sequenceViewModel.canCheckIn)
            {
                holder.arrowView.setVisibility(android.view.View.VISIBLE);
            }
            else
            {
                holder.arrowView.setVisibility(android.view.View.GONE);
            }
        }
        return view;
    }

    @Override
    public boolean isEnabled(final int position)
    {
        boolean checkIn = false;
        // A null entry is disabled; otherwise canCheckIn decides, matching when getView shows the
        // arrow.
        if (fragment.sequenceViewModels.get(position) == null) return checkIn;
        checkIn =fragment.sequenceViewModels.get(position).canCheckIn;
        return checkIn;
    }

    final ctrip.android.view.flight.checkin.fragment.CheckInFlightListConfirmFragment fragment;
}
