/*
 * Hosts a PoiDetailFragment built from intent extras, and offers a static helper that opens a web
 * page for a POI chosen by its type. onCreate applies the activity style and adds the fragment
 * only when the fragment manager does not already hold one under the class-name tag.
 */
package ctrip.android.view.destination.poi.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.destination.base.GSBaseActivity;
import ctrip.android.view.destination.external.ExternalNavigator;
import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.util.ActivityStyleHelper;

import java.util.Locale;

public class PoiDetailActivity extends GSBaseActivity {
	
	/**
	 * KEY_TYPE holds a PoiType ordinal and defaults to SIGHT; an ordinal outside PoiType.values()
	 * throws ArrayIndexOutOfBoundsException. A missing KEY_ID gives 0, and a missing KEY_NAME
	 * gives null.
	 */
	private PoiDetailFragment createFragment(Intent intent) {
		PoiDetailFragment fragment = PoiDetailFragment.newInstance(
				intent.getIntExtra("KEY_ID", 0),
				intent.getStringExtra("KEY_NAME"), PoiType.values()[intent
						.getIntExtra("KEY_TYPE", PoiType.SIGHT.ordinal())]);
		return fragment;
	}
	
	/**
	 * Path segments passed for the %s of the ttd hybrid page, for SIGHT and FUNNY respectively;
	 * they are public and non-final, so other code can change them.
	 */
	public static String sightPath = "sight";
	public static String resortPath = "resort";
	
	/**
	 * Picks a page by type. RESTAURANT opens a food hybrid page. SIGHT and FUNNY open the same ttd
	 * page with different path segments and a 0 before the id. SHOPPING opens a URL formatted with
	 * Locale.US, so id 42 gives detail/42.html with ASCII digits. Any other type opens nothing.
	 */
	public static void openPoiDetail(Activity activity, int poiID, String poiName, PoiType poiType)
	{
		if(PoiType.RESTAURANT == poiType){
			ExternalNavigator.openHybridPage(activity, "", "food/index.html#foods/restaurant/%d", poiID);
		}else if(PoiType.SIGHT == poiType){
			ExternalNavigator.openHybridPage(activity, "", "destination/ttd/index.html#%s/%d/%d.html", sightPath, 0,poiID);
		}else if(PoiType.FUNNY == poiType){
			ExternalNavigator.openHybridPage(activity, "", "destination/ttd/index.html#%s/%d/%d.html", resortPath, 0,poiID);
		}else if(PoiType.SHOPPING == poiType){
			ExternalNavigator.openUrl(activity, String.format(Locale.US, "http://m.travel.example/webapp/you/shops/detail/%d.html", poiID), "", true);
		}
		
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStyleHelper.applyStyle(this);

		// After recreation the fragment manager restores the fragment under its class-name tag, so
		// this check keeps a second copy from being added.
		if (getSupportFragmentManager().findFragmentByTag(PoiDetailFragment.class.getName()) == null) {
			PoiDetailFragment fragment = createFragment(getIntent());
			FragmentHelper.addFragment(getSupportFragmentManager(), fragment, fragment.getClass().getName());
		}
	}

}
