package ctrip.android.youth.activity;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.InviteBuddyFragment;

public class InviteBuddyActivity extends CtripBaseActivityV2 {

		private InviteBuddyFragment inviteBuddyFragment;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			inviteBuddyFragment = InviteBuddyFragment.newInstance(getIntent().getExtras());
			// The tag differs from the class name; any lookup by tag must use
			// "DestinationInviteBuddyFragment".
			FragmentHelper.addFragment(getSupportFragmentManager(), inviteBuddyFragment,
					"DestinationInviteBuddyFragment");
		}
			
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}

	}
