/*
 * Shows a followed flight's messages by hosting one ShowBoardMessageListFragment in the
 * showboard_content container of the detail layout, and hands it the starting intent's extras as
 * its arguments.
 */
package ctrip.android.view.flight.showboard;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.showboard.fragment.ShowBoardMessageListFragment;
import ctrip.android.youth.R;

/**
 * The messages of a followed flight (the extra "message_showboard_model").
 */
public class ShowBoardMessageListActivity extends CtripBaseActivityV2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showboard_detail_layout);
        // The fragment is added only when the manager finds none under this class's name as a tag.
        if (getSupportFragmentManager().findFragmentByTag(ShowBoardMessageListFragment.class.getName()) == null) {
            ShowBoardMessageListFragment fragment = new ShowBoardMessageListFragment();
            // The fragment gets the whole extras bundle, followed flight included; getExtras
            // returns null when the intent carries no extras.
            fragment.setArguments(getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.showboard_content, fragment.getTagName());
        }
    }
}
