/*
 * Serves the prebuilt near-date cells of a FlightRecommendView to its grid, followed by one
 * trailing cell for choosing another date. It reads gridViews, nearDates and cacheBean straight
 * from the owning view, so positions in gridViews and nearDates must match.
 */
package ctrip.android.view.flight.inland;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ctrip.android.youth.R;
import ctrip.sender.flight.inland.model.FlightNearDateViewModel;

class RecommendGridAdapter extends BaseAdapter {

    final FlightRecommendView parent;

    RecommendGridAdapter (FlightRecommendView parent) {
        super();
        this.parent = parent;
    }

    @Override
    public int getCount () {
        // One extra position for the trailing cell; with three near dates the count is four.
        return parent.gridViews.size() + 1;
    }

    @Override
    public Object getItem (int position) {
        View item;
        // The trailing cell is at position 8, or right after the near dates when there are fewer
        // than eight. That cell is inflated again on every call.
        if (8 == position || position >= parent.gridViews.size()) {
            item = parent.inflater.inflate(R.layout.flight_recommend_grid_last_item, null);
        } else {
            item = parent.gridViews.get(position);
        }
        return item;
    }

    @Override
    public long getItemId (int position) {
        if (8 == position || position >= parent.gridViews.size()) {
            return 2130903310L;
        } else {
            return parent.gridViews.get(position).getId();
        }
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parentGroup) {
        // convertView is ignored; each near-date position returns the same stored view, so styling
        // applied here stays on it.
        View item;
        if (8 == position || position >= parent.gridViews.size()) {
            item = parent.inflater.inflate(R.layout.flight_recommend_grid_last_item, null);
        } else {
            item = parent.gridViews.get(position);
        }
        FlightNearDateViewModel model;
        // 把不能选中的日期改成灰色
        if (position < 8 && position < parent.gridViews.size()
                && parent.cacheBean.departDate.substring(0, 8).equals(
                parent.recommendViewModel.nearDates.get(position).departDate.substring(0, 8))) {
            // Example: when the searched date and nearDates[2] share their first eight characters
            // and canApplyTicket is false, cell 2 gets the unselected background and grey date and
            // price text.
            model = parent.recommendViewModel.nearDates.get(position);
            if (!parent.canApplyTicket(model)) {
                item.setBackgroundResource(R.color.flight_no_result_unselected);
                ((TextView) item.findViewById(R.id.flight_recom_date)).setTextAppearance(parent.activity,
                        R.style.text_14_bbbbbb);
                ((TextView) item.findViewById(R.id.flight_recom_money)).setTextAppearance(parent.activity,
                        R.style.text_19_bbbbbb);
            }
        }
        return item;
    }

}
