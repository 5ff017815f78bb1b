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
			// The tag differs from the class name; any lookup by tag must use
			// "DestinationInviteBuddyFragment".
			inviteBuddyFragment = (InviteBuddyFragment) getSupportFragmentManager().findFragmentByTag("DestinationInviteBuddyFragment");
			if (inviteBuddyFragment == null) {
				inviteBuddyFragment = InviteBuddyFragment.newInstance(getIntent().getExtras());
				FragmentHelper.addFragment(getSupportFragmentManager(), inviteBuddyFragment,
						"DestinationInviteBuddyFragment");
			}
		}
			
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}

	}
