/*
 * Hosts the iframe comment fragment in the framelayout container and returns a login result to it.
 * The fragment is added under its class simple-name tag and found again by the same tag, so both
 * uses must stay equal.
 */
package ctrip.android.view.hotel.overseas;

import android.content.Intent;
import android.os.Bundle;

import ctrip.android.activity.CtripServerActivity;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;

public class OverseaDetailIframeCommentActivity extends CtripServerActivity {
	private final String fragmentTag = OverseaDetailIframeCommentActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_detail_home);
		
		// The fragment's arguments are the intent's extras: the comment list cache, commentUrl and title.
		OverseaDetailIframeCommentFragment iframFrag = 
				OverseaDetailIframeCommentFragment.newInstance(getIntent().getExtras());
		FragmentHelper.addFragment(getSupportFragmentManager(), 
				iframFrag, R.id.framelayout,fragmentTag);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK with request code 16385 reaches the fragment, and only if it is still
		// attached; every result still goes to super afterward.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 16385:
				OverseaDetailIframeCommentFragment commentFrag =(OverseaDetailIframeCommentFragment) 
				getSupportFragmentManager().findFragmentByTag(fragmentTag);
				if(commentFrag != null){
					commentFrag.onLoginResult(data);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
