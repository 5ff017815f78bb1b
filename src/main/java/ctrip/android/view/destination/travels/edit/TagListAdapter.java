/*
 * Binds the tag rows by reading the dialog's tags and selectedTags on every call, and keeps each
 * row's name and check views in a TagViewHolder stored as the row view's tag.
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
 * The tag rows of EditHeadTravelTypeDialog, in the order of its tags; selected tags are checked.
 */
class TagListAdapter extends BaseAdapter {

    final EditHeadTravelTypeDialog dialog;

    TagListAdapter(EditHeadTravelTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return dialog.tags.size();
    }

    @Override
    public Object getItem(int position) {
        return dialog.tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;
        // A new row is inflated and gets its holder once; a recycled row reuses the holder its tag
        // carries.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gs_ite_dg_travel_item, parent, false);
            holder = new TagViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        holder.nameView.setText(dialog.tags.get(position).tagName);
        // The check is set from selectedTags on every bind (contains compares with the tags'
        // equals), so a recycled row never keeps another tag's check.
        holder.checkBox.setChecked(dialog.selectedTags.contains(dialog.tags.get(position)));
        return convertView;
    }
}
