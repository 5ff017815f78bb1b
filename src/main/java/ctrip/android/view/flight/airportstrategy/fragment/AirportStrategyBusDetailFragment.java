/*
 * Shows one bus line from the arguments as a padded white column of text lines. newInstance stores
 * the bundle as arguments, and the bundle must hold a FlightBusInformationModel under
 * "mBusDetailModel".
 */
package ctrip.android.view.flight.airportstrategy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.business.airportInfo.model.FlightBusInformationModel;

/** One bus line of the bus list ("mBusDetailModel"): its name, hours, fare and stops, over the list. */
public class AirportStrategyBusDetailFragment extends CtripBaseFragmentV2 {

    public static AirportStrategyBusDetailFragment newInstance(Bundle bundle) {
        AirportStrategyBusDetailFragment fragment = new AirportStrategyBusDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FlightBusInformationModel bus = (FlightBusInformationModel) getArguments().getSerializable("mBusDetailModel");
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xffffffff);
        // Clickable, so taps on this page stop here instead of reaching the list beneath it.
        layout.setClickable(true);
        // 12 dp in pixels, e.g. 24 at density 2.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        // Name, opening hours and fare, then the first and last stops joined by a dash.
        for (String line : new String[]{bus.busName, bus.openTime, bus.ticketPrice, bus.beginStation + "-" + bus.endStation}) {
            TextView text = new TextView(getActivity());
            text.setText(line);
            layout.addView(text);
        }
        return layout;
    }
}
