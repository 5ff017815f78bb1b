/*
 * Click listener that opens the place image page for one impression keyword and place type,
 * started from the activity held by its PoiUserImpressSection. Rapid repeat taps are ignored.
 */
package ctrip.android.view.destination.poi.detail.header;

import android.view.View;

import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.detail.GSPoiImageFragment;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.base.core.util.ClickUtil;

class UserImpressClickListener implements View.OnClickListener {
    final PoiUserImpressSection section;
    final int poiId;
    final String keyword;
    final PoiType poiType;

    UserImpressClickListener(PoiUserImpressSection section, int poiId, String keyword,
                             PoiType poiType) {
        this.section = section;
        this.poiId = poiId;
        this.keyword = keyword;
        this.poiType = poiType;
    }

    @Override
    public void onClick(View v) {
        // A click that follows the previous one too closely is dropped, and only clicks that pass
        // this check are logged.
        if (!ClickUtil.isFastDoubleClick()) {
            ActionLogger.logAction("c_impression_list");
            GSPoiImageFragment.start(section.activity, poiId, keyword, poiType);
        }
    }
}
