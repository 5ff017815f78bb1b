/*
 * Binds each entry of the fragment's items list to one certification row. It reads that list live,
 * so the count and rows follow whatever the fragment holds at each call.
 */
package ctrip.android.view.destination.merchant.acquirer.quality;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * The certification rows: each kind with its state (未认证 can be tapped to certify).
 */
class CertificationAdapter extends BaseAdapter {

    private final QualityCertificationFragment fragment;

    CertificationAdapter(QualityCertificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count comes from fragment.items on each call, so after the list changes the adapter
        // has to be told to refresh.
        return fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : fragment.getInflater().inflate(R.layout.gs_merchant_certification_item, parent, false);
        CertificationItem item = fragment.items.get(position);
        ((TextView) view.findViewById(R.id.tv_certification_title)).setText(item.title);
        TextView status = (TextView) view.findViewById(R.id.tv_certification_status);
        status.setText(item.statusText);
        // A recycled row has its title, status text and colour reset every time, so no earlier
        // row's state carries over; status 0 gets its own colour and every other status shares
        // one.
        status.setTextColor(item.status == 0 ? 0xff099fde : 0xff999999);
        return view;
    }
}
