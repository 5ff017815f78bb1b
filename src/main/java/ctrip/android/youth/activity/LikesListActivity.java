/*
 * Shows a likes list by adding one LikesListFragment to this activity, passing the launching
 * intent's extras to it as its arguments.
 */
package ctrip.android.youth.activity;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.LikesListFragment;

public class LikesListActivity extends CtripBaseActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the fragment manager restores the tagged fragment
        // itself, so this check avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentByTag(LikesListFragment.class.getName()) == null) {
            LikesListFragment likesListFragment = new LikesListFragment();
            likesListFragment.setArguments(getIntent().getExtras());
            FragmentHelper.addFragment(getSupportFragmentManager(), likesListFragment, LikesListFragment.class.getName());
        }
    }

}
