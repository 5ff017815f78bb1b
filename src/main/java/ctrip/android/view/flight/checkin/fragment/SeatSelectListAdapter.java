/*
 * Adapter for the seat select list, with one row per flight model in the fragment's
 * checkInInformationList. getView fills the flight header and decides whether the passenger area
 * and the seat-select area show. bindPassengers rebuilds the passenger rows inside the row's
 * container. Each passenger button takes its label, style and listener from its showBtnType, and
 * those listeners send clicks back through this adapter to the fragment. All data lives in the
 * fragment's list; the adapter keeps only the fragment reference.
 */
package ctrip.android.view.flight.checkin.fragment;

import android.widget.BaseAdapter;

import ctrip.android.youth.R;
import ctrip.enumclass.CheckInBinTypeEnum;
import ctrip.foundation.util.DensityUtil;

class SeatSelectListAdapter extends BaseAdapter
{
    SeatSelectListAdapter(final ctrip.android.view.flight.checkin.fragment.SeatSelectListFragment listFragment)
    {
        super();
        fragment = listFragment;
    }

    private void bindPassengers(final android.view.ViewGroup container, final ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel info)
    {
        // Without an activity or a model nothing is touched, so in those cases the container keeps
        // its previous children.
        if (fragment.getActivity() == null) return;
        if (info == null) return;
        // The container comes from a recycled row, so old passenger views are removed first;
        // without this, passengers from earlier rows would pile up.
        container.removeAllViews();
        for (int i = 0; i < info.passengerList.size(); i++)
        {
            final ctrip.sender.flight.checkin.model.FlightCheckInPassengerInformationViewModel passenger = info.passengerList.get(i);
            // A fresh view is inflated for each passenger, so the background and text style
            // changes below never carry over to another passenger.
            android.view.View passengerView = android.view.LayoutInflater.from(fragment.getActivity()).inflate(R.layout.flight_checkin_list_passenger_item, null);
            // A null passenger still adds a view, which keeps the layout's default contents.
            if (passenger != null)
            {
                android.widget.TextView textView = (android.widget.TextView)passengerView.findViewById(R.id.passenger_name);
                textView.setText(passenger.passengerName);
                textView = (android.widget.TextView)passengerView.findViewById(R.id.passenger_status);
                textView.setText(passenger.checkInContentMsg);
                textView = (android.widget.TextView)passengerView.findViewById(R.id.btn_checkin);
                // NONE uses INVISIBLE, not GONE, so the button keeps its space in the row; a value
                // that matches none of the four branches leaves the layout's default button.
                if (passenger.showBtnType == CheckInBinTypeEnum.CHECKIN_BTN_NONE)
                {
                    textView.setVisibility(android.view.View.INVISIBLE);
                }
                else if (passenger.showBtnType == CheckInBinTypeEnum.CHECKIN_BTN_CHECK)
                {
                    textView.setText(fragment.getString(R.string.flight_checkin_btn_label1));
                    // The listener keeps both the flight and the passenger, so the fragment knows
                    // which passenger on which flight to check in.
                    textView.setOnClickListener(new CheckInClickListener(this, info, passenger));
                }
                else if (passenger.showBtnType == CheckInBinTypeEnum.CHECKIN_BTN_CANCEL)
                {
                    textView.setBackgroundResource(R.drawable.all_rectangle_shape_bottomline_normal);
                    textView.setTextAppearance(fragment.getActivity(), R.style.text_14_666666);
                    textView.setText(fragment.getString(R.string.flight_checkin_btn_label3));
                    textView.setOnClickListener(new CheckInCancelClickListener(this, info, passenger));
                }
                else if (passenger.showBtnType == CheckInBinTypeEnum.CHECKIN_BTN_DONE)
                {
                    // The done state drops the background and sets no listener, so it shows as
                    // plain text.
                    textView.setBackgroundDrawable(null);
                    textView.setText(fragment.getString(R.string.flight_checkin_btn_label2));
                    textView.setTextAppearance(fragment.getActivity(), R.style.text_14_666666);
                }
            }
            // Every passenger after the first gets a 10 dp top gap.
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
            if (i != 0)
            {
                params.topMargin = DensityUtil.dipToPixel(10.0f);
            }
            container.addView(passengerView,params);
        }
    }

    @Override
    public int getCount()
    {
        return fragment.checkInInformationList.size();
    }

    @Override
    public java.lang.Object getItem(final int position)
    {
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
        ctrip.android.view.flight.checkin.fragment.SeatSelectViewHolder holder = null;
        android.view.View view = convertView;
        if (view == null)
        {
            view = android.view.LayoutInflater.from(fragment.getActivity()).inflate(R.layout.seat_select_list_item, null);
            holder = new ctrip.android.view.flight.checkin.fragment.SeatSelectViewHolder(this);
            holder.airlineFlightNo = (android.widget.TextView)view.findViewById(R.id.tx_air_company_number);
            holder.departAirport = (android.widget.TextView)view.findViewById(R.id.tx_airport_depart);
            holder.arriveAirport = (android.widget.TextView)view.findViewById(R.id.tx_airport_arrive);
            holder.departCity = (android.widget.TextView)view.findViewById(R.id.tx_city_depart);
            holder.arriveCity = (android.widget.TextView)view.findViewById(R.id.tx_city_arrive);
            holder.departTime = (android.widget.TextView)view.findViewById(R.id.tx_time_depart);
            holder.arriveTime = (android.widget.TextView)view.findViewById(R.id.tx_time_arrive);
            holder.departDate = (android.widget.TextView)view.findViewById(R.id.tx_date_depart);
            holder.arriveDate = (android.widget.TextView)view.findViewById(R.id.tx_date_arrive);
            holder.checkInTip = (android.widget.TextView)view.findViewById(R.id.tx_checkin_tip);
            holder.passengerContainer = (android.widget.LinearLayout)view.findViewById(R.id.ll_passenger);
            holder.seatSelectLayout = view.findViewById(R.id.rl_seat_select);
            holder.passengerArea = (android.widget.LinearLayout)view.findViewById(R.id.ll_passenger_area);
            view.setTag(holder);
        }
        else
        {
            holder = (ctrip.android.view.flight.checkin.fragment.SeatSelectViewHolder)view.getTag();
        }
        // The model at this position must not be null, because its fields are read directly below.
        ctrip.sender.flight.checkin.model.FlightCheckInInformationViewModel info = fragment.checkInInformationList.get(position);
        // The airline name and flight number are joined with no separator, and so are each airport
        // short name and its terminal below, so any spacing has to come from the data.
        holder.airlineFlightNo.setText(info.airlineName + info.flightNo);
        holder.departAirport.setText(info.departAirportShortName + info.departTerminal);
        holder.arriveAirport.setText(info.arriveAirportShortName + info.arriveTerminal);
        holder.departCity.setText(info.departCityName);
        holder.arriveCity.setText(info.arriveCityName);
        holder.departTime.setText(info.departTime);
        holder.arriveTime.setText(info.arriveTime);
        holder.departDate.setText(info.departDate);
        holder.arriveDate.setText(info.arriveDate);
        // isCheckInOpen chooses between two text styles for the tip; both branches set a style, so
        // a recycled row never keeps the other one.
        holder.checkInTip.setTextAppearance(
                fragment.getActivity(), info.isCheckInOpen ? R.style.text_14_6ba52d : R.style.text_14_666666 );
        holder.checkInTip.setText(info.unSupportMsg);
        // The passenger area is hidden for a null or empty list, and bindPassengers runs only when
        // there is at least one passenger.
        if (info.passengerList != null && !info.passengerList.isEmpty())
        {
            holder.passengerArea.setVisibility(android.view.View.VISIBLE);
            bindPassengers(holder.passengerContainer, info);
        }
        else
        {
            holder.passengerArea.setVisibility(android.view.View.GONE);
        }
        // Both branches set visibility because the row may be recycled, and a new listener is
        // attached on each bind so the click targets this position's model.
        if (info.showSeatSelectItem)
        {
            holder.seatSelectLayout.setVisibility(android.view.View.VISIBLE);
            holder.seatSelectLayout.setOnClickListener(new SeatItemClickListener(this, info));
        }
        else
        {
            holder.seatSelectLayout.setVisibility(android.view.View.GONE);
        }
        return view;
    }

    final ctrip.android.view.flight.checkin.fragment.SeatSelectListFragment fragment;
}
