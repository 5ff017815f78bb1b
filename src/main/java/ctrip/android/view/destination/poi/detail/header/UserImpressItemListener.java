/*
 * Item-click counterpart of UserImpressClickListener: every item opens the same place image page
 * for the keyword, place id and type given at construction.
 */
package ctrip.android.view.destination.poi.detail.header;

import android.view.View;
import android.widget.AdapterView;

import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.poi.detail.GSPoiImageFragment;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.base.core.util.ClickUtil;

class UserImpressItemListener implements AdapterView.OnItemClickListener {
    final PoiUserImpressSection section;
    final int poiId;
    final String keyword;
    final PoiType poiType;

    UserImpressItemListener(PoiUserImpressSection section, int poiId, String keyword, PoiType poiType) {
        this.section = section;
        this.poiId = poiId;
        this.keyword = keyword;
        this.poiType = poiType;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are not used, so which item was tapped makes no difference; rapid repeat
        // taps are dropped before logging.
        if (!ClickUtil.isFastDoubleClick()) {
            ActionLogger.logAction("c_impression_list");
            GSPoiImageFragment.start(section.activity, poiId, keyword, poiType);
        }
    }

}
