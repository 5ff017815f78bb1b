/*
 * Shows the flights a passenger can change to, one row per entry in flights. That field is re-read
 * from fragment.cacheBean.changeEntities in the constructor and in every notifyDataSetChanged
 * call. Each row shows the route, departure and arrival times as hours and minutes, the per-change
 * price with the passenger count, and the airline logo and name. It also shows the craft and
 * class, the sale price, and a remaining-seat count styled by how few seats are left.
 */
package ctrip.android.view.flight.inland.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.view.flight.common.util.DrawableResUtil;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.flight.inland.model.FlightChangeViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

class FlightChangeListAdapter extends BaseAdapter
{
    /**
     * No zone is set, so times are formatted in the device's default time zone.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    final FlightChangeListFragment fragment;
    /**
     * The flights the rows show: the page's list as of the last notifyDataSetChanged, as the sender
     * replaces the page's list on its worker thread.
     */
    List<FlightChangeViewModel> flights;
    
    public FlightChangeListAdapter(FlightChangeListFragment flightchangelistfragment)
    {
        fragment = flightchangelistfragment;
        flights = fragment.cacheBean.changeEntities;
    }

    /**
     * Re-reads the list before notifying, so getCount and getView use the new one. A list swapped
     * in without this call is not seen.
     */
    public void notifyDataSetChanged()
    {
        flights = fragment.cacheBean.changeEntities;
        super.notifyDataSetChanged();
    }

    /**
     * Returns an empty string when DateUtil cannot parse the value, so the row shows a blank time
     * instead of failing.
     */
    private String formatTime(String s)
    {
        Calendar calendar = DateUtil.parseCalendar(s);
        if (calendar != null)
        {
            return timeFormat.format(calendar.getTime());
        } else
        {
            return "";
        }
    }

    public int getCount()
    {
        if (flights != null)
        {
            return flights.size();
        } else
        {
            return 0;
        }
    }

    /**
     * No item object or stable id is provided. Rows read flights directly by position.
     */
    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        ChangeListViewHolder holder;
        if (view == null)
        {
            view = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.flight_change_list_item, null);
            holder = new ChangeListViewHolder(this);
            holder.departArriveAirport = (TextView)view.findViewById(R.id.change_depart_arrive_airport);
            holder.departTime = (TextView)view.findViewById(R.id.change_depart_time);
            holder.arriveTime = (TextView)view.findViewById(R.id.change_arrive_time);
            holder.currency = (TextView)view.findViewById(R.id.change_curreny);
            holder.price = (TextView)view.findViewById(R.id.change_price);
            holder.passengerNumber = (TextView)view.findViewById(R.id.change_passenger_number);
            holder.airlineLogo = (ImageView)view.findViewById(R.id.change_airline_logo);
            holder.flightInfo = (TextView)view.findViewById(R.id.change_info);
            holder.craft = (TextView)view.findViewById(R.id.change_craft);
            holder.flightClass = (TextView)view.findViewById(R.id.change_class);
            holder.standPrice = (TextView)view.findViewById(R.id.change_stand_price);
            holder.ticketCount = (TextView)view.findViewById(R.id.change_ticket_count);
            view.setTag(holder);
        } else
        {
            holder = (ChangeListViewHolder)view.getTag();
        }
        // Positions are below getCount, so they index the same flights list.
        FlightChangeViewModel flightchangeviewmodel = flights.get(i);
        if (flightchangeviewmodel != null)
        {
            holder.departArriveAirport.setText((new StringBuilder()).append(flightchangeviewmodel.departSName).append("-").append(flightchangeviewmodel.arriveSName).toString());
            holder.departTime.setText(formatTime(flightchangeviewmodel.departTime));
            holder.arriveTime.setText((new StringBuilder(" - ")).append(formatTime(flightchangeviewmodel.arriveTime)).toString());
            // A negative per-change price marks it as unknown. Fixed text replaces the currency
            // sign and the amount is cleared.
            if (flightchangeviewmodel.perChangePrice.priceValue < 0)
            {
                holder.currency.setText("\u672A\u77E5");
                holder.price.setText("");
            } else
            {
                holder.currency.setText("\uFFE5");
                holder.price.setText(flightchangeviewmodel.perChangePrice.getPriceValueForDisplay());
            }
            // For 2 passengers this gives "x2" followed by a fixed suffix.
            holder.passengerNumber.setText((new StringBuilder("x")).append(fragment.cacheBean.passengerCount).append("\u4EBA").toString());
            // The position parameter is reused to hold the icon id, and 0 hides the logo.
            i = DrawableResUtil.getAirlineIconId(flightchangeviewmodel.airlineCode);
            if (i != 0)
            {
                holder.airlineLogo.setImageResource(i);
                holder.airlineLogo.setVisibility(View.VISIBLE);
            } else
            {
                holder.airlineLogo.setVisibility(View.GONE);
            }
            holder.flightInfo.setText((new StringBuilder()).append(flightchangeviewmodel.airlineSName).append(flightchangeviewmodel.flightNo).toString());
            holder.craft.setText(flightchangeviewmodel.craftDesc);
            holder.flightClass.setText(flightchangeviewmodel.classDesc);
            holder.standPrice.setText((new StringBuilder("\uFFE5")).append(flightchangeviewmodel.salePrice.getPriceValueForDisplay()).toString());
            // Ten or more seats show a fixed capped text in text_14_666666_for_ft. Fewer than 5
            // show the count in text_12_cc3333_for_ft. From 5 to 9 use text_12_666666_for_ft. For
            // example, 4 takes the middle branch and 7 the last.
            if (flightchangeviewmodel.remainClassNum >= 10)
            {
                holder.ticketCount.setTextAppearance(fragment.getActivity(), R.style.text_14_666666_for_ft);
                holder.ticketCount.setText(">9\u5F20");
            } else
            if (flightchangeviewmodel.remainClassNum < 5)
            {
                holder.ticketCount.setTextAppearance(fragment.getActivity(), R.style.text_12_cc3333_for_ft);
                holder.ticketCount.setText((new StringBuilder()).append(flightchangeviewmodel.remainClassNum).append("\u5F20").toString());
            } else
            {
                holder.ticketCount.setTextAppearance(fragment.getActivity(), R.style.text_12_666666_for_ft);
                holder.ticketCount.setText((new StringBuilder()).append(flightchangeviewmodel.remainClassNum).append("\u5F20").toString());
            }
        }
        return view;
    }
}
