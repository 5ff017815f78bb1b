/*
 * Hosts the hotel comment list by adding a HotelCommentListFragment built from the intent extras
 * and tagged with its full class name. A successful result for request code 0x4001 is passed to
 * that fragment's onLoginResult after the fragment is looked up by tag. Other results go only to
 * the base class.
 */
package ctrip.android.view.hotel.inland;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;

public class HotelCommentListActivity extends CtripServerActivity {

	private static final String fragmentTag = HotelCommentListFragment.class
			.getName();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0x4001:
				{
					HotelCommentListFragment fragment = (HotelCommentListFragment) getSupportFragmentManager()
							.findFragmentByTag(fragmentTag);
					if (fragment != null) {
						fragment.onLoginResult(data);
					}

					break;
				}
			}
		}
		// The base class is called for every result, whether handled here or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_detail_home);
		HotelCommentListFragment fragment = HotelCommentListFragment
				.newInstance(getIntent().getExtras());
		FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.framelayout,fragmentTag);
	}

}
