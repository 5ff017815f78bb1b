/*
 * Hosts the hotel comment-comparison screen. It inflates a frame layout and places one
 * HotelCommentCompareFragment in it under the fragment's simple class name. A fragment the manager
 * already holds under that tag is reused, so a recreated activity does not stack a second copy.
 */
package ctrip.android.view.hotel.inland;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.hotel.inland.fragment.HotelCommentCompareFragment;
import ctrip.android.youth.R;

public class HotelCommentCompareActivity extends CtripServerActivity {

	private final String fragmentTag = HotelCommentCompareFragment.class
			.getSimpleName();
	private HotelCommentCompareFragment fragment;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_detail_home);
		fragment = (HotelCommentCompareFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
		if (fragment == null) {
			fragment = HotelCommentCompareFragment.newInstance(savedInstanceState);
			FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.framelayout,fragmentTag);
		}
	}

}
