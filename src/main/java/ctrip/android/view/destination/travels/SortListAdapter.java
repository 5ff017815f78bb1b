/*
 * Feeds the popup's sortTypes list to a list view, one row per sort type. Each row is inflated
 * once and keeps a SortItemHolder in its tag. Every call to getView rebinds that holder, so the
 * row's highlight always follows the owner's selection at bind time.
 */
package ctrip.android.view.destination.travels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;

/**
 *
 * Sort弹出框里的列表项
 *
 */
class SortListAdapter extends BaseAdapter {
    final SortPopup owner ;
    SortListAdapter(SortPopup owner) {
        this.owner = owner;
    }

    /**
     * Reads the owner's list on each call, so changes to sortTypes show up after the list view
     * refreshes.
     */
    @Override
    public int getCount() {
        return owner.sortTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.sortTypes.get(position);
    }

    /**
     * A row's position doubles as its id, so ids are stable only while the list order stays the
     * same.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortItemHolder holder;
        // A fresh row is inflated and wired to a new holder. The holder is stored in the view's
        // tag, so a recycled convertView can fetch it back without further findViewById lookups.
        if (convertView == null) {
            holder = new SortItemHolder(owner);
            convertView = LayoutInflater.from(CtripBaseApplication
                    .getInstance()).inflate(R.layout.gs_ite_list_sort_pop_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.sort_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.sorted_tag);
            holder.root = convertView;
            convertView.setTag(holder);
        } else {
            holder = (SortItemHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled rows, because a recycled view still shows the
        // style of whatever type it held before.
        holder.bind(owner.sortTypes.get(position));
        return convertView;
    }
}
