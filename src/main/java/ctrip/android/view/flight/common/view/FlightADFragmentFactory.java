package ctrip.android.view.flight.common.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.sender.flight.common.model.FlightADItemViewModel;

/**
 * Makes the fragment that shows an ad in a flight page's ad container.
 */
public class FlightADFragmentFactory {

    /** A page showing one ad (its FlightADView). */
    public static class AdFragment extends CtripBaseFragmentV2 {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FlightADItemViewModel ad = (FlightADItemViewModel) getArguments().getSerializable("ad");
            return new FlightADView(inflater.getContext(), this, ad);
        }
    }

    public static CtripBaseFragmentV2 createFragment(FlightADItemViewModel ad) {
        AdFragment fragment = new AdFragment();
        Bundle args = new Bundle();
        args.putSerializable("ad", ad);
        fragment.setArguments(args);
        return fragment;
    }
}
