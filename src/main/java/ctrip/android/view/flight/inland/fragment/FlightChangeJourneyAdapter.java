/*
 * Lists each journey segment of the order being changed, with one row per entry of
 * fragment.cacheBean.operaInfoList. Each row also reads several other cacheBean and fragment
 * fields. getView shows the route and departure line, and a change button on trips other than
 * one-way that hands a result back to the calling activity. It also shows change-condition lines
 * built from the segment's notes, or else a fallback text from changeNoteList. For the segment
 * whose id matches fragment.changeIndex, it adds the replacement flight. All rows share one
 * SimpleDateFormat and reset its zone before each use, so binding must stay on one thread, since
 * SimpleDateFormat is not thread-safe.
 */
package ctrip.android.view.flight.inland.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.view.flight.common.util.DrawableResUtil;
import ctrip.android.view.flight.inland.FlightChangePassengerActivity;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.base.logical.util.ShareManager;
import ctrip.business.flight.FlightCommUtil;
import ctrip.business.enumclass.TripTypeEnum;
import ctrip.business.flight.model.FlightInlandCheckNoteExtendInformationModel;
import ctrip.business.flight.model.FlightInlandCheckNoteInformationModel;
import ctrip.business.flight.model.FlightInlandCheckStringModel;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.flight.common.util.FlightUtil;
import ctrip.sender.flight.global.model.FlightSegmentViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

class FlightChangeJourneyAdapter extends BaseAdapter
{
    /**
     * Months and days print without leading zeros. The clock time is not part of this pattern and
     * is appended from DateUtil.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
    /**
     * The owning fragment. Its cacheBean supplies the segment list, trip type, ticket type and
     * note texts, and its activity receives the change result.
     */
    final FlightChangeFragment fragment;
    
    public FlightChangeJourneyAdapter(FlightChangeFragment flightchangefragment)
    {
        fragment = flightchangefragment;
        // Starting zone only. getView sets the zone of each parsed calendar before formatting, so
        // the date and the DateUtil.formatCalendar time part agree.
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    /**
     * Shows the bundled icon for the airline code. DrawableResUtil returns 0 when there is no
     * icon, and the view is then hidden, so a recycled row never shows the previous airline's
     * logo.
     */
    private void setAirlineLogo(String s, ImageView imageview)
    {
        int i = DrawableResUtil.getAirlineIconId(s);
        if (i != 0)
        {
            imageview.setImageResource(i);
            imageview.setVisibility(View.VISIBLE);
        } else
        {
            imageview.setVisibility(View.GONE);
        }
    }

    /**
     * The row count follows operaInfoList. A null list gives an empty list view instead of an
     * exception.
     */
    public int getCount()
    {
        if (fragment.cacheBean.operaInfoList != null)
        {
            return fragment.cacheBean.operaInfoList.size();
        } else
        {
            return 0;
        }
    }

    /**
     * Throws on a null list or an index outside the list, so callers must stay below getCount.
     */
    public Object getItem(int i)
    {
        return fragment.cacheBean.operaInfoList.get(i);
    }

    /**
     * Ids are plain positions, so they are not stable when the list changes order.
     */
    public long getItemId(int i)
    {
        return i;
    }

    /**
     * Binds segment i. A recycled view brings its holder from the tag; otherwise the row layout is
     * inflated and its views are cached once. Each visibility set here has a matching reset on the
     * other branch, so a recycled row drops the state of the segment it showed before.
     */
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        JourneyViewHolder holder;
        if (view == null)
        {
            // With no parent passed, the layout_ attributes on the row's root are not applied by
            // the inflater.
            view = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.flight_change_journey_item, null);
            holder = new JourneyViewHolder(this);
            holder.journeyNumber = (TextView)view.findViewById(R.id.journey_number);
            holder.departArriveView = (TextView)view.findViewById(R.id.journey_depart_arrive);
            holder.journeyTime = (TextView)view.findViewById(R.id.journey_time);
            holder.journeyInfo = (TextView)view.findViewById(R.id.journey_info);
            holder.changeButton = (TextView)view.findViewById(R.id.btn_change);
            holder.changeCondition = (TextView)view.findViewById(R.id.journey_change_condition);
            holder.changeAirlineLogo = (ImageView)view.findViewById(R.id.change_airline_logo);
            holder.changedPassengersLayout = view.findViewById(R.id.changed_passengers_layout);
            holder.changePassengerNames = (TextView)view.findViewById(R.id.change_passenger_names);
            holder.journeyTime2 = (TextView)view.findViewById(R.id.journey_time2);
            holder.changeAirlineLogo2 = (ImageView)view.findViewById(R.id.change_airline_logo2);
            holder.journeyInfo2 = (TextView)view.findViewById(R.id.journey_info2);
            view.setTag(holder);
        } else
        {
            holder = (JourneyViewHolder)view.getTag();
        }
        FlightSegmentViewModel flightsegmentviewmodel = fragment.cacheBean.operaInfoList.get(i);
        // Trips other than one-way get a leg label. It wraps FlightUtil.toChineseNumber of the
        // 1-based position in two fixed characters, so position 0 uses toChineseNumber(1). One-way
        // trips hide the label.
        if (TripTypeEnum.OW != fragment.cacheBean.tripType)
        {
            holder.journeyNumber.setVisibility(View.VISIBLE);
            holder.journeyNumber.setText((new StringBuilder("\u7B2C")).append(FlightUtil.toChineseNumber(i + 1)).append("\u7A0B").toString());
        } else
        {
            holder.journeyNumber.setVisibility(View.GONE);
        }
        if (flightsegmentviewmodel != null)
        {
            holder.departArriveView.setText((new StringBuilder()).append(flightsegmentviewmodel.departCityName).append("-").append(flightsegmentviewmodel.arriveCityName).toString());
            Calendar calendar = DateUtil.parseCalendar(flightsegmentviewmodel.departTime);
            dateFormat.setTimeZone(calendar.getTimeZone());
            // Departure text is the date, a space, the DateUtil time part and a fixed suffix.
            holder.journeyTime.setText((new StringBuilder()).append(dateFormat.format(calendar.getTime())).append(" ").append(DateUtil.formatCalendar(calendar, 13)).append(" \u8D77\u98DE").toString());
            setAirlineLogo(flightsegmentviewmodel.airlineCode, holder.changeAirlineLogo);
            holder.journeyInfo.setText((new StringBuilder()).append(flightsegmentviewmodel.airlineName).append("  ").append(flightsegmentviewmodel.flightNo).append("  ").append(FlightCommUtil.getClassGradeFromFlightGradeEnum(flightsegmentviewmodel.classGrade)).toString());
            // The button shows only when the trip type is neither OW nor NULL. The else branch
            // hides it again on recycled rows.
            if (TripTypeEnum.OW != fragment.cacheBean.tripType && TripTypeEnum.NULL != fragment.cacheBean.tripType)
            {
                holder.changeButton.setVisibility(View.VISIBLE);
                // Copied into a final local so the new anonymous listener captures this row's
                // index. The listener is replaced on every bind.
                final int position = i;
                holder.changeButton.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v)
                    {
                        CtripActionLogUtil.logCode("c_shenqing");
                        Intent intent = new Intent();
                        // When prices differ, the result carries the segment position and a
                        // ShowPriceTab flag. Otherwise the intent is empty and the caller only
                        // gets RESULT_OK (-1).
                        if (fragment.cacheBean.isPriceDifferent)
                        {
                            Bundle bundle = new Bundle();
                            bundle.putInt("flightSegmentId", position);
                            intent.putExtras(bundle);
                            intent.putExtra("ShowPriceTab", true);
                        }
                        // The result must be set before finish so it is delivered as the activity
                        // closes.
                        fragment.getActivity().setResult(-1, intent);
                        fragment.getActivity().finish();
                    }
                });
            } else
            {
                holder.changeButton.setVisibility(View.GONE);
            }
            // set to 1 once a change condition line has been added
            int hasConditionItems = 0;
            // Lines are rebuilt only when the segment has notes. With an empty noteList the old
            // children stay in the container, but it is hidden below because no line is added.
            LinearLayout linearlayout = (LinearLayout)view.findViewById(R.id.journey_change_condition_container);
            FlightSegmentViewModel segmentModel = fragment.cacheBean.operaInfoList.get(i);
            if (segmentModel.noteList.size() > 0)
            {
                linearlayout.removeAllViews();
                Iterator noteIterator = segmentModel.noteList.iterator();
                while (noteIterator.hasNext()) 
                {
                    FlightInlandCheckNoteInformationModel flightinlandchecknoteinformationmodel = (FlightInlandCheckNoteInformationModel)noteIterator.next();
                    // A line is added only for a type-1 note whose string entry has noteFlag equal
                    // to the cached ticketType and secondTitleType 2. Each extend item of that
                    // entry becomes one inflated line with its title and content.
                    if (flightinlandchecknoteinformationmodel.noteType == 1)
                    {
                        Iterator iterator = flightinlandchecknoteinformationmodel.noteList.iterator();
                        while (iterator.hasNext()) 
                        {
                            FlightInlandCheckStringModel flightinlandcheckstringmodel = (FlightInlandCheckStringModel)iterator.next();
                            if (flightinlandcheckstringmodel.noteFlag == fragment.cacheBean.ticketType && flightinlandcheckstringmodel.secondTitleType == 2)
                            {
                                int k = 0;
                                // Walks by index so the last item can be recognized. For three
                                // items, k runs 0 to 2 and only k == 2 hides the connector.
                                while (k < flightinlandcheckstringmodel.extendInforList.size()) 
                                {
                                    FlightInlandCheckNoteExtendInformationModel flightinlandchecknoteextendinformationmodel = flightinlandcheckstringmodel.extendInforList.get(k);
                                    View lineView = fragment.getActivity().getLayoutInflater().inflate(R.layout.flight_info_line_with_clock_for_order_return, null);
                                    ((TextView)lineView.findViewById(R.id.info_line_title)).setText(flightinlandchecknoteextendinformationmodel.extendTitle);
                                    ((TextView)lineView.findViewById(R.id.info_line_content)).setText(flightinlandchecknoteextendinformationmodel.extendContent);
                                    // The last line hides its vertical connector
                                    // so the clock line ends at the final entry.
                                    if (k == flightinlandcheckstringmodel.extendInforList.size() - 1)
                                    {
                                        ((ImageView)lineView.findViewById(R.id.f6_flight_info_line_with_clock_vertical)).setVisibility(View.GONE);
                                    }
                                    linearlayout.addView(lineView);
                                    k++;
                                    // Marks that at least one line was added. This decides below
                                    // whether the container or the fallback text is shown.
                                    hasConditionItems = 1;
                                }
                            }
                        }
                    }
                }
            }
            // The span may be missing from the layout, hence the null check before using it.
            LinearLayout conditionSpan = (LinearLayout)view.findViewById(R.id.journey_change_condition_span);
            TextView conditionText = (TextView)view.findViewById(R.id.journey_change_condition_text);
            // If lines were added, the container replaces the fallback span. If not, the span
            // shows changeNoteList entry i, so that list needs an entry for every segment position
            // when the span exists.
            if (hasConditionItems != 0)
            {
                if (conditionSpan != null)
                {
                    conditionSpan.setVisibility(View.GONE);
                }
                linearlayout.setVisibility(View.VISIBLE);
            } else
            {
                if (conditionSpan != null)
                {
                    conditionSpan.setVisibility(View.VISIBLE);
                    conditionText.setText(fragment.cacheBean.changeNoteList.get(i));
                }
                linearlayout.setVisibility(View.GONE);
            }
            // The requested change appears under the segment whose segmentId equals
            // fragment.changeIndex, and only when both the target flight model and the source text
            // exist. For example, changeIndex 1 places it under the segment with id 1, whatever
            // that segment's row position.
            if (flightsegmentviewmodel.segmentId == fragment.changeIndex && fragment.changeViewModel != null && fragment.changeSource != null)
            {
                holder.changedPassengersLayout.setVisibility(View.VISIBLE);
                // The changeSource text is followed by a fixed suffix.
                holder.changePassengerNames.setText((new StringBuilder()).append(fragment.changeSource).append(" \u7533\u8BF7\u6539\u7B7E\u81F3").toString());
                Calendar changeCalendar = DateUtil.parseCalendar(fragment.changeViewModel.departTime);
                dateFormat.setTimeZone(changeCalendar.getTimeZone());
                // Same date, time and suffix layout as the segment's own departure line, using the
                // zone of the parsed replacement calendar.
                holder.journeyTime2.setText((new StringBuilder()).append(dateFormat.format(changeCalendar.getTime())).append(" ").append(DateUtil.formatCalendar(changeCalendar, 13)).append(" \u8D77\u98DE").toString());
                setAirlineLogo(fragment.changeViewModel.airlineCode, holder.changeAirlineLogo2);
                // This line uses the short airline name and FlightUtil's class-grade name. The
                // segment line above uses the full name and FlightCommUtil.
                holder.journeyInfo2.setText((new StringBuilder()).append(fragment.changeViewModel.airlineSName).append("  ").append(fragment.changeViewModel.flightNo).append("  ").append(FlightUtil.getClassGradeName(fragment.changeViewModel.classGrade)).toString());
            } else
            {
                holder.changedPassengersLayout.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Opens the change-passenger page for one segment. It stores the position in
     * cacheBean.currIndex before ExchangeSender passes the cache bean along, so the next page can
     * tell which segment is being changed.
     */
    static class ChangeClickListener implements android.view.View.OnClickListener {

        final int position;
        final FlightChangeJourneyAdapter adapter;

        ChangeClickListener(FlightChangeJourneyAdapter flightchangejourneyadapter, int i) {
            adapter = flightchangejourneyadapter;
            position = i;
        }

        @Override
        public void onClick(View view) {
            // Fast repeated taps are ignored, so the page is not opened twice.
            if (!ClickUtil.isFastDoubleClick()) {
                CtripActionLogUtil.logCode("c_change");
                adapter.fragment.cacheBean.currIndex = position;
                ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(FlightChangePassengerActivity.class), adapter.fragment.cacheBean, null, adapter.fragment, (CtripBaseActivityV2) adapter.fragment.getActivity());
            }
        }
    }
}
