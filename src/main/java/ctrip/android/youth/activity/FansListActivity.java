/*
 * Shows FansListFragment under the tag "FansListFragment", built from the intent extras. It also
 * forwards successful login results to that fragment. The login request code is the only one
 * handled. The fragment found by tag receives the returned intent through handleLoginCallback.
 */
package ctrip.android.youth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.FansListFragment;

/**
 * <p>粉丝列表Activity</p>
 */
public class FansListActivity extends CtripBaseActivityV2 {
    private FansListFragment fansListFragment;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are dropped for every request code, so the fragment never
		// sees a cancelled login.
		if(resultCode != RESULT_OK){
			return;
		}
		switch(requestCode){
		// result passed on to the fans list fragment
		case LoginHelper2.LOGIN_REQUEST_CODE:
			if(getSupportFragmentManager() == null){
				return;
			}
			// The fragment is found by the same tag used in onCreate. If it is missing or of
			// another type, the result is dropped silently.
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("FansListFragment");
			if(!(fragment !=null && fragment instanceof FansListFragment)){
				return;
			}
			FansListFragment fansListFragment = (FansListFragment) fragment;
			fansListFragment.handleLoginCallback(data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each onCreate call builds and adds a new fragment from the intent extras, without first
		// looking for one under the tag.
		fansListFragment=FansListFragment.newInstance(getIntent().getExtras());
		FragmentHelper.addFragment(getSupportFragmentManager(),
				fansListFragment, "FansListFragment");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
