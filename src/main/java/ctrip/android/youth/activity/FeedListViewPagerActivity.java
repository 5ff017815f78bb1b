/*
 * Shows FeedListViewPagerFragment, passing it the intent extras as its arguments.
 */
package ctrip.android.youth.activity;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.FeedListViewPagerFragment;

public class FeedListViewPagerActivity extends CtripBaseActivityV2
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The tag is the fragment's full class name. Checking for it first keeps a recreated
        // activity from adding a second fragment.
        if (getSupportFragmentManager().findFragmentByTag(FeedListViewPagerFragment.class.getName()) == null)
        {
            final FeedListViewPagerFragment fragment = new FeedListViewPagerFragment();
            fragment.setArguments(getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, FeedListViewPagerFragment.class.getName());
        }
    }
}
