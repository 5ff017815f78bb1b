/*
 * Shows BusListFragment inside this activity, building it from the intent extras and adding it
 * under the tag "BusListFragment".
 */
package ctrip.android.youth.activity;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.BusListFragment;

/**
 * Hosts BusListFragment under the tag "BusListFragment".
 */
public class BusListActivity extends CtripBaseActivityV2 {
    private BusListFragment busListFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Looking up by tag first means an existing fragment is reused when the activity is
		// recreated, instead of a second copy being stacked on top.
		busListFragment = (BusListFragment) getSupportFragmentManager().findFragmentByTag("BusListFragment");
		if (busListFragment == null) {
			busListFragment=BusListFragment.newInstance(getIntent().getExtras());
			FragmentHelper.addFragment(getSupportFragmentManager(),
					busListFragment, "BusListFragment");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
