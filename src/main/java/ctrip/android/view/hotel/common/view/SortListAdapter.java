/*
 * Serves the rows of a SortPopupWindow straight from its owner's sortItems list, reading the list
 * on every call so the row count and content follow it. Row views are inflated once and reused;
 * each keeps its SortItemViewHolder as its tag. Filling a row is left to owner.bindSortItem, which
 * receives the item and the holder.
 */
package ctrip.android.view.hotel.common.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * The rows of a SortPopupWindow: one a sort order, the current one marked.
 */
class SortListAdapter extends BaseAdapter {
    final SortPopupWindow owner;

    SortListAdapter(SortPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.sortItems.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.sortItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortItemViewHolder holder;
        if (convertView == null) {
            // Inflated with attachToRoot false, because the ListView attaches the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_sort_pop_list_item, parent, false);
            holder = new SortItemViewHolder();
            holder.labelText = (TextView) convertView.findViewById(R.id.sort_name);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.sorted_tag);
            convertView.setTag(holder);
        } else {
            // Recycled rows always carry the holder set when they were created.
            holder = (SortItemViewHolder) convertView.getTag();
        }
        owner.bindSortItem(owner.sortItems.get(position), holder);
        return convertView;
    }
}
