/*
 * Shows the code inquiry fragment's recordList in a list, one text row per entry. Every call reads
 * the fragment's list directly, so the count, items and rows follow its current contents, and item
 * ids are just positions.
 */
package ctrip.android.view.flight.showboard.combination;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;

class FlightDymicInquireCodeAdapter extends BaseAdapter {
    final FlightDymicInquireCodeFrgmt fragment;

    FlightDymicInquireCodeAdapter(FlightDymicInquireCodeFrgmt flightDymicInquireCodeFrgmt) {
        this.fragment = flightDymicInquireCodeFrgmt;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.fragment.recordList.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.fragment.recordList.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Only a missing row is inflated, from the application context with no parent; reused
            // rows keep their layout and just get new text below.
            view = LayoutInflater.from(CtripBaseApplication.getInstance()).inflate(R.layout.flight_showboard_inquire_autoitem, (ViewGroup) null);
        }
        ((TextView) view.findViewById(R.id.record_info)).setText(this.fragment.recordList.get(i));
        return view;
    }
}
