/*
 * A plain page showing a title and a block of text. newInstance stores both in the arguments under
 * key_title and key_content, and onCreateView reads them back into the layout's two text views.
 * Its back button finishes the whole hosting activity.
 */
package ctrip.android.view.flight.checkin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.fragment.CtripBaseFragmentV2;
import ctrip.android.youth.R;

/**
 * A text page of the check-in screens (e.g. an airline's check-in rules): a title and its text.
 */
public class FlightCheckInCommonFragment extends CtripBaseFragmentV2 {

    public static FlightCheckInCommonFragment newInstance(String title, String content) {
        FlightCheckInCommonFragment fragment = new FlightCheckInCommonFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreateView.
        bundle.putString("key_title", title);
        bundle.putString("key_content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.flight_checkin_common_page, container, false);
        // Missing arguments fall back to an empty bundle, so both texts show as empty strings
        // instead of failing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) layout.findViewById(R.id.flight_checkin_common_title)).setText(args.getString("key_title", ""));
        ((TextView) layout.findViewById(R.id.flight_checkin_common_content)).setText(args.getString("key_content", ""));
        layout.findViewById(R.id.flight_checkin_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is checked because the click can arrive after the fragment is
                // detached.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return layout;
    }
}
