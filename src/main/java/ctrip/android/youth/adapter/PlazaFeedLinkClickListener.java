/*
 * Click listener that logs a tap on a feed's link and opens the link text as a URL in a web page.
 */
package ctrip.android.youth.adapter;

import android.view.View;

import ctrip.android.activity.helper.WebNavigator;
import ctrip.android.youth.util.ActionLogUtil;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.business.youth.model.FeedInformationModel;

/**
 * Opens the feed's external link in the current activity.
 */
class PlazaFeedLinkClickListener implements View.OnClickListener {
    final FeedInformationModel feed;
    final PlazaFeedAdapter adapter;

    PlazaFeedLinkClickListener(PlazaFeedAdapter plazaFeedAdapter, FeedInformationModel feedInformationModel) {
        this.adapter = plazaFeedAdapter;
        this.feed = feedInformationModel;
    }

    @Override
    public void onClick(View view) {
        ActionLogUtil.logAction("c_feed_link");
        String str = this.feed.mKTLink;
        if (str.startsWith("www.")) {
            str = "http://" + str;
        }
        WebNavigator.openUrl(CtripBaseApplication.getInstance().getCurrentActivity(), str, "");
    }
}
