/*
 * Uses FlightOrderFragment's order screen unchanged, except that after the parent builds the view,
 * PageCode is set to "flight_wise_order".
 */
package ctrip.android.view.flight.inland.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FlightHxOrderFragment extends FlightOrderFragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view =super.onCreateView(inflater, container, savedInstanceState);
		PageCode="flight_wise_order";
		return view;	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
}
