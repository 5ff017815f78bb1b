/*
 * Binds the companion rows by reading the dialog's withItems and selectedItem on every call; it
 * uses the same row layout as TagListAdapter.
 */
package ctrip.android.view.destination.travels.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * The companion rows of EditHeadTravelWithDialog; the current choice is checked.
 */
class WithListAdapter extends BaseAdapter {

    final EditHeadTravelWithDialog dialog;

    WithListAdapter(EditHeadTravelWithDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return dialog.withItems.size();
    }

    @Override
    public Object getItem(int position) {
        return dialog.withItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder: both views are looked up again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_ite_dg_travel_item, parent, false);
        }
        TravelWithItem item = dialog.withItems.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.name);
        ((CheckBox) convertView.findViewById(R.id.cb_select)).setChecked(item == dialog.selectedItem);
        return convertView;
    }
}
