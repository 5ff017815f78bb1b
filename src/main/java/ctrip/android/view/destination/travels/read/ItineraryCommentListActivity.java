package ctrip.android.view.destination.travels.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ctrip.android.view.destination.external.ExternalActions;
import ctrip.android.view.h5.activity.H5AdvContainer;

/**
 * The comments of an (old) journal, a page of the app's web pages. It goes back to the reader
 * (request 1) with the comment count under NEW_COMMENT_COUNT.
 */
public class ItineraryCommentListActivity extends H5AdvContainer {

    public static void start(Activity activity, int journalId, int commentCount) {
        Intent intent = new Intent(activity, ItineraryCommentListActivity.class);
        intent.putExtra("journalId", journalId);
        intent.putExtra("NEW_COMMENT_COUNT", commentCount);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCenterTitle.setText("评论");
        setResult(RESULT_OK, new Intent().putExtra("NEW_COMMENT_COUNT", getIntent().getIntExtra("NEW_COMMENT_COUNT", 0)));
        loadURLWithCustomHeaderIfCan(String.format(ExternalActions.JOURNAL_COMMENTS, getIntent().getIntExtra("journalId", 0)));
    }
}
