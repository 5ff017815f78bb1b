package ctrip.android.view.flight.showboard.combination;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import ctrip.android.youth.R;
import ctrip.foundation.util.DateUtil;
import ctrip.sender.flight.board.sender.FlightDynamicSearchSender;

import java.util.ArrayList;

/**
 * The status search by flight number and day; the numbers searched before are listed under the
 * field, newest first, and a tap puts one back in it.
 */
public class FlightDymicInquireCodeFrgmt extends FlightDymicInquireBaseFrgmt implements View.OnClickListener {
    /** the flight numbers searched before (the adapter reads it) */
    static final ArrayList<String> recordList = new ArrayList<String>();
    private EditText flightNoEdit;
    private FlightDymicInquireCodeAdapter recordAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flight_dynamic_inquire_code, container, false);
        flightNoEdit = (EditText) view.findViewById(R.id.flight_dynamic_flight_no);
        view.findViewById(R.id.flight_dynamic_search_button).setOnClickListener(this);
        ListView records = (ListView) view.findViewById(R.id.flight_dynamic_records);
        recordAdapter = new FlightDymicInquireCodeAdapter(this);
        records.setAdapter(recordAdapter);
        records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                flightNoEdit.setText(recordList.get(position));
            }
        });
        bindDate(view);
        return view;
    }

    /** The tab is shown: the list of numbers searched before is brought up to date. */
    public void onShow() {
        if (recordAdapter != null) {
            recordAdapter.notifyDataSetChanged();
        }
    }

    /** The tab is left: the keyboard goes away. */
    public void onHide() {
        if (flightNoEdit != null && getActivity() != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(flightNoEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        String flightNo = flightNoEdit.getText().toString().trim().toUpperCase();
        if (flightNo.length() > 0) {
            recordList.remove(flightNo);
            recordList.add(0, flightNo);
            recordAdapter.notifyDataSetChanged();
        }
        searchCache.flightNo = flightNo;
        search(FlightDynamicSearchSender.getInstance().sendFlightDynamicSearchByFlightNoWithFlightDynamicSearchCacheBean(searchCache,
                flightNo, DateUtil.formatCalendar(searchDate, 6)));
    }
}
