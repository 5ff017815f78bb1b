package ctrip.android.youth.activity;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.youth.fragment.WeiboListFragment;

/**
 * Hosts the Weibo friends list. The launching intent's extras (with the exchange model that holds
 * the friends already loaded) become the fragment's arguments.
 */
public class WeiboListActivity extends CtripBaseActivityV2 {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getSupportFragmentManager().findFragmentByTag(WeiboListFragment.class.getName()) == null) {
			WeiboListFragment fragment = new WeiboListFragment();
			fragment.setArguments(getIntent().getExtras());
			FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
		}
	}
}
