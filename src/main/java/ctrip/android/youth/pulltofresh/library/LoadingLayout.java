/*
 * Builds the pull indicator used at either end of a pull-to-refresh container. It inflates one
 * shared layout and picks its three labels once, for the top or the bottom end. The container then
 * drives it through its states: pullToRefresh and releaseToRefresh only swap the label, refreshing
 * also shows the spinner, and reset returns to the pull label with the spinner hidden.
 */
package ctrip.android.youth.pulltofresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.android.youth.R;

/**
 * The header (or footer) shown while pulling: a label that follows the pull state, an optional
 * "last updated" label and a spinner while refreshing.
 */
public class LoadingLayout extends FrameLayout {
    private final TextView headerText;
    private final TextView subHeaderText;
    private final ProgressBar headerProgress;
    private final CharSequence pullLabel;
    private final CharSequence refreshingLabel;
    private final CharSequence releaseLabel;

    public LoadingLayout(Context context, boolean fromStart) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.common_pull_to_refresh_header_vertical, this);
        headerText = (TextView) findViewById(R.id.pull_to_refresh_text);
        subHeaderText = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
        headerProgress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
        // True picks the labels for the header above the content, false those for the footer below
        // it; both ends use the same layout.
        if (fromStart) {
            pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
            refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
            releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        } else {
            pullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
            refreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
            releaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
        }
        // Starts in the pull state with the spinner hidden, which is the same state reset returns
        // to after each refresh.
        reset();
    }

    public void setLastUpdatedLabel(CharSequence label) {
        // Null or empty text hides the sub label with GONE, so it takes no space; any other text
        // shows it.
        if (TextUtils.isEmpty(label)) {
            subHeaderText.setVisibility(View.GONE);
        } else {
            subHeaderText.setText(label);
            subHeaderText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the label changes here and in releaseToRefresh; the spinner keeps whatever visibility
     * it had.
     */
    final void pullToRefresh() {
        headerText.setText(pullLabel);
    }

    final void releaseToRefresh() {
        headerText.setText(releaseLabel);
    }

    final void refreshing() {
        headerText.setText(refreshingLabel);
        headerProgress.setVisibility(View.VISIBLE);
    }

    final void reset() {
        headerText.setText(pullLabel);
        headerProgress.setVisibility(View.GONE);
    }
}
