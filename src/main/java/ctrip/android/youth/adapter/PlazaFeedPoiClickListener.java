/*
 * Click listener for a feed's location line. It logs the POI click and opens the POI list for the
 * feed's poiInfoModel type and id through YouthNavigator, passing the adapter's activity and
 * fragment.
 */
package ctrip.android.youth.adapter;

import android.view.View;

import ctrip.android.youth.util.ActionLogUtil;
import ctrip.android.youth.util.YouthNavigator;
import ctrip.business.youth.model.FeedInformationModel;

class PlazaFeedPoiClickListener implements View.OnClickListener {
    final FeedInformationModel feed;
    final PlazaFeedAdapter adapter;

    PlazaFeedPoiClickListener(PlazaFeedAdapter plazaFeedAdapter, FeedInformationModel feedInformationModel) {
        this.adapter = plazaFeedAdapter;
        this.feed = feedInformationModel;
    }

    @Override
    public void onClick(View view) {
        ActionLogUtil.logAction("c_feed_poi_click");
        // poiInfoModel is read at click time and dereferenced without a check, so the feed must
        // carry one.
        YouthNavigator
                .openPoiList(adapter.activity, adapter.fragment, feed.poiInfoModel.type, feed.poiInfoModel.id);
    }
}
