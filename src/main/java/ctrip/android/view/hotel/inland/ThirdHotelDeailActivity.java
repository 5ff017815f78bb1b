/*
 * Hosts ThirdHotelDeailFragment in the hotel_detail_home layout and closes on the back key.
 */
package ctrip.android.view.hotel.inland;

import android.os.Bundle;
import android.view.KeyEvent;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.ThirdHotelDeailFragment;
import ctrip.android.youth.R;

public class ThirdHotelDeailActivity extends CtripServerActivity {
	private ThirdHotelDeailFragment fragment;

	private final String fragmentTag = ThirdHotelDeailFragment.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_detail_home);
		// Looking the fragment up by tag first means a recreated activity reuses the fragment the
		// manager restored instead of adding a second one.
		fragment = (ThirdHotelDeailFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
		if (fragment == null) {
			fragment = ThirdHotelDeailFragment.newInstance(savedInstanceState);
			FragmentHelper.addFragment(getSupportFragmentManager(), fragment,
					R.id.framelayout, fragmentTag);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// finish is called on back, and the key is still passed to the superclass afterwards.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
