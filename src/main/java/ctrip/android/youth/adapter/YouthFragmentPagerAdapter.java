/*
 * Serves pages straight from a fragment list held by reference: page n is fragments.get(n), and
 * the page count is the list size. FragmentPagerAdapter keeps created fragments in the
 * FragmentManager, so getItem runs only for pages it has not added yet.
 */
package ctrip.android.youth.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class YouthFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public YouthFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
