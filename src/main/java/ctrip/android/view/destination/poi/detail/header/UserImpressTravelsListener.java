/*
 * Click listener that opens the travel itinerary list for an impression keyword and place id,
 * started from the activity of its PoiUserImpressSection.
 */
package ctrip.android.view.destination.poi.detail.header;

import android.os.Bundle;
import android.view.View;

import ctrip.android.view.destination.travels.ItineraryListFragment;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.base.core.util.ClickUtil;

class UserImpressTravelsListener implements View.OnClickListener {
    final PoiUserImpressSection section;
    final String keyword;
    final int poiId;

    UserImpressTravelsListener(PoiUserImpressSection impressSection, String keyword, int poiId) {
        this.section = impressSection;
        this.keyword = keyword;
        this.poiId = poiId;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastDoubleClick()) {
            ActionLogger.logAction("c_travels_list");

            // Arguments passed to ItineraryListFragment: the keyword, IS_SEARCH_KEYWORD_NEEDED set
            // to false, the place id and a fixed tag naming the view the list was opened from.
            Bundle args = new Bundle();
            args.putString("SEARCH_KEYWORD", keyword);
            args.putBoolean("IS_SEARCH_KEYWORD_NEEDED", false);
            args.putInt("POIID", poiId);
            args.putString("FROM_FRAGMENT", "UserImpressView");

            ItineraryListFragment.start(section.activity, args);
        }
    }
}
