package ctrip.android.view.flight.common.widget;

import android.view.View;

import ctrip.business.flight.model.FlightComfortInformationModel;

import java.util.ArrayList;

/**
 * Taps on a segment card's aircraft type and on its comfort row.
 */
public interface PlaneTypeClickListener {
    void onPlaneTypeClick(View view);

    void onComfortClick(ArrayList<FlightComfortInformationModel> comfortList);
}
