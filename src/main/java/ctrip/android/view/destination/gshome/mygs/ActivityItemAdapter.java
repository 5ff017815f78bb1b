/*
 * Renders each SimpleActivityItemModel as a row showing its title, with a state image shown only
 * when the adapter was built with showState and the item's state is 1. Row views are inflated
 * once, and their child views are cached in an ActivityViewHolder stored as the view's tag, so
 * recycled rows skip the lookups.
 */
package ctrip.android.view.destination.gshome.mygs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.business.districtEx.model.SimpleActivityItemModel;
import ctrip.foundation.util.DensityUtil;

public class ActivityItemAdapter extends ArrayAdapter<SimpleActivityItemModel> {
    private Context context;
    private boolean showState;

    public ActivityItemAdapter(Context context, boolean showState) {
        // The resource id is 0 because getView inflates its own row layout and never relies on the
        // ArrayAdapter default view.
        super(context, 0);
        this.context = context;
        this.showState = showState;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ActivityViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gs_myctrip_activity_child_item, null);
            viewHolder = new ActivityViewHolder(this);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.hotel_collected_name);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.noticeCount);
            viewHolder.stateView = convertView.findViewById(R.id.state_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ActivityViewHolder) convertView.getTag();
        }

        final SimpleActivityItemModel item = getItem(position);
        viewHolder.nameView.setText(item.title);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.nameView.getLayoutParams();
        // Recycled rows keep their old visibility and margins, so both branches set them. A 55dp
        // left margin clears room for the state image, a 0 margin lets the title start at the
        // edge, and the right margin is 5dp either way.
        if (showState && item.state == 1) {
            viewHolder.stateView.setVisibility(View.VISIBLE);
            lp.setMargins(DensityUtil.dipToPixel(55.0F), 0, DensityUtil.dipToPixel(5.0F), 0);
            viewHolder.nameView.setLayoutParams(lp);
        } else {
            viewHolder.stateView.setVisibility(View.GONE);
            lp.setMargins(0, 0, DensityUtil.dipToPixel(5.0F), 0);
            viewHolder.nameView.setLayoutParams(lp);
        }
        // The count view is hidden on every row.
        viewHolder.countView.setVisibility(View.GONE);
        return convertView;
    }
}
