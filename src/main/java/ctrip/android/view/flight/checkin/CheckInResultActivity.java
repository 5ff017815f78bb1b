/*
 * Shows the check-in result fragment built from the activity's extra data, reusing one already
 * found by its class-name tag, and treats the back key as a successful finish.
 */
package ctrip.android.view.flight.checkin;

import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.checkin.fragment.CheckInResultFragment;
import ctrip.android.youth.R;

public class CheckInResultActivity extends CtripServerActivity {
	CheckInResultFragment resultFragment;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.flight_chechin_single_fragment_activity);
		
		resultFragment = (CheckInResultFragment) getSupportFragmentManager().findFragmentByTag(CheckInResultFragment.class.getName());
		if (resultFragment == null) {
			resultFragment = CheckInResultFragment.newInstance(mExtraData);
			FragmentHelper.addFragment(getSupportFragmentManager(), resultFragment, resultFragment.getTagName());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK and consumes the key, so the caller receives success even when the
		// user leaves this screen with back.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			setResult(RESULT_OK);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
