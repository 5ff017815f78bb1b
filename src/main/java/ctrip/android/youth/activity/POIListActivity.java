package ctrip.android.youth.activity;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.POIListFragment;

public class POIListActivity extends CtripBaseActivityV2 {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Tagged with the fragment's class name, so a lookup by tag must use
			// POIListFragment.class.getName().
			if (getSupportFragmentManager().findFragmentByTag(POIListFragment.class.getName()) == null) {
				POIListFragment poiListFragment = new POIListFragment();
				poiListFragment.setArguments(getIntent().getExtras());
				FragmentHelper.addFragment(getSupportFragmentManager(), poiListFragment,
						POIListFragment.class.getName());
			}
		}
			
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}

	}
