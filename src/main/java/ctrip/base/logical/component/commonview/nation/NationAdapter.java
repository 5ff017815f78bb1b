/*
 * Feeds a nationality list to a ListView, drawing both section headers and nation rows from one
 * list. A row whose nationID is -1 is a header: it takes the header style and height from the
 * owning NationalityView and cannot be clicked. Other rows take their divider from their
 * neighbours, and show a check mark when their name equals the owner's selectedName.
 */
package ctrip.base.logical.component.commonview.nation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.other.model.OtherNationDataSynchronizeModel;

import java.util.ArrayList;

class NationAdapter extends BaseAdapter {
    final NationalityView owner;
    /**
     * Stored by reference; NationalityView builds a new adapter rather than changing this list.
     */
    private ArrayList<OtherNationDataSynchronizeModel> nations;

    public NationAdapter(NationalityView owner, ArrayList nations) {
        super();
        this.owner = owner;
        this.nations = nations;
    }

    @Override
    public int getCount() {
        return this.nations.size();
    }

    @Override
    public Object getItem(int position) {
        return this.nations.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as its id.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; recycled rows carry their
        // ViewHolder as the view tag, so the view lookups run once per row view.
        if (convertView == null) {
            itemView = owner.inflater.inflate(R.layout.city_select_item, null);
            holder = new ViewHolder(NationAdapter.this);
            holder.nameText = (TextView) itemView.findViewById(R.id.city_info);
            holder.selectedIcon = (ImageView) itemView.findViewById(R.id.selected_item);
            holder.dividerLine = (ImageView) itemView.findViewById(R.id.splite_line);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // Headers hide the check mark and divider with GONE, so a recycled header view turned into
        // a nation row must set both again, which the else branch does.
        if (nations.get(position).nationID == -1) {
            holder.nameText.setTextAppearance(owner.activity, R.style.text_16_white);
            holder.nameText.setText(nations.get(position).nationName);
            holder.nameText.setHeight(owner.headerHeight);
            holder.selectedIcon.setVisibility(ImageView.GONE);
            holder.dividerLine.setVisibility(ImageView.GONE);
            itemView.setBackgroundResource(R.drawable.bg_ctiytitle);
        } else {
            holder.nameText.setTextAppearance(owner.activity, R.style.text_16_black);
            holder.nameText.setHeight(owner.itemHeight);

            itemView.setBackgroundResource(R.drawable.list_color_bg_state);

            // k is the previous row's id and i the next row's, with -1 meaning a header or the
            // list edge. The divider is hidden only when the previous row is a header or absent.
            // For rows [header A, X, Y, header B, Z], X hides it, Y shows it and Z hides it.
            int k, i;
            if (position > 0) {
                k = nations.get(position - 1).nationID;
            } else {
                k = -1;
            }
            if (position < getCount() - 1) {
                i = nations.get(position + 1).nationID;
            } else {
                i = -1;
            }
            if (k == -1 && i == -1) {
                holder.dividerLine.setVisibility(ImageView.GONE);
                itemView.setBackgroundResource(R.drawable.no_angle_shape);
            } else if (k == -1) {
                holder.dividerLine.setVisibility(ImageView.GONE);
                itemView.setBackgroundResource(R.drawable.no_angle_shape);
            } else if (i == -1) {
                holder.dividerLine.setVisibility(ImageView.VISIBLE);
                itemView.setBackgroundResource(R.drawable.no_angle_shape);
            } else {
                holder.dividerLine.setVisibility(ImageView.VISIBLE);
                itemView.setBackgroundResource(R.drawable.no_angle_shape);
            }

            // A match also writes this row into the owner's selectedNation, so drawing the
            // preselected row fills that field. Other rows use INVISIBLE, so the icon keeps its
            // space.
            if (owner.selectedName != null && !"".equals(owner.selectedName)
                    && owner.selectedName.equals(nations.get(position).nationName)) {
                holder.selectedIcon.setVisibility(ImageView.VISIBLE);
                owner.selectedNation = nations.get(position);
            } else {
                holder.selectedIcon.setVisibility(ImageView.INVISIBLE);
            }
            holder.nameText.setText(nations.get(position).nationName);
        }
        return itemView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are disabled and not clickable, so the owner's item click only ever receives
        // nations.
        return -1 != nations.get(position).nationID;
    }
}
