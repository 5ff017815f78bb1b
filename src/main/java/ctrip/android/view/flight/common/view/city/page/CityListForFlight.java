/*
 * Provides a flight city-picker page. It builds the list rows (cityList) and index labels
 * (indexList) from CitySelectUtil for the active tab, optionally led by a "current" block.
 * startLocation drives the build: a cached city, a location result or a failure each calls
 * buildCityList, then pushes the rows, labels and selected positions into cityListView. A location
 * in a city that FlightDBUtils does not contain sends a near-airport request. Its reply clears
 * loadingNearAirport and refreshes the list. Row, near-airport and search selections become a
 * CityModel passed to selectCity or selectCityWithTab, with city type 4113 or 4117.
 */
package ctrip.android.view.flight.common.view.city.page;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.activity.callback.ServerInterface;
import ctrip.android.activity.helper.ExchangeSender;
import ctrip.android.fragment.helper.FragmentHelper;
import ctrip.android.location.CTLocation;
import ctrip.android.location.GeoLocation;
import ctrip.android.location.LocationChangeInfo;
import ctrip.android.location.LocationHelper;
import ctrip.android.location.LocationListener;
import ctrip.android.location.LocationService;
import ctrip.android.view.flight.common.view.city.FlightCityListEntity;
import ctrip.android.youth.R;
import ctrip.base.logical.component.CtripBaseApplication;
import ctrip.base.logical.component.commonview.citylist.util.CityListUtil;
import ctrip.base.logical.model.exchangeModel.CtripBussinessExchangeModel;
import ctrip.business.flight.FlightDBUtils;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.CityModelForCityList;
import ctrip.business.viewmodel.ResponseModel;
import ctrip.city.HotelCityCache;
import ctrip.foundation.util.StringUtil;
import ctrip.sender.SenderResultModel;
import ctrip.sender.flight.common.model.NearAirportModel;
import ctrip.sender.flight.common.sender.FlightCommonSender;
import ctrip.sender.flight.inland.bean.NearAirportCacheBean;
import ctrip.viewcache.util.CitySelectUtil;

import java.util.ArrayList;
import java.util.List;

public class CityListForFlight extends FlightCityListFragment{

	/**
	 * Filled by the near-airport request. Its airportInfoList becomes rows in the current block
	 * once loading ends.
	 */
	private NearAirportCacheBean nearAirportCache;
	/**
	 * The located city name, used in the header text of the near-airport block.
	 */
	private String currentCity;
	/**
	 * True from sending the near-airport request until its reply. While it is true, buildCityList
	 * shows the two locating rows instead of airports.
	 */
	boolean loadingNearAirport;
	
	public static CityListForFlight newInstance(Bundle bundle) {
		CityListForFlight page = new CityListForFlight();
        page.setArguments(bundle);
        return page;
	}
	
	/**
	 * A trailing "市" is dropped, and a null or empty name becomes "". The near-airport request is
	 * sent only for a domestic location whose name FlightDBUtils.isContainCity(2, …) does not
	 * find.
	 */
	private void handleLocation(LocationChangeInfo locationInfo) {
		currentCity = locationInfo.city;
		if (!StringUtil.isEmpty(currentCity)) {
			if (currentCity.endsWith("市")) {
				currentCity = currentCity.substring(0, currentCity.length() - 1);
			}
		} else {
			currentCity = "";
		}
		if (!StringUtil.isEmpty(currentCity) && LocationHelper.isDomesticLocation(locationInfo.coordinate) && !FlightDBUtils.isContainCity(2, currentCity)) {
			nearAirportCache = new NearAirportCacheBean();
			// A null result sends nothing, so loadingNearAirport stays false.
			SenderResultModel resulModel = FlightCommonSender.getIns().sendNearAirportService(nearAirportCache);
			if (resulModel != null) {
				loadingNearAirport = true;
				CtripBussinessExchangeModel.BussinessSendModelBuilder builder = new CtripBussinessExchangeModel.BussinessSendModelBuilder(resulModel);
				builder.setServerInterface(requestListener);
				ExchangeSender.send(builder.create(), this, (CtripBaseActivityV2) getActivity());
			}
		}
		// The list is built at once, before any reply, so the locating rows appear while the
		// request is pending.
		buildCityList(false);
	}

	/**
	 * Success and failure both clear the loading flag and call refreshCityList, so the list leaves
	 * its locating state either way.
	 */
	private ServerInterface requestListener = new ServerInterface(){

		@Override
		public void onSuccess(String tag, ResponseModel responseModel, boolean showLoading) {
			loadingNearAirport = false;
			refreshCityList();
		}

		@Override
		public void onFail(String tag, ResponseModel responseModel, boolean showLoading) {
			loadingNearAirport = false;
			refreshCityList();
		}
		
	};
	
	/**
	 * Returns the negated getPositionOffset() for any position past 0 and leaves position 0
	 * unchanged.
	 */
	private int getNearAirportOffset(int position) {
		if (position > 0) {
			return -getPositionOffset();
		} else {
			return 0;
		}
	}
	
	/**
	 * Maps an index-bar section to a list position. Each leading label ("当前", "历史") shifts the
	 * section number passed to CitySelectUtil down by one. The current block adds 2 rows and
	 * history adds 2. For example, with both blocks present, section 1 maps to row 2 and section 3
	 * maps to 2 + getPosition(type, 1) + 2 + the offset.
	 */
	@Override
	public int getSectionPosition(int section) {
		if (section == 0) {
			return 0;
		}
		int cityType = 0;
		// Only tab 8193 uses city type 4113; every other tab type, including 8195, uses 4117.
		if (listEntity.getmTabType() == 8193) {
			cityType = 4113;
		} else {
			cityType = 4117;
		}
		if (currentEntryAdded) {
			if (historyList.size() > 0) {
				if (section == 1) {
					return 2;
				} else {
					return 2 + CitySelectUtil.getInstance().getPosition(cityType, section - 2) 
							+ (historyList.size() > 0 ? 2 : 0)
							+ getNearAirportOffset(CitySelectUtil.getInstance().getPosition(cityType, section - 2));
				}
			} else {
				return 2 + CitySelectUtil.getInstance().getPosition(cityType, section - 1) 
						+ getNearAirportOffset(CitySelectUtil.getInstance().getPosition(cityType, section - 1));
			}
		} else {
			if (historyList.size() > 0) {
				return CitySelectUtil.getInstance().getPosition(cityType, section - 1) 
						+ (historyList.size() > 0 ? 2 : 0)
						+ getNearAirportOffset(CitySelectUtil.getInstance().getPosition(cityType, section - 1));
			} else {
				return CitySelectUtil.getInstance().getPosition(cityType, section) 
						+ getNearAirportOffset(CitySelectUtil.getInstance().getPosition(cityType, section));
			}
			
		}
	}

	@Override
	public void openSearch() {
		// Skipped when the page is not attached. This page is registered as the listener, so
		// onSearchCitySelected receives the choice.
		if (getActivity() != null) {
			CitySearchForFlightV2 fragment = CitySearchForFlightV2.newInstance(null);
			fragment.setSearchListener(this);
			FragmentHelper.addFragment(getActivity().getSupportFragmentManager(), fragment, fragment.getTagName());
		}
		
	}

	@Override
	public void onSearchCitySelected(CityModel cityModel) {
		CityModelForCityList cityTmp = new CityModelForCityList();
		// Null results and cityID -1 are ignored; the code works on a clone of the search result.
		if (cityModel != null && -1 != cityModel.cityID) {
			cityTmp.cityModel = cityModel.clone();
			if (CityModel.CountryEnum.Global == cityTmp.cityModel.countryEnum) {
				selectCity(4117, cityTmp, false);
			} else {
				selectCity(4113, cityTmp, false);
			}
		}
		
	}

	@Override
	public String getDisplayName(int position) {
		String city = null;
		CityModelForCityList cityTmp = cityList.get(position);
		if (cityTmp instanceof NearAirportModel) {
			NearAirportModel nearAirport = (NearAirportModel) cityTmp;
			// A distance of "0" shows the bare name, otherwise the distance is appended: distance
			// "35" gives name + " -- 35公里". The adapter calls this for each ordinary row.
			city = nearAirport.dispayName + ("0".equals(nearAirport.distance) ? "" : (" -- " + nearAirport.distance + "公里"));
		} else {
			if (listEntity.getmTabType() == 8193) {
				city = cityList.get(position).cityModel.cityName;
			} else{
				city = cityList.get(position).cityModel.cityName_Combine;
			}
		}
		return city;
	}
	@Override
	public void onCitySelected(CityModelForCityList cityModel) {
		CityModel city = cityModel.cityModel;
		// Near-airport entries are resolved through FlightDBUtils. An empty airportCode looks the
		// city up by cityCode (key 3) and clears its airportCode, while a specific airport is
		// looked up by code (key 4). A failed lookup selects nothing.
		if (cityModel instanceof NearAirportModel) {
			NearAirportModel nearAirport = (NearAirportModel) cityModel;
			//指定城市的全部机场
			if (StringUtil.isEmpty(nearAirport.airportCode)) {
				city = FlightDBUtils.getWorldFlightCityModelByStr(3, nearAirport.cityCode);
				if (city != null) {
					city.airportCode = "";
				}
			} else {// 具体机场
				city = FlightDBUtils.getWorldFlightCityModelByStr(4, nearAirport.airportCode);
			}
			if (city != null) {
				// The airport name is used alone when it already contains the city name, otherwise
				// the two are joined. "机场" and "国际" are then stripped from the result, and "中正" is
				// also stripped for TPE.
				if (nearAirport.airportName.contains(nearAirport.cityName)) {
					city.displayNameForFlight = nearAirport.airportName;
				} else {
					city.displayNameForFlight =  nearAirport.cityName + nearAirport.airportName;
				}
				city.displayNameForFlight = city.displayNameForFlight.replace("机场", "");
				city.displayNameForFlight = city.displayNameForFlight.replace("国际", "");
				if ("TPE".equals(city.airportCode)) {
					city.displayNameForFlight = city.displayNameForFlight.replace("中正", "");
				}
				CityModelForCityList cityTmp = new CityModelForCityList();
				cityTmp.cityModel = city;
				if (CityModel.CountryEnum.Global != city.countryEnum) {
					selectCity(4113, cityTmp, false);
				} else {
					selectCity(4117, cityTmp, false);
				}
			}
		} else {
			// Rows with cityID -1 and rows whose name contains CityListUtil.CURRENT_CITY are
			// skipped.
			if (city != null && city.cityID != -1 
				&& !city.cityName.contains(CityListUtil.CURRENT_CITY)) {
				CityModel model = city.clone();
				cityModel.cityModel = model;
				cityModel.cityModel.displayNameForFlight = model.cityName;
				if (listEntity.getmTabType() == 8193) {
					// updateTabType reads selectTab of a SpecialRegion selectedEntry. A value of 0
					// gives tab 8193 and any other value gives 8194, so MIN_VALUE below maps to
					// 8194.
					if (model.countryEnum == CityModel.CountryEnum.SpecialRegion) {
						cityModel.selectTab = 0;
					}
					selectCity(4113, cityModel, false);
				} else {
					if (model.countryEnum == CityModel.CountryEnum.SpecialRegion) {
						cityModel.selectTab = Integer.MIN_VALUE;
					}
					selectCityWithTab(4117, cityModel);
				}
			}
		}
	}
	
	@Override
	protected void buildCityList(boolean clean) {
		int cityType = 0;
		if (listEntity.getmTabType() == 8193) {
			cityType = 4113;
		} else {
			cityType = 4117;
		}
		//还原为默认城市列表
        if(clean) {
        	currentEntryAdded = false;
            historyList = CitySelectUtil.getInstance().getHistoryCityList(cityType);
            indexList.clear();
            if(historyList.size() > 0) {
                indexList.add("历史");
            }
            indexList.addAll(CitySelectUtil.getInstance().getIndexList(cityType));
            cityList.clear();
            cityList.addAll(historyList);
            cityList.addAll(CitySelectUtil.getInstance().getCityList(cityType));
        }else {
			// When no city is selected, the current block depends on the near-airport state. While
			// loading, it is two placeholder rows. After loading, it is a header row plus the
			// airports, and only when some were returned. Otherwise there is no current block.
			if (selectedCity == null) {
				historyList = CitySelectUtil.getInstance().getHistoryCityList(cityType);
				indexList.clear();
				if (historyList.size() > 0) {
					indexList.add("历史");
				}
				indexList.addAll(CitySelectUtil.getInstance().getIndexList(cityType));
				
				cityList.clear();
				if (loadingNearAirport) {
					currentEntryAdded = true;
					// "当前" is inserted at index 0 after "历史", so it leads the index labels.
					indexList.add(0, "当前");
					cityList.add(CityListUtil.getGeoLocatingCity());
					cityList.add(CityListUtil.getLocatedCity());
				} else {
					if (nearAirportCache != null && nearAirportCache.airportInfoList != null && !nearAirportCache.airportInfoList.isEmpty()) {
						currentEntryAdded = true;
						indexList.add(0, "当前");
						cityList.add(CityListUtil.getNearAirportModel(currentCity + ", 为您推荐邻近机场"));
						cityList.addAll(nearAirportCache.airportInfoList);
					}
				}
				cityList.addAll(historyList);
				cityList.addAll(CitySelectUtil.getInstance().getCityList(cityType));
			} else {
				//添加当前选择的城市
            	currentEntryAdded = true;
				historyList = CitySelectUtil.getInstance().getHistoryCityList(cityType);
				indexList.clear();
				indexList.add("当前");
				if (historyList.size() > 0) {
					indexList.add("历史");
				}
				indexList.addAll(CitySelectUtil.getInstance().getIndexList(cityType));

				cityList.clear();
				cityList.add(CityListUtil.getGeoLocatingCity());
				cityList.add(CityListUtil.getCity(selectedCity));
				cityList.addAll(historyList);
				cityList.addAll(CitySelectUtil.getInstance().getCityList(cityType));
			}
		}
	}
	
	@Override
	protected void initListEntity() {
		if (listEntity == null) {
			// The entity is created only once, and updateTabType must run after it exists because
			// it writes to it.
			listEntity = new FlightCityListEntity();
		}
		listEntity.setmTitle(isDepart ? CtripBaseApplication.getInstance().getString(R.string.citylist_title_cruises)
				: CtripBaseApplication.getInstance().getString(R.string.citylist_title_lowprice_arrive));
		listEntity.setmBusinessType(businessType);
		listEntity.setmIsDepart(isDepart);
		listEntity.setmTopLayoutType(4099).setmLeftText(CtripBaseApplication.getInstance().getString(R.string.citylist_tab_inland))
				.setmRightText(CtripBaseApplication.getInstance().getString(R.string.citylist_tab_global))
				.setmSearchHint(CtripBaseApplication.getInstance().getString(R.string.flight_city_hint));
		updateTabType();
	}
	
	private void updateTabType() {
		// Global selects tab 8194, SpecialRegion follows selectTab, other countries select 8193,
		// and no selection gives 8195.
		if (selectedEntry != null) {
			CityModel model = selectedEntry.cityModel;
			if (model.countryEnum == CityModel.CountryEnum.Global) {
				listEntity.setmTabType(8194);
			} else if (model.countryEnum == CityModel.CountryEnum.SpecialRegion) {
				listEntity.setmTabType(selectedEntry.selectTab == 0 ? 8193 : 8194);
			} else {
				listEntity.setmTabType(8193);
			}
		} else {
			listEntity.setmTabType(8195);
		}
		
	}
	
	@Override
	protected void startLocation() {
		LocationService.getInstance(getActivity()).startLocating(new LocationListener(){

			@Override
			public void onLocationFail(CTLocation.CTLocationFailType failType) {
				// A location failure falls back to the clean list.
				buildCityList(true);
				cityListView.setmListData(cityList);
				cityListView.setmIndexData(indexList);
				cityListView.setmCurrentIndexs(getCurrentIndexes());
				cityListView.refreshCityList();
				cityListView.refreshIndexBar();
			}

			@Override
			public void onLocationSuccess(GeoLocation geoLocation) {
			}

			@Override
			public void onLocationChanged(LocationChangeInfo locationInfo) {
				// A cached "flightLlocation" city takes priority over the fresh location. It
				// becomes selectedCity with its combined name reset and airportCode cleared,
				// giving the selected-city block.
				if (HotelCityCache.getCity("flightLlocation") != null) {
					selectedCity = HotelCityCache.getCity("flightLlocation");
					selectedCity.cityName_Combine = selectedCity.cityName;
					selectedCity.airportCode = "";
					buildCityList(false);
				} else {
					if (locationInfo != null) {
						handleLocation(locationInfo);
					} else {
						// A null location info also falls back to the clean list.
						buildCityList(true);
					}
				}
				cityListView.setmListData(cityList);
				cityListView.setmIndexData(indexList);
				cityListView.setmCurrentIndexs(getCurrentIndexes());
				cityListView.refreshCityList();
				cityListView.refreshIndexBar();
			}
			
		});
	}
	
	@Override
	protected void preloadCityList() {
		// Requests both city lists ahead of use; the results are discarded.
		CitySelectUtil.getInstance().getCityList(4113);
		CitySelectUtil.getInstance().getCityList(4117);
	}
	
	@Override
	protected List<Integer> getCurrentIndexes() {
		List<Integer> currentIndexs = new ArrayList<Integer>();
		// Every row whose cityID matches the selection is returned, so one city can be ticked both
		// in history and in the main list. With nothing selected, the result is empty.
		if (selectedEntry != null) {
			for (int i = 0; i < cityList.size(); i++) {
				CityModel model = cityList.get(i).cityModel;
				if (model != null && selectedEntry.cityModel != null 
						&& (selectedEntry.cityModel.cityID == model.cityID)) {
					currentIndexs.add(i);
				}
			}
		}
		return currentIndexs;
	}
}
