/*
 * Hosts the check-in submit fragment, created from the activity's extra data only when none with
 * the class-name tag is attached. When a child started with request code 1024 succeeds, this
 * screen finishes with RESULT_OK.
 */
package ctrip.android.view.flight.checkin;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.checkin.fragment.CheckInSubmitFragment;

public class CheckInSubmitActivity extends CtripServerActivity{

    CheckInSubmitFragment submitFragment;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding RESULT_OK lets the success pass this screen on to whoever started it, after
		// super has handled the result.
		if (resultCode == RESULT_OK && requestCode == 1024) {
        	setResult(RESULT_OK);
        	finish();
        }
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
	    super.onCreate(bundle);
	    submitFragment = (CheckInSubmitFragment) getSupportFragmentManager().findFragmentByTag(CheckInSubmitFragment.class.getName());
	    if(submitFragment == null){
	    	submitFragment = CheckInSubmitFragment.newInstance(mExtraData);
	    	FragmentHelper.addFragment(getSupportFragmentManager(), submitFragment,
	    			submitFragment.getTagName());
	    }
	}
	
}
