/*
 * Hosts a recommended-users list fragment under the tag "RecommendUserFragment" and passes a
 * successful login result on to that fragment through its onLoginCallback.
 */
package ctrip.android.youth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.RecommendUserListFragment;

public class RecommendUserListActivity extends CtripBaseActivityV2 {

	private RecommendUserListFragment recommendUserListFragment;
	
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results go on, so a cancelled login never reaches the fragment.
		if (resultCode == RESULT_OK) {
			switch(requestCode) {
			case LoginHelper2.LOGIN_REQUEST_CODE:
				if (getSupportFragmentManager() != null) {
					// This tag must match the one given to addFragment in onCreate, or the lookup
					// returns null and the login data is silently dropped.
					Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("RecommendUserFragment");
					if (currentFragment != null && currentFragment instanceof RecommendUserListFragment){
						RecommendUserListFragment f = (RecommendUserListFragment) currentFragment;
						f.onLoginCallback(data);
					}
				}
				break;
				
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent's extras are handed to the fragment through newInstance.
		recommendUserListFragment = RecommendUserListFragment.newInstance(getIntent().getExtras());
		FragmentHelper.addFragment(getSupportFragmentManager(), recommendUserListFragment, "RecommendUserFragment");
	}
	

}
