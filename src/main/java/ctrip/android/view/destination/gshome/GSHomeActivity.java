/*
 * Sets up the home screen in three steps: it calls CityModelHelper.updateHighQuality, applies the
 * shared activity style, then adds a GSHomeFragment tagged with its class name.
 */
package ctrip.android.view.destination.gshome;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.view.destination.util.ActivityStyleHelper;

public class GSHomeActivity extends GSBaseActivity{
	
	@Override
	public void setupContent(){
		CityModelHelper.updateHighQuality(this);
		
		ActivityStyleHelper.applyStyle(this);
		
		GSHomeFragment fragment = new GSHomeFragment();
		FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getClass().getName());
	}
}
