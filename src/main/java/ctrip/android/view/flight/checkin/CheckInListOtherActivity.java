/*
 * Wraps the check-in flight list confirmation fragment, passing it the activity's extra data. When
 * a child screen started with request code 26505 reports success, this screen finishes with
 * RESULT_OK.
 */
package ctrip.android.view.flight.checkin;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.checkin.fragment.CheckInFlightListConfirmFragment;

public class CheckInListOtherActivity extends CtripBaseActivityV2  {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 26505) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		//添加订单确认界面
        CheckInFlightListConfirmFragment confirmeFragment = new CheckInFlightListConfirmFragment();
        confirmeFragment.setArguments(mExtraData);
        // A new fragment is built on every onCreate but added only if none with its tag is
        // attached, so a recreated activity keeps the restored copy.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentByTag(confirmeFragment.getTagName()) == null) {
        	FragmentHelper.addFragment(getSupportFragmentManager(), confirmeFragment, confirmeFragment.getTagName());
        }
	}

}
