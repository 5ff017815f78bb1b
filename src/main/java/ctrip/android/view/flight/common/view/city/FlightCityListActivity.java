/*
 * Hosts one city-list fragment chosen by the SELECT_CITY_TYPE code in the launch extras, falling
 * back to mExtraData when the extras lack it. Each pair of codes selects one page class, built
 * with the whole extras bundle; an unknown code leaves no fragment, so nothing is added.
 */
package ctrip.android.view.flight.common.view.city;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.view.flight.common.view.city.page.CityListForFlight;
import ctrip.android.view.flight.common.view.city.page.CityListForFlightBoard;
import ctrip.android.view.flight.common.view.city.page.CityListForLowPrice;
import ctrip.android.view.flight.common.view.city.page.FlightCityListFragment;

public class FlightCityListActivity extends CtripBaseActivityV2 {
    private FlightCityListFragment fragment = null;
    private int cityType;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=this.getIntent().getExtras();
        cityType = bundle.getInt("SELECT_CITY_TYPE", -1);
        if(cityType == -1 && mExtraData != null){
        	cityType = mExtraData.getInt("SELECT_CITY_TYPE", -1);
        }
        switch(cityType){
	        case 4113:
	        case 4114:
	        	fragment = CityListForFlight.newInstance(bundle);
	        	break;
	        case 4115:
	        case 4116:
	        	fragment = CityListForFlightBoard.newInstance(bundle);
	        	break;
	        case 4132:
	        case 4133:
	        	fragment = CityListForLowPrice.newInstance(bundle);
	        	break;
	        default:
	        	break;
        }
         // The tag lookup skips adding when a fragment with that tag is already present, as when
         // the fragment manager restores fragments after the activity is recreated, so the page
         // isn't stacked twice.
         if (fragment != null && getSupportFragmentManager().findFragmentByTag(fragment.getTagName()) == null) {
             FragmentHelper.addFragment(getSupportFragmentManager(),
            		 fragment, fragment.getTagName());
         }
    }
    
}
