/*
 * A base for a search tab. A subclass calls bindDate with its layout to wire up the day text, then
 * calls search with a request it prepared. The result arrives in searchCallback, which reads the
 * flights from searchCache, so the request given to search must fill this same bean. Non-empty
 * results are moved into a new list bean and open the result page.
 */
package ctrip.android.view.flight.showboard.combination;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.CalendarLauncher;
import ctrip.android.activity.helper.DialogHelper2;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.view.flight.showboard.FlightDynamicListActivity;
import ctrip.android.youth.R;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.base.logical.model.exchangeModel.CtripCalendarModel;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.board.bean.FlightDynamicListCacheBean;
import ctrip.sender.flight.board.bean.FlightDynamicSearchCacheBean;
import ctrip.viewcache.PageTagConstant;

import java.util.Calendar;

/**
 * A search tab of the flight status page: the day searched (today unless one was picked) and the
 * search, whose flights open the status result list (an empty result only says so).
 */
public abstract class FlightDymicInquireBaseFrgmt extends CtripServiceFragment {
    /**
     * Starts as today and changes only through onDateSelected with a non-null day.
     */
    protected Calendar searchDate = DateUtil.getCurrentCalendar();
    protected TextView dateText;
    /**
     * Each tab instance has its own bean, and searchCallback reads the results from it.
     */
    protected FlightDynamicSearchCacheBean searchCache = new FlightDynamicSearchCacheBean();

    private final ServerInterface searchCallback = new ServerInterface() {
        @Override
        public void onSuccess(String token, ResponseModel responseModel, boolean isCache) {
            // The response can arrive after the fragment has left its activity; getString and the
            // toast need one, so the result is dropped instead.
            if (getActivity() == null) {
                return;
            }
            // An empty result only shows a long toast in the centre and opens no page.
            if (searchCache.flightDynamicInfoList.isEmpty()) {
                Toast toast = Toast.makeText(getActivity(), getString(R.string.flight_dynamic_no_flight_prompt), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // A fresh bean is made for each search and filled from the search cache under the
            // inquire-to-list tag, so each result page gets its own bean.
            FlightDynamicListCacheBean listCache = new FlightDynamicListCacheBean();
            searchCache.saveViewData(PageTagConstant.flightboardInqiure_flightboardList_flightboardInquireToList, listCache);
            ExchangeSender.goToPage(ActivityRouter.getInstance().getUrl(FlightDynamicListActivity.class), listCache, null,
                    FlightDymicInquireBaseFrgmt.this, null);
        }

        @Override
        public void onFail(String token, ResponseModel responseModel, boolean isCache) {
            // A failure shows the response's error through the shared error dialog and leaves the
            // current day and the cache as they were.
            DialogHelper2.showErrorDialog(responseModel, FlightDymicInquireBaseFrgmt.this, null, false);
        }
    };

    /** Shows the day picked. */
    public void onDateSelected(Calendar calendar) {
        // A null day keeps the current one, which lets bindDate draw the text without changing the
        // day.
        if (calendar != null) {
            searchDate = calendar;
        }
        if (dateText != null) {
            dateText.setText(DateUtil.formatCalendar(searchDate, 17) + " " + DateUtil.getWeekName(searchDate));
        }
    }

    protected void bindDate(View view) {
        dateText = (TextView) view.findViewById(R.id.flight_dynamic_date);
        // Draws today's day or the one already picked as soon as the view is bound.
        onDateSelected(null);
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the day comes back through the hub's calendar result to dispatchDate
                Calendar maxDate = DateUtil.getCurrentCalendar();
                // The day can be picked from today up to one month ahead, over two months shown;
                // Calendar.add clamps the month, so a 31st turns into a 30th when the next month
                // is shorter.
                maxDate.add(Calendar.MONTH, 1);
                CtripCalendarModel.CalendarSelectExchangeModelBuilder builder = new CtripCalendarModel.CalendarSelectExchangeModelBuilder(8198);
                builder.setmMinDate(DateUtil.getCurrentCalendar()).setmMaxDate(maxDate).setmSelectedDate(searchDate)
                        .setmTitleText("选择日期").setnTotalMonth(2);
                CalendarLauncher.goCalendar(getActivity(), builder.creat());
            }
        });
    }

    /** Sends the search and opens its results. */
    protected void search(SenderResultModel senderResultModel) {
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(senderResultModel);
        // The loading view can be cancelled, and the response goes to searchCallback.
        builder.setShowLoading(true).setCancelable(true).setServerInterface(searchCallback);
        ExchangeSender.send(builder.create(), this, null);
    }
}
