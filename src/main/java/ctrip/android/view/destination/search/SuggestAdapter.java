package ctrip.android.view.destination.search;

import android.content.Context;

import ctrip.android.view.destination.common.SimpleArrayAdapter;
import ctrip.android.view.destination.common.SuggestItem;
import ctrip.business.districtEx.model.DistrictSuggestSearchItemModel;
import ctrip.business.hotel.model.AutoCompleteKeywordModel;

/**
 * The rows of a search page (AbsSuggestFragment): suggestions (type 0), a span (1), "search more"
 * (2), a history keyword (3), "clear history" (4) and the footer (5); a subclass draws them, with
 * the keyword typed.
 */
public class SuggestAdapter extends SimpleArrayAdapter<SuggestItem<DistrictSuggestSearchItemModel>> {

    public SuggestAdapter(Context context) {
        super(context, 0);
    }

    public void setKeyword(String keyword) {
    }

    public void setExpanded(boolean expanded) {
    }

    public boolean isExpanded() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        SuggestItem<DistrictSuggestSearchItemModel> item = getItem(position);
        if (item.hasModel()) {
            return 0;
        } else if ("EXTRA_SPAN".equals(item.getExtra())) {
            return 1;
        } else if (item.getExtra() instanceof AutoCompleteKeywordModel) {
            return 3;
        } else if ("EXTRA_CLEAR_HISTORY".equals(item.getExtra())) {
            return 4;
        } else if ("EXTRA_FOOTER".equals(item.getExtra())) {
            return 5;
        }
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }
}
