package ctrip.android.youth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.helper.LoginHelper2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.MyPageFragment;

public class MyPageActivity extends CtripBaseActivityV2 {

		/**
		 * Only RESULT_OK with request code 16385 is handled. The data goes to handleLoginCallback
		 * on the fragment tagged "MyPageFragment", the same tag onCreate uses.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case LoginHelper2.LOGIN_REQUEST_CODE:
					if (getSupportFragmentManager() != null) {
						Fragment localFragment = getSupportFragmentManager()
								.findFragmentByTag("MyPageFragment");

						if (localFragment == null || !(localFragment instanceof MyPageFragment)) {
							return;
						}

						((MyPageFragment) localFragment)
								.handleLoginResult(data);
					}
					break;
				default:
					break;
				}
			}
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			MyPageFragment myPageFragment = new MyPageFragment();
			myPageFragment.setArguments(getIntent().getExtras());
			FragmentHelper.addFragment(getSupportFragmentManager(),myPageFragment,"MyPageFragment");
			
		}
			
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}

	}
