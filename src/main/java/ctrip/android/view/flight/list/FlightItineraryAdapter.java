/*
 * Binds FlightListItemViewModel entries into flight_itinerary_item rows, each showing two flight
 * legs, a transfer city, a price and promotion tags. getView builds or reuses an
 * ItineraryViewHolder, then reads segments and subClassList at index 0 for the first half and
 * index 1 for the second, so each item needs at least two of each. The price, rebate, phone-only,
 * count and discount fields come from the first sub-class only. The comfort level replaces the
 * craft text only after setComfortEnabled(true) and only when FlightPackageHelper.isValidDiscount
 * accepts it. Taps are sent to the FlightItemSelectListener set with setListener.
 */
package ctrip.android.view.flight.list;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.android.view.flight.inland.fragment.FlightPackageHelper;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.inland.model.FlightListItemViewModel;
import ctrip.sender.flight.inland.model.FlightListSegmentViewModel;
import ctrip.sender.flight.inland.model.FlightSubClassViewModel;
import ctrip.viewcache.util.AirlineLogo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FlightItineraryAdapter extends BaseAdapter {

    /**
     * Holds the caller's list itself; setItems swaps it without notifying the view, while clear
     * notifies.
     */
    ArrayList<FlightListItemViewModel> items = new ArrayList<>();

    /**
     * While null, taps on rows do nothing.
     */
    FlightItemSelectListener listener;

    /**
     * Read on every bind; after a change, the view must be notified for rows on screen to redraw.
     */
    private boolean comfortEnabled = false;


    public FlightItineraryAdapter(ArrayList<FlightListItemViewModel> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Points to a new empty list instead of emptying the caller's list, so the caller's data stays
     * as it was; the view is then told to refresh.
     */
    public void clear() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItineraryViewHolder vh;
        if (convertView != null) {
            vh = (ItineraryViewHolder) convertView.getTag();
        } else {
            // Rows are inflated with the application object as the context, not an activity.
            vh = new ItineraryViewHolder(this);
            // inflating
            convertView = View.inflate(CtripBaseApplication.getInstance(), R.layout.flight_itinerary_item, null);

            // The views come in pairs: unsuffixed ids belong to the first leg and ids ending in 2
            // to the second.
            vh.departTime = (TextView) convertView.findViewById(R.id.departure_time_id);
            vh.departTime2 = (TextView) convertView.findViewById(R.id.departure_time_id2);

            vh.arriveTime = (TextView) convertView.findViewById(R.id.arrival_time_id);
            vh.arriveTime2 = (TextView) convertView.findViewById(R.id.arrival_time_id2);

            vh.departAirport = (TextView) convertView.findViewById(R.id.departure_airport_id);
            vh.departAirport2 = (TextView) convertView.findViewById(R.id.departure_airport_id2);

            vh.arriveAirport = (TextView) convertView.findViewById(R.id.arrival_airport_id);
            vh.arriveAirport2 = (TextView) convertView.findViewById(R.id.arrival_airport_id2);

            vh.airlineFlightInfo = (CtripTextView) convertView.findViewById(R.id.airline_flight_info);
            vh.airlineFlightInfo2 = (CtripTextView) convertView.findViewById(R.id.airline_flight_info2);

            vh.comfortInfo = (TextView) convertView.findViewById(R.id.comfort_info_id);
            vh.comfortInfo2 = (TextView) convertView.findViewById(R.id.comfort_info_id2);

            vh.craftInfo = (TextView) convertView.findViewById(R.id.craft_info_id);
            vh.craftInfo2 = (TextView) convertView.findViewById(R.id.craft_info_id2);

            vh.spaceLine = (TextView) convertView.findViewById(R.id.space_line);
            vh.spaceLine2 = (TextView) convertView.findViewById(R.id.space_line2);
            vh.classInfo = (TextView) convertView.findViewById(R.id.class_info_id);
            vh.classInfo2 = (TextView) convertView.findViewById(R.id.class_info_id2);
            vh.discount = (TextView) convertView.findViewById(R.id.discount_id);
            vh.totalPrice = (TextView) convertView.findViewById(R.id.total_price_id);
            vh.count = (TextView) convertView.findViewById(R.id.count_id);
            vh.returnCashTag = (TextView) convertView.findViewById(R.id.return_cash_tag_id);
            vh.phoneReservedTag = (TextView) convertView.findViewById(R.id.phone_reserved_tag_id);

            vh.stopCity = (TextView) convertView.findViewById(R.id.stop_city);

            // Stored so that recycled rows skip all the lookups above.
            convertView.setTag(vh);

        }

        Resources res = CtripBaseApplication.getInstance().getResources();

        FlightListItemViewModel item = items.get(position);

        // Both lists are indexed at 0 and 1 directly, so an item with fewer than two segments or
        // sub-classes throws IndexOutOfBoundsException here.
        FlightListSegmentViewModel flightInfo1 = item.segments.get(0);
        FlightListSegmentViewModel flightInfo2 = item.segments.get(1);

        FlightSubClassViewModel vs1 = item.subClassList.get(0);
        FlightSubClassViewModel vs2 = item.subClassList.get(1);

        // Times and terminal names are shown as the view model gives them, with no formatting in
        // this adapter.
        vh.departTime.setText(flightInfo1.departTime);
        vh.arriveTime.setText(flightInfo1.arrivalTime);

        vh.departAirport.setText(flightInfo1.departTeminal);
        vh.arriveAirport.setText(flightInfo1.arrivalTeminal);

        vh.airlineFlightInfo.setText(flightInfo1.flightNo);


        // 是否显示舒适度
        if (comfortEnabled && FlightPackageHelper.isValidDiscount(flightInfo1.comfortLevel)) {
            // 显示舒适度
            vh.spaceLine.setVisibility(View.VISIBLE);
            vh.comfortInfo.setText(flightInfo1.comfortLevel);
            vh.comfortInfo.setVisibility(View.VISIBLE);
            vh.craftInfo.setText("");
        } else {
            vh.spaceLine.setVisibility(View.VISIBLE);
            // Craft text is craftTypeForDisplay followed by craftType. The comfort branch clears
            // craftInfo.
            vh.comfortInfo.setVisibility(View.GONE);
            // 机型
            vh.craftInfo.setText(flightInfo1.craftTypeForDisplay + flightInfo1.craftType);
            vh.craftInfo.setTextAppearance(CtripBaseApplication.getInstance().getApplicationContext(),
                    R.style.text_14_000000_a30);
        }

        // The class grade of each leg comes from the sub-class at the same index.
        vh.classInfo.setText(vs1.classGradeForDisplay);

        // A logo id of 0 or -1 clears all compound drawables; any other id is attached at 16dp by
        // 16dp, converted to pixels for the screen density.
        int airlineLogo = AirlineLogo.getGlobalAirLogoIdByAirCode(flightInfo1.airlineCode);
        if (airlineLogo == 0 || airlineLogo == -1) {
            vh.airlineFlightInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            vh.airlineFlightInfo.setCompoundDrawable(res.getDrawable(airlineLogo), 0,
                    DensityUtil.dipToPixel(16.0F), DensityUtil.dipToPixel(16.0F));
        }

        vh.departTime2.setText(flightInfo2.departTime);
        vh.arriveTime2.setText(flightInfo2.arrivalTime);

        vh.departAirport2.setText(flightInfo2.departTeminal);
        vh.arriveAirport2.setText(flightInfo2.arrivalTeminal);

        vh.airlineFlightInfo2.setText(flightInfo2.flightNo);

        if (comfortEnabled && FlightPackageHelper.isValidDiscount(flightInfo2.comfortLevel)) {
            // 显示舒适度
            vh.spaceLine2.setVisibility(View.VISIBLE);
            vh.comfortInfo2.setText(flightInfo2.comfortLevel);
            vh.comfortInfo2.setVisibility(View.VISIBLE);
            vh.craftInfo2.setText("");
        } else {
            vh.spaceLine2.setVisibility(View.VISIBLE);
            vh.comfortInfo2.setVisibility(View.GONE);
            // 机型
            vh.craftInfo2.setText(flightInfo2.craftTypeForDisplay + flightInfo2.craftType);
            vh.craftInfo2.setTextAppearance(CtripBaseApplication.getInstance().getApplicationContext(),
                    R.style.text_14_000000_a30);
        }

        vh.classInfo2.setText(vs2.classGradeForDisplay);

        int airlineLogo2 = AirlineLogo.getGlobalAirLogoIdByAirCode(flightInfo2.airlineCode);
        if (airlineLogo2 == 0 || airlineLogo2 == -1) {
            vh.airlineFlightInfo2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            vh.airlineFlightInfo2.setCompoundDrawable(res.getDrawable(airlineLogo2), 0,
                    DensityUtil.dipToPixel(16.0F), DensityUtil.dipToPixel(16.0F));
        }

        // Rebate and phone-only flags are read from the first sub-class only, even though the row
        // shows two legs.
        if (vs1.promption.isSupprotFanXian) {
            vh.returnCashTag.setVisibility(View.VISIBLE);
            vh.returnCashTag.setText("返" + vs1.promption.fxPrice.getPriceValueForDisplay());
        } else {
            vh.returnCashTag.setVisibility(View.GONE);
        }

        if (vs1.promption.isSupportOnlyMobile) {
            vh.phoneReservedTag.setVisibility(View.VISIBLE);
        } else {
            vh.phoneReservedTag.setVisibility(View.GONE);
        }

        // Counts of 5 or fewer, including 0, show text such as "3张"; larger counts hide the view.
        if (vs1.count <= 5) {
            vh.count.setVisibility(View.VISIBLE);
            vh.count.setText(vs1.count + "张");
        } else {
            vh.count.setVisibility(View.GONE);
        }

        // Both "" (discount 0 or less) and the literal "null" (empty input) from formatDiscount
        // hide the view; anything else is shown, e.g. "8.5" becomes "8.5折".
        String discount = formatDiscount(vs1.discount);
        if (StringUtil.isEmpty(discount) || "null".equals(discount)) {
            vh.discount.setVisibility(View.GONE);
        } else {
            vh.discount.setVisibility(View.VISIBLE);
            vh.discount.setText(formatDiscount(vs1.discount));
        }

        // The transfer city is prefixed with 中转, and the total comes from the first sub-class's
        // prices.
        vh.stopCity.setText("中转" +  item.stopCity);
        vh.totalPrice.setText("￥" + vs1.prices.getPriceValueForDisplay());


        // The listener is replaced on each bind so that it captures the current position.
        bindItemClick(convertView, position);

        return convertView;
    }

    private void bindItemClick(View convertView, final int position) {
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from the current list when the tap happens, not when the row
                // was bound.
                FlightListItemViewModel group = items.get(position);
                if (listener != null) {
                    listener.onItemSelected(group);
                }
            }
        });
    }

    /**
     * Returns "null" for empty input, "全价" for 10 or more, "" for 0 or less, and otherwise the
     * value with one decimal place followed by 折; e.g. "10" gives "全价", "-1" gives "", and "8.5"
     * is formatted as "8.5" before normalizeNumber and the 折 suffix.
     */
    public String formatDiscount(String _discount) {
        String discount = "null";
        if(StringUtil.isEmpty(_discount)) {
            discount = "null";
        } else{
            // The pattern forces exactly one decimal digit and rounds half-even, e.g. 7.25 formats
            // as "7.2".
            DecimalFormat df = new DecimalFormat("########.0");
            StringBuffer sb = new StringBuffer();
            if (StringUtil.toFloat(_discount) >= 10.0f) {
                sb.append("全价");
            } else if (StringUtil.toFloat(_discount) <= 0.0f) {
                // 不大于0时不显示折扣
            } else {
                sb.append("");
                sb.append(StringUtil.normalizeNumber(df.format(StringUtil.toFloat(_discount))));
                sb.append("折");
            }
            discount = sb.toString();
        }


        return discount;
    }

    /**
     * Takes effect on the next tap, because the click listener reads the field when it runs.
     */
    public void setListener(FlightItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the view; the caller has to call notifyDataSetChanged after swapping the
     * list.
     */
    public void setItems(ArrayList<FlightListItemViewModel> items) {
        this.items = items;
    }

    /**
     * Decides, for every leg bound afterwards, whether a valid comfort level replaces the craft
     * text.
     */
    public void setComfortEnabled(boolean comfortEnabled) {
        this.comfortEnabled = comfortEnabled;
    }
}
