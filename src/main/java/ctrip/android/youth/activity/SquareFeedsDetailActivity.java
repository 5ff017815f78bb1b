package ctrip.android.youth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.R;
import ctrip.android.youth.fragment.SquareFeedsDetailFragment;

public class SquareFeedsDetailActivity extends CtripBaseActivityV2 {

	private SquareFeedsDetailFragment feedsDetailFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede the add, which places the fragment in R.id.feeds_detail_content from this
		// layout.
		setContentView(R.layout.youth_feeds_base_fragment);
		
		feedsDetailFragment = new SquareFeedsDetailFragment();
		feedsDetailFragment.setArguments(getIntent().getExtras());
		FragmentHelper.addFragment(getSupportFragmentManager(), feedsDetailFragment, R.id.feeds_detail_content, feedsDetailFragment.getTagName());
	}
	
	
	
	
	/**
	 * Only RESULT_OK with request code 16385 is handled. The lookup uses the class name, while
	 * onCreate adds under getTagName(), so the two must be equal for handleLoginResult to be
	 * reached.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case LoginHelper2.LOGIN_REQUEST_CODE:
				if (getSupportFragmentManager() != null) {
					Fragment localFragment = getSupportFragmentManager()
							.findFragmentByTag(
									SquareFeedsDetailFragment.class.getName());

					if (localFragment == null || !(localFragment instanceof SquareFeedsDetailFragment)) {
						return;
					}

					((SquareFeedsDetailFragment) localFragment)
							.onLoginResult(data);
				}
				break;
			default:
				break;
			}
		}
	}




	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
