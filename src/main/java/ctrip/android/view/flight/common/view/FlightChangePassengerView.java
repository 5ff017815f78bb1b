/*
 * Builds the change page's passenger block in code, from top to bottom: the tip, the passenger
 * rows, the contact phone and the search button. The page hands in its fragment, its order cache
 * and the journey mode through setters, and the button does nothing until the first two are set.
 * setPassengers fills the rows through one PassengerSelectAdapter. A tap builds a
 * FlightChangeListCacheBean from the order and one journey, keeps only that journey's passengers
 * marked isSelected, and sends the change list request; on success it opens
 * FlightChangeListActivity with that bean.
 */
package ctrip.android.view.flight.common.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.activity.router.ActivityRouter;
import ctrip.android.view.flight.inland.FlightChangeListActivity;
import ctrip.android.view.flight.inland.fragment.PassengerSelectAdapter;
import ctrip.base.core.util.ClickUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.global.bean.FlightOrderOperationCacheBean;
import ctrip.sender.flight.global.model.FlightSegmentViewModel;
import ctrip.sender.flight.inland.bean.FlightChangeListCacheBean;
import ctrip.sender.flight.inland.sender.FlightChangeListSender;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.PassengerTicketInfoViewModel;

import java.util.ArrayList;

/**
 * The passenger part of the change pages: the tip on the journey, one row per passenger of the
 * journey to pick whose tickets change (those that may be changed are picked at first), and the
 * contact's phone; 查询航班 opens the change list on the journey's day for the passengers picked.
 */
public class FlightChangePassengerView extends LinearLayout {
    private final TextView tipView;
    private final LinearLayout passengerLayout;
    private final TextView phoneView;
    private final PassengerSelectAdapter adapter;
    private Fragment fragment;
    private FlightOrderOperationCacheBean cacheBean;
    private boolean singleJourney;

    public FlightChangePassengerView(Context context) {
        this(context, null);
    }

    public FlightChangePassengerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tipView = new TextView(context);
        addView(tipView);
        passengerLayout = new LinearLayout(context);
        passengerLayout.setOrientation(VERTICAL);
        addView(passengerLayout);
        phoneView = new TextView(context);
        addView(phoneView);
        Button searchButton = new Button(context);
        searchButton.setText("查询航班");
        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtil.isFastDoubleClick reports as a repeat is dropped, so a
                // quick second tap does not send a second request.
                if (!ClickUtil.isFastDoubleClick()) {
                    searchFlights();
                }
            }
        });
        addView(searchButton);
        // One adapter serves every setPassengers call, and its setSelectAll flag is set only once,
        // here.
        adapter = new PassengerSelectAdapter(context);
        adapter.setSelectAll(true);
    }

    /** The journey's passengers picked, on its day, sent for the flights to change to; the list opens on them. */
    private void searchFlights() {
        // Nothing is sent until setCacheBean and setFragment have run, or when the order has no
        // journey, because the journey is read from operaInfoList.
        if (cacheBean == null || fragment == null || cacheBean.operaInfoList.isEmpty()) {
            return;
        }
        // A one-way order, or a currIndex below zero, reads journey 0; otherwise currIndex is
        // used. For example, currIndex -1 gives 0, and currIndex 1 on a round trip gives the
        // second journey.
        FlightSegmentViewModel segment = cacheBean.operaInfoList.get(singleJourney || cacheBean.currIndex < 0 ? 0 : cacheBean.currIndex);
        FlightChangeListCacheBean listBean = new FlightChangeListCacheBean();
        listBean.orderId = cacheBean.orderId;
        listBean.tripType = cacheBean.tripType;
        listBean.segmentId = segment.segmentId;
        listBean.airlineCode = segment.airlineCode;
        listBean.departCity = segment.departCityName;
        listBean.departCityCode = segment.departCityCode;
        listBean.arriveCity = segment.arriveCityName;
        listBean.arriveCityCode = segment.arriveCityCode;
        listBean.contactName = cacheBean.contactName;
        listBean.contactPhone = cacheBean.contactPhone;
        listBean.passengers = new ArrayList<PassengerTicketInfoViewModel>();
        // The picks are read through isSelected from the journey's own passengerInfoList, not from
        // the list given to setPassengers.
        for (PassengerTicketInfoViewModel passenger : segment.passengerInfoList) {
            if (passenger.isSelected) {
                listBean.passengers.add(passenger);
            }
        }
        // This is the count of those picked: with three passengers and two picked, passengerCount
        // is 2, and it is 0 when none is picked.
        listBean.passengerCount = listBean.passengers.size();
        // The list opens on the journey's own departure day, parsed from departTime, and the same
        // departTime is also passed to the sender.
        listBean.currChangeDate = DateUtil.parseCalendar(segment.departTime);
        SenderResultModel resultModel = FlightChangeListSender.getIns().sendChangeListService(listBean, segment.departTime);
        // The request can be cancelled and shows its error; only on success does it jump to
        // FlightChangeListActivity, which gets listBean as its cache bean.
        CtripBussinessExchangeModel model = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resultModel)
                .setCancelable(true).setShowErrorInfo(true).setJumpFirst(true)
                .setJumpUrl(ActivityRouter.getInstance().getUrl(FlightChangeListActivity.class)).setJumpOnSuccess(true)
                .setCacheBean(listBean).create();
        // fragment.getActivity() is read here, so the fragment must be attached when the button is
        // tapped.
        ExchangeSender.send(model, fragment, fragment.getActivity());
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCacheBean(FlightOrderOperationCacheBean cacheBean) {
        this.cacheBean = cacheBean;
    }

    /** a one-way order: its one journey is the one changed */
    public void setSingleJourney(boolean singleJourney) {
        this.singleJourney = singleJourney;
    }

    public void setPassengers(ArrayList<PassengerTicketInfoViewModel> passengers) {
        // The old rows are removed first, so calling this again replaces the rows instead of
        // adding more below them.
        passengerLayout.removeAllViews();
        adapter.addPassengers(passengers, passengerLayout);
    }

    public void setPhoneNumber(String phone) {
        // String concatenation turns a null phone into the text "null" after the label.
        phoneView.setText("联系电话 " + phone);
    }

    /** the tip on the journey; none hides it */
    public void setTipInfo(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(tip == null || tip.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
