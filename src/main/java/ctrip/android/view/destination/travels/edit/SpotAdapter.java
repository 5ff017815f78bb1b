/*
 * Reads SpotSelectFragment.items on every call rather than a copy, so cells show the list as it is
 * now; after changing that list the fragment has to notify this adapter.
 */
package ctrip.android.view.destination.travels.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * The cells of the spot choice page: each destination with its check mark, then "add".
 */
class SpotAdapter extends BaseAdapter {

    private final SpotSelectFragment fragment;

    SpotAdapter(SpotSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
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
                : fragment.getInflater().inflate(R.layout.gs_itinerary_spot_select_item, parent, false);
        // Each bind sets the cell to itemWidth wide and half as tall, e.g. 300 by 150 pixels, so
        // recycled cells get the size too.
        view.setLayoutParams(new AbsListView.LayoutParams(SpotSelectFragment.itemWidth, SpotSelectFragment.itemWidth / 2));
        SpotItem item = fragment.items.get(position);
        ((TextView) view.findViewById(R.id.tv_spot_select_name)).setText(item.name);
        ImageView check = (ImageView) view.findViewById(R.id.iv_spot_select_image);
        // The add cell shows no check box; every other cell shows one of two icons chosen by
        // selected.
        check.setVisibility(item.isAddItem ? View.GONE : View.VISIBLE);
        check.setImageResource(item.selected ? R.drawable.checkbox_multiple_ico_ : R.drawable.checkbox_multiple_ico);
        return view;
    }
}
