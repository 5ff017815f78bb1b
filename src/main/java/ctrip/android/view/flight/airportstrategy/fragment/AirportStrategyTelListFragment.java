/*
 * Fills the shared airport list page with the airport's service phones from the airport model. A
 * missing or empty list shows the empty view and sets no adapter or click listener. Otherwise
 * TelListAdapter shows the list, and a tap on a row dials that entry's phone.
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import android.view.View;
import android.widget.AdapterView;

import ctrip.android.activity.helper.PhoneCallHelper;
import ctrip.android.youth.R;
import ctrip.base.core.util.ClickUtil;
import ctrip.business.airportInfo.model.FlightAirportSvrPhoneInformationModel;
import ctrip.foundation.util.StringUtil;

import java.util.List;

/** The airport's service phones; a tap on one calls it. */
public class AirportStrategyTelListFragment extends AirportStrategyBaseListFragment {
    List<FlightAirportSvrPhoneInformationModel> telInfoList;

    @Override
    protected void initData() {
        PageCode = "flight_airport_phone";
        fragmentTag = "AirportStrategyTelListFragment";
        titleText = getString(R.string.airport_strategy_telephone);
        telInfoList = airportModel.servicePhoneViewModelList;
        if (telInfoList == null || telInfoList.isEmpty()) {
            showEmptyView();
            return;
        }
        listAdapter = new TelListAdapter(this);
        onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is ignored when it follows another too quickly or when the entry has no
                // phone number. position is used directly as an index into telInfoList, which
                // assumes the rows are shown in list order.
                if (!ClickUtil.isFastDoubleClick() && !StringUtil.isEmpty(telInfoList.get(position).phone)) {
                    PhoneCallHelper.callPhone(telInfoList.get(position).phone, true, getActivity());
                }
            }
        };
    }
}
