/*
 * Backs a single-choice list of comment filter labels: setItems supplies the text, checkedStates
 * tracks which of four slots is selected, and getView styles each row as selected or normal.
 * Construction selects slot 0 and resets the fragment's currentTabIndex to 0, and setChecked moves
 * the selection and redraws.
 */
package ctrip.android.view.hotel.inland;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.foundation.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评论过过滤adapter
 */
class CommentFilterAdapter extends BaseAdapter {

    private ArrayList<String> items = new ArrayList<String>();
    /**
     * Holds only keys 0 to 3; positions outside that range have no entry.
     */
    private HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>(4);
    final HotelCommentListFragment fragment;

    public CommentFilterAdapter(HotelCommentListFragment fragment) {
        super();
        this.fragment = fragment;
        for (int i = 0; i < 4; i++) {
            checkedStates.put(i, false);
        }
        // Slot 0 starts selected so the first filter shows as active before any tap.
        checkedStates.put(0, true);
        fragment.currentTabIndex = 0;
    }


    public void setItems(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public boolean isChecked(int position) {
        // Position must be 0 to 3, because unboxing a missing key throws NullPointerException.
        return checkedStates.get(position);
    }

    public void setChecked(int position) {
        // Rewrites all four slots so at most one stays true; a position outside 0 to 3 clears them
        // all.
        for (int i = 0; i < 4; i++) {
            if (i == position) {
                checkedStates.put(i, true);
            } else {
                checkedStates.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentFilterViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new CommentFilterViewHolder();
            // The inflated root is used directly as the row's TextView, and its height is fixed to
            // 41 passed through DensityUtil.dipToPixel.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.filter_price_star, parent, false);
            int resId = DensityUtil.dipToPixel(41);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, resId));
            viewHolder.textView = (TextView) convertView;
            convertView.setTag(viewHolder);
        } else {
            // Reused rows carry their holder in the tag, so the TextView cast is not repeated.
            viewHolder = (CommentFilterViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(items.get(position));

        // Background and text colour are both set in each branch because recycled rows keep the
        // previous row's styling.
        if (checkedStates.get(position)) {
            viewHolder.textView.setBackgroundResource(R.drawable.hotel_comment_selected_shape);
            viewHolder.textView.setTextColor(fragment.getResources().getColor(R.color.filter_price_stat_text_selected));
        } else {
            viewHolder.textView.setBackgroundResource(R.drawable.hotel_comment_normal_shape);
            viewHolder.textView.setTextColor(fragment.getResources().getColor(R.color.filter_price_stat_text_normal));
        }

        return convertView;
    }
}
