/*
 * Binds a list of international flight segment view models to the rows of a flight results list.
 * getView inflates a row once per recycled view, caches its child views in a SegmentViewHolder
 * stored as the view's tag, then fills in times, airports, stops, ticket count, price, airline
 * logo and the selection highlight from the segment at that position. The trip type passed to the
 * constructor and the isShowFromSuffix flag only change how the price is written.
 * setSelectedProductId decides which row is highlighted, and setSegments swaps the whole list and
 * asks the list view to redraw.
 */
package ctrip.android.view.flight.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.widget.CtripTextView;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.foundation.util.DensityUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.flight.global.model.IntlFlightSegmentListViewModel;
import ctrip.viewcache.util.AirlineLogo;

import java.util.ArrayList;

public class GlobalSegmentAdapter extends BaseAdapter {
    /**
     * Row data read by getCount, getItem and getView. The constructor and setSegments store the
     * given reference without copying its entries, so the list must not be null when the list view
     * asks for its count.
     */
    private ArrayList<IntlFlightSegmentListViewModel> segments = new ArrayList<>();
    /**
     * Taken from the application instance, so rows are inflated and styled with the application
     * context rather than an activity.
     */
    private Context context;

    /**
     * When true, a round-trip price is written without the trailing suffix. It has no effect on
     * other trip types.
     */
    public boolean isShowFromSuffix = false;
    TripTypeEnum tripType;
    String selectedProductId = "";
    public GlobalSegmentAdapter(final ArrayList<IntlFlightSegmentListViewModel> segments, TripTypeEnum tripType) {
        this.segments = segments;
        this.context = CtripBaseApplication.getInstance().getApplicationContext();
        this.tripType = tripType;
    }

    /**
     * Does not notify the list view, so the new highlight appears only on rows bound after this
     * call, or after the caller refreshes the list.
     */
    public void setSelectedProductId(String selectedProductId) {
        this.selectedProductId = selectedProductId;
    }

    /**
     * Hides the label first, so it stays invisible when there is no context. With a context, 9 or
     * more tickets remove the label entirely (GONE), 5 or fewer show the count in the
     * text_12_cd2d2d style, and 6 to 8 show it in the text_12_666666 style. For example, 3 uses
     * the first style, 7 the second, and 12 removes the label.
     */
    private void updateTicketCount(TextView ticketCountLabel, int count) {
        ticketCountLabel.setVisibility(View.INVISIBLE);
        if (context == null)
            return;

        if (count >= 9) {
            ticketCountLabel.setVisibility(View.GONE);
        } else if (count <= 5) {
            ticketCountLabel.setText(context.getString(R.string.gflight_ticket_num2, count));
            ticketCountLabel.setTextAppearance(context, R.style.text_12_cd2d2d);
            ticketCountLabel.setVisibility(View.VISIBLE);
        } else {
            ticketCountLabel.setText(context.getString(R.string.gflight_ticket_num2, count));
            ticketCountLabel.setTextAppearance(context, R.style.text_12_666666);
            ticketCountLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the label as prefix, currency string, price and suffix, and gives each part its own
     * text appearance span. The span ranges are the cumulative lengths of the parts. Only round
     * trips get the prefix, and they get the suffix unless isShowFromSuffix is set. The label
     * starts invisible and is shown only after its text is set, so any exception while building
     * leaves it hidden.
     */
    private void updatePrice(TextView priceLabel, final String price) {
        priceLabel.setVisibility(View.INVISIBLE);
        if (context == null)
          return;

        try {
            String RMB_Str = "";
            if (context != null)
                RMB_Str = context.getString(R.string.RMB);

            String pre = "";
            String aft = "";
            if (tripType == TripTypeEnum.RT) {
                pre = "往返";
                if (!isShowFromSuffix) {
                    aft = "起";
                }
            }

            String priceStr = pre + RMB_Str + price + aft;
            SpannableStringBuilder priceBuilder = new SpannableStringBuilder(priceStr);
            // Example: a round trip with price "1200" and a currency string of length c gives the
            // ranges 0 to 2 for the prefix, 2 to 2+c for the currency, 2+c to 6+c for the digits,
            // and 6+c to 7+c for the suffix.
            priceBuilder.setSpan(new TextAppearanceSpan(context, R.style.text_15_999999),
                0, pre.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new TextAppearanceSpan(context, R.style.text_14_ff7d13),
                pre.length(), (pre + RMB_Str).length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new TextAppearanceSpan(context, R.style.text_20_ff7d13_b),
                (pre + RMB_Str).length(), (pre + RMB_Str + price).length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new TextAppearanceSpan(context, R.style.text_15_999999),
                (pre + RMB_Str + price).length(), priceStr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceLabel.setText(priceBuilder);
            priceLabel.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so the attached list view asks
     * for the count and rows again.
     */
    public void setSegments(ArrayList<IntlFlightSegmentListViewModel> segments) {
        this.segments = segments;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return segments.size();
    }

    @Override
    public Object getItem(int position) {
        return segments.get(position);
    }

    /**
     * The position doubles as the row id, so an id follows the position and not the segment across
     * setSegments calls.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    /**
     * Reassigned on every getView call, either to a new instance or to the recycled view's tag.
     * Between calls it refers only to the row bound last.
     */
    private SegmentViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntlFlightSegmentListViewModel segment = segments.get(position);
        // A recycled row already carries its holder as its tag, so the findViewById lookups happen
        // only once per inflated view.
        if(convertView == null) {
            holder = new SegmentViewHolder(this);
            convertView = View.inflate(context, R.layout.global_list_item2, null);
            holder.departTimeView = (TextView) convertView.findViewById(R.id.global_list_item_depart_time);
            holder.departPortView = (TextView) convertView.findViewById(R.id.global_list_item_depart_port);
            holder.departPort2View = (TextView) convertView.findViewById(R.id.global_list_item_depart_port2);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.global_list_item_arrow);
            holder.stopCityView = (TextView) convertView.findViewById(R.id.global_list_item_stop_city);
            holder.arriveTimeView = (TextView) convertView.findViewById(R.id.global_list_item_arrivetime);
            holder.arrivePortView = (TextView) convertView.findViewById(R.id.global_list_item_arriveport);
            holder.arrivePort2View = (TextView) convertView.findViewById(R.id.global_list_item_arriveport2);
            holder.priceView = (TextView) convertView.findViewById(R.id.global_list_item_price);
            holder.taxPriceView = (TextView) convertView.findViewById(R.id.tax_price);
            holder.airlineView = (CtripTextView) convertView.findViewById(R.id.text_airline);
            holder.airlineDivider = convertView.findViewById(R.id.airline_divider);
            holder.classGradeView = (TextView) convertView.findViewById(R.id.text_class_grade);
            holder.gradeDivider = convertView.findViewById(R.id.grade_divider);
            holder.totalTimeView = (CtripTextView) convertView.findViewById(R.id.text_total_time);
            holder.phoneOnlyIcon = (ImageView) convertView.findViewById(R.id.iv_phone_only);
            holder.giftFlightView = (TextView) convertView.findViewById(R.id.gift_flight);
            holder.rebateView = (TextView) convertView.findViewById(R.id.global_list_item_fan);
            holder.ticketCountView = (TextView) convertView.findViewById(R.id.global_list_item_count);
            holder.costDayView = (TextView) convertView.findViewById(R.id.global_list_cost_day);
            holder.verifyIcon = (ImageView) convertView.findViewById(R.id.img_flight_verify);
            convertView.setTag(holder);
        } else {
            holder = (SegmentViewHolder) convertView.getTag();
        }
        // A null entry leaves a recycled view showing whatever the previous row bound into it.
        if (segment != null) {
            // Only bit 0 of attmap switches the gift flight label; other bits are ignored here.
            // For example, attmap 5 shows the label and 4 hides it.
            if ((segment.attmap & 1) == 1) {
                holder.giftFlightView.setVisibility(View.VISIBLE);
            } else {
                holder.giftFlightView.setVisibility(View.GONE);
            }
            String departTime = segment.departTime4Display;
            String arriveTime = segment.arriveTime4Display;
            holder.departTimeView.setText(departTime);
            holder.arriveTimeView.setText(arriveTime);
            holder.departPortView.setText(segment.departAirport4Display);
            holder.departPort2View.setText(segment.departBuildingShortName);
            // A day offset of zero hides the label. Positive and negative offsets use two
            // different format strings, each with the count filled in.
            int dayCount = segment.dayCount;
            if (dayCount == 0) {
                holder.costDayView.setVisibility(View.GONE);
            } else if (dayCount > 0) {
                if (context != null) {
                    holder.costDayView.setText(context.getString(R.string.gflight_cost_day, dayCount));
                    holder.costDayView.setVisibility(View.VISIBLE);
                }
            } else if (dayCount < 0) {
                holder.costDayView.setText(context.getString(R.string.gflight_cost_day_2, dayCount));
                holder.costDayView.setVisibility(View.VISIBLE);
            }
            holder.arrivePortView.setText(segment.arriveAirport4Display);
            holder.arrivePort2View.setText(segment.arriveBuildingShortName);

            int ticketCount = segment.ticketCount;
            updateTicketCount(holder.ticketCountView, ticketCount);

            // Any non-zero rebate, including a negative one, shows the label with the amount
            // appended to the fixed prefix.
            if (segment.rebateCount != 0) {
                holder.rebateView.setVisibility(View.VISIBLE);
                holder.rebateView.setText("返￥" + String.valueOf(segment.rebateCount));
            } else {
                holder.rebateView.setVisibility(View.GONE);
            }

            // Two or more connections use the line3 arrow and a text with the count. Exactly one
            // connection shows the connecting flight text and uses line3 when standingTime exceeds
            // 180, otherwise line2 (200 gives line3, 180 gives line2). Zero or fewer connections
            // use line1 and hide the stop text.
            int connectionCount = segment.connectionCount;
            if (connectionCount > 1) {
                holder.arrowView.setBackgroundResource(R.drawable.btn_flight_list_line3);
                holder.stopCityView.setVisibility(View.VISIBLE);
                holder.stopCityView.setText("转" + connectionCount + "次");
            } else if (connectionCount == 1) {
                if (segment.standingTime > 180) {
                    holder.arrowView.setBackgroundResource(R.drawable.btn_flight_list_line3);
                } else {
                    holder.arrowView.setBackgroundResource(R.drawable.btn_flight_list_line2);
                }

                holder.stopCityView.setVisibility(View.VISIBLE);
                holder.stopCityView.setText(segment.connectingFlightInfo);
            } else {
                holder.arrowView.setBackgroundResource(R.drawable.btn_flight_list_line1);
                holder.stopCityView.setVisibility(View.GONE);
            }

            updatePrice(holder.priceView, segment.ticketPrice);

            holder.taxPriceView.setText(segment.taxPrice4Display);

            // The airline divider follows the airline text. The text is cleared on empty values so
            // a recycled row does not keep content from an earlier segment.
            if (!StringUtil.isEmpty(segment.airline4Display)) {
                holder.airlineView.setText(segment.airline4Display);
                holder.airlineDivider.setVisibility(View.VISIBLE);
            } else {
                holder.airlineView.setText("");
                holder.airlineDivider.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(segment.classGrade4Display)) {
                holder.classGradeView.setText(segment.classGrade4Display);
            } else {
                holder.classGradeView.setText("");
            }

            // The total time also controls the grade divider. Every occurrence of the character 约
            // is removed before the text is shown.
            if (!StringUtil.isEmpty(segment.totalTime4Display)) {
                holder.gradeDivider.setVisibility(View.VISIBLE);
                holder.totalTimeView.setVisibility(View.VISIBLE);
                holder.totalTimeView.setText(segment.totalTime4Display.replace("约", ""));
            } else {
                holder.gradeDivider.setVisibility(View.GONE);
                holder.totalTimeView.setVisibility(View.GONE);
            }

            //电话单
            if (segment.isMobilePrivate)
                holder.phoneOnlyIcon.setVisibility(View.VISIBLE);
            else
              holder.phoneOnlyIcon.setVisibility(View.GONE);

            // The default logo stays when flightNo is missing or shorter than two characters.
            // Otherwise its first two characters, such as "CA" from "CA123", are looked up.
            int airlineLogoId = R.drawable.icon_airline_more;
            if (!StringUtil.isEmpty(segment.flightNo) && segment.flightNo.length() > 1) {
                String value = segment.flightNo.substring(0, 2);
                airlineLogoId = AirlineLogo.getGlobalAirLogoIdByAirCode(value);
            }

            // A lookup result of 0 or -1 removes every compound drawable, which also clears a logo
            // left by a recycled row. Any other id is drawn at 16dp by 16dp.
            if (airlineLogoId == 0 || airlineLogoId == -1) {
                holder.airlineView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                Drawable logoDrawable = context.getResources().getDrawable(airlineLogoId);
                holder.airlineView.setCompoundDrawable(logoDrawable, 0, DensityUtil.dipToPixel(16f), DensityUtil.dipToPixel(16f));
            }

            // The selected id is compared with productID, and a null selection highlights no row.
            // Both branches set the background and the verify icon, so recycled views never keep a
            // stale highlight.
            if (selectedProductId != null && selectedProductId.equals(segment.productID)) {
                convertView.setBackgroundResource(R.drawable.list_background_for_global2);
                holder.verifyIcon.setVisibility(View.VISIBLE);
            } else {
                convertView.setBackgroundResource(R.drawable.list_background_for_global1);
                holder.verifyIcon.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
