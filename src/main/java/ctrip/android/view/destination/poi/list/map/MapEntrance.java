/*
 * Decides which of two map screens shows a set of POIs and hands the data over to it. openMap
 * keeps only the POIs with valid coordinates, then chooses the overseas map or the Gaode map from
 * the caller's foreign flag and the district. openListMap and openDetailMap store their arguments
 * under the "map_bean" group of CacheBean and then start the chosen activity, which reads that
 * group back and clears it. The cache must be filled before startActivity is called.
 */
package ctrip.android.view.destination.poi.list.map;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.SparseIntArray;

import ctrip.android.view.destination.poi.PoiType;
import ctrip.android.view.destination.support.map.bean.DestinationOverLay;
import ctrip.android.view.destination.util.ActionLogger;
import ctrip.android.view.destination.util.TraceCode;
import ctrip.business.database.DestinationDBUtils;
import ctrip.business.viewmodel.CityModel;
import ctrip.sender.destination.common.CacheBean;

import java.util.ArrayList;
import java.util.List;

public class MapEntrance {

	/**
	 * 地图入口：只保留坐标有效的poi，港澳台及海外目的地使用海外地图，其余使用高德地图
	 */
	public static void openMap(Activity pActivity,int districtId ,List<DestinationOverLay> dataList, int index, PoiType poiType, boolean foreign){
		ArrayList<DestinationOverLay> dataListCopy = new ArrayList<>();
		boolean islocationCTrip = true;
		// The filtered copy is what gets launched. If no POI has valid coordinates, the copy is
		// empty and openListMap rejects it with a log line instead of opening a map.
		for (DestinationOverLay poi : dataList) {
			if(poi.isAvailableCoordinate()){
				if(islocationCTrip){
					islocationCTrip = !foreign;
				}
				dataListCopy.add(poi);
			}
		}

		ActionLogger.log(TraceCode.dt_G10401);
		// 0 selects the overseas map and 1 the Gaode map. The foreign flag sets the starting
		// value, and the district checks below can only move it to 0, never back to 1.
		int shouldForeign = foreign == true? 0 : 1;


		// Keys 0 to 2 are only positions. The values are the district IDs of three cities looked
		// up by name, and indexOfValue returns -1 when districtId matches none of them.
		SparseIntArray jsonmap = new SparseIntArray(){{
			put(0,DestinationDBUtils.getCityByName("香港").districtID);
			put(1,DestinationDBUtils.getCityByName("台北").districtID);
			put(2,DestinationDBUtils.getCityByName("澳门").districtID);
		}};
		int indexOfkrychenggaung = jsonmap.indexOfValue(districtId);

		if(indexOfkrychenggaung >=0) shouldForeign = 0;

		else{
			// Example: with foreign false, a district outside the three whose city has a
			// non-Domestic countryEnum still ends at 0 and opens the overseas map. A district with
			// no city record keeps the value set by the flag.
			CityModel districtCity = DestinationDBUtils.getCityById(districtId);
			if(districtCity != null
					&& districtCity.countryEnum != CityModel.CountryEnum.Domestic)
			{
				shouldForeign = 0;
			}
		}
		// 0 表示外地图。
		if(shouldForeign == 0){
			openListMap(pActivity,dataListCopy,poiType,false,districtId);
		}else{
			openListMap(pActivity,dataListCopy,poiType,true,districtId);
		}
	}


	/**
	 * 启动地图详情显示
	 * @param pActivity 来源页面
	 * @param dataList poi数组 务必保证正确的数据源
	 * @param poiType 酒店，景点，餐厅，购物，酷玩
	 * @param address 地址
	 * @param traffic 交通信息
	 * @param isGaode true为高德地图，false为海外地图
	 * */
	public static void openDetailMap(Activity pActivity, ArrayList<DestinationOverLay> dataList, PoiType poiType, String address, String traffic, boolean isGaode, int districtId){

		// When there is nothing to show, the request is rejected with only a log line, so the
		// caller gets neither an exception nor a screen.
		if (pActivity == null
				|| poiType == null
				|| dataList == null
				|| dataList.size()==0) {
			Log.e("GSMapEntrance", "请务必设置 正确的数据，否则不接受请求");
			return;
		}

		// The map activity's loadViewData reads these keys back. Storing isDetail as true makes
		// that screen set isMainPoi on every overlay.
		CacheBean.putParam("map_bean", "dataList", dataList);
		CacheBean.putParam("map_bean", "poiType", poiType);
		CacheBean.putParam("map_bean", "address", address);
		CacheBean.putParam("map_bean", "traffic", traffic);

		CacheBean.putParam("map_bean", "isDetail", true);
		CacheBean.putParam("map_bean", "districtId", districtId);

		if(isGaode){
			pActivity.startActivity(new Intent(pActivity, PoiListGaodeMapActivity.class));
		}else{
			pActivity.startActivity(new Intent(pActivity, PoiListOverseaMapActivity.class));
		}
	}

	/**
	 * 启动地图列表显示
	 * @param pActivity 来源页面
	 * @param dataList poi数组 务必保证正确的数据源
	 * @param poiType 酒店，景点，餐厅，购物，酷玩
	 * @param isGaode true为高德地图，false为海外地图
	 * */
	public static void openListMap(Activity pActivity, ArrayList<DestinationOverLay> dataList, PoiType poiType, boolean isGaode, int districtId){

		if (pActivity == null
				|| poiType == null
				|| dataList == null
				|| dataList.size()==0) {
			Log.e("GSMapEntrance", "请务必设置 正确的数据，否则不接受请求");
			return;
		}
		// The list launch stores no address or traffic. isDetail false makes the map screen hide
		// the button for poiType's category and start with that category selected.
		CacheBean.putParam("map_bean", "dataList", dataList);
		CacheBean.putParam("map_bean", "poiType", poiType);
		CacheBean.putParam("map_bean", "isDetail", false);
		CacheBean.putParam("map_bean", "districtId", districtId);

		if(isGaode){
			pActivity.startActivity(new Intent(pActivity, PoiListGaodeMapActivity.class));
		}else{
			pActivity.startActivity(new Intent(pActivity, PoiListOverseaMapActivity.class));
		}
	}
}
