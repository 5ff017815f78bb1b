package ctrip.android.view.flight.common.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.view.flight.inland.fragment.PassengerSelectAdapter;
import ctrip.sender.flight.global.bean.FlightOrderOperationCacheBean;
import ctrip.viewcache.myctrip.orderInfo.viewmodel.PassengerTicketInfoViewModel;

import java.util.ArrayList;

/**
 * The passenger part of the change pages: the tip on the journey, one row per passenger of the
 * journey to pick whose tickets change (those that may be changed are picked at first), and the
 * contact's phone.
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
        adapter = new PassengerSelectAdapter(context);
        adapter.setSelectAll(true);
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
        passengerLayout.removeAllViews();
        adapter.addPassengers(passengers, passengerLayout);
    }

    public void setPhoneNumber(String phone) {
        phoneView.setText("联系电话 " + phone);
    }

    /** the tip on the journey; none hides it */
    public void setTipInfo(String tip) {
        tipView.setText(tip);
        tipView.setVisibility(tip == null || tip.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
