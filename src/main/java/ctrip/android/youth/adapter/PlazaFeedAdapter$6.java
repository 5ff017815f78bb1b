/*
 * Editor-action listener on the comment box. When the keyboard action is IME_ACTION_SEND (4), it
 * submits the comment for its feed by calling submitComment with true, the same call the send
 * button in PlazaFeedAdapter$7 makes.
 */
package ctrip.android.youth.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import ctrip.business.youth.model.FeedInformationModel;

class PlazaFeedAdapter$6 implements TextView.OnEditorActionListener {
    final /* synthetic */ FeedInformationModel feed;
    final /* synthetic */ PlazaFeedAdapter adapter;

    PlazaFeedAdapter$6(PlazaFeedAdapter plazaFeedAdapter, FeedInformationModel feedInformationModel) {
        this.adapter = plazaFeedAdapter;
        this.feed = feedInformationModel;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == 4) {
            this.adapter.submitComment(true, this.feed.feedID);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
