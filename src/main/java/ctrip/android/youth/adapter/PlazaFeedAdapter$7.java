/*
 * Send-button click listener that submits the comment for its feed through submitComment with
 * true, the same call the keyboard send action in PlazaFeedAdapter$6 makes.
 */
package ctrip.android.youth.adapter;

import android.view.View;

import ctrip.business.youth.model.FeedInformationModel;

class PlazaFeedAdapter$7 implements View.OnClickListener {
    final /* synthetic */ FeedInformationModel feed;
    final /* synthetic */ PlazaFeedAdapter adapter;

    PlazaFeedAdapter$7(PlazaFeedAdapter plazaFeedAdapter, FeedInformationModel feedInformationModel) {
        this.adapter = plazaFeedAdapter;
        this.feed = feedInformationModel;
    }

    @Override
    public void onClick(View view) {
        this.adapter.submitComment(true, this.feed.feedID);
    }
}
