package ctrip.android.view.destination.food;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ctrip.android.view.destination.base.GSBaseFragment;
import ctrip.android.view.destination.support.CityModelHelper;
import ctrip.android.youth.R;
import ctrip.sender.destination.inter.ModuleManager;

import java.util.Arrays;

public class FoodIndexFragment extends GSBaseFragment {

	ListView foodList;

    int districtId;
    String cityName;
    int isGlobal;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.gs_food_index_fragment, null);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Rows follow the enum's declaration order, so reordering FoodPageType constants reorders
		// the list.
		foodList = (ListView) view.findViewById(R.id.list_food);
		FoodPageAdapter adapter = new FoodPageAdapter(this, getActivity());
		adapter.addAll(Arrays.asList(FoodIndexFragment$FoodPageType.values()));
		foodList.setAdapter(adapter);
	}

	// 按缓存的经纬度查询附近城市，再跳转购物指南
	final void requestNearCitySearch(){
        // The loading dialog shown here is hidden in both onSuccess and onFail of the callback.
        showLoading(false,"",false,false, "跳转中..." , null);
	    FoodIndexFragment$1 dataEvent = new FoodIndexFragment$1(this);
			
		// The near-city query uses the last cached coordinates, sent as decimal strings.
		ModuleManager.getDistrictLinkedSender().sendDistrictNearCitySearchRequest(dataEvent, Double.toString(CityModelHelper.getCachedLatitude()), Double.toString(CityModelHelper.getCachedLongitude()), 1, "300", 0, 1, "");
	}
}
