/*
 * Loads hotel filter data for a city and caches it in the shared ScreeningCacheBean, one
 * HotelSeniorFilterDataModel per HotelDataTypeEnum. The data covers location areas, brands,
 * event-based selected activities, hot landmarks, features, hotel types and keyword suggestions.
 * Public entry points turn the caller's need into an option bit mask and hand it to
 * sendGetScreeningList, which asks isNeedReloadData whether the cached city and date stamps still
 * match. If not, it builds one service request per data group; the callbacks fill the model from
 * each response and, after the last one, top it up from the local database and rebuild the tab
 * lists. Every group that is filled records a clone of the CityModel (and for event groups the
 * check-in/out dates) as its stamp, which later calls compare against.
 */
package ctrip.sender.widget;

import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.database.HotelDBUtils;
import ctrip.business.database.HotelDBUtils.KeywordSearchEnum;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.hotel.HotelClassificationSearchRequest;
import ctrip.business.hotel.HotelClassificationSearchResponse;
import ctrip.business.hotel.HotelConditionSearchRequest;
import ctrip.business.hotel.HotelConditionSearchResponse;
import ctrip.business.hotel.HotelEventQueryRequest;
import ctrip.business.hotel.HotelEventQueryResponse;
import ctrip.business.hotel.HotelHotLandmarkRequest;
import ctrip.business.hotel.HotelHotLandmarkResponse;
import ctrip.business.hotel.HotelKeywordAutoCompleteRequest;
import ctrip.business.hotel.HotelKeywordAutoCompleteResponse;
import ctrip.business.hotel.HotelZoneMetroSearchRequest;
import ctrip.business.hotel.HotelZoneMetroSearchResponse;
import ctrip.business.hotel.model.AutoCompleteKeywordModel;
import ctrip.business.hotel.model.CategoryItemModel;
import ctrip.business.hotel.model.EventLandMarkModel;
import ctrip.business.hotel.model.HotelClassificationInformationModel;
import ctrip.business.hotel.model.HotelEventCategoryModel;
import ctrip.business.hotel.model.HotelZoneMetroInformationModel;
import ctrip.business.hotel.model.HotelZoneMetroItemModel;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.CityModel;
import ctrip.business.viewmodel.FilterSimpleDataModel;
import ctrip.foundation.util.StringUtil;
import ctrip.model.HotelBrandTabModel;
import ctrip.model.HotelSeniorFilterDataModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.hotel.hotelCache.HotelCacheableDB;
import ctrip.viewcache.hotel.viewmodel.KeywordTabViewModel;
import ctrip.viewcache.util.HotelSeniorFilterUtil;
import ctrip.viewcache.widget.ScreeningCacheBean;
import ctrip.viewcache.widget.ScreeningCacheBean.HotelDataTypeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ScreeningSender extends Sender {
	/**
	 * Bits of the option mask passed to sendGetScreeningList; each selects one data group to load,
	 * and they combine with OR, e.g. location plus brand is 1 | 2 = 3.
	 */
	private static final int FLAG_BT_LOCATION = 1;
	private static final int FLAG_BT_BRAND = 2;
	private static final int FLAG_BT_SELECTEDACT = 4;
	private static final int FLAG_BT_HOTLANDMARK = 8;
	private static final int FLAG_BT_FEATURE = 0x10;

	/**
	 * Bits of the eventType field in HotelEventQueryRequest, also matched one by one against
	 * HotelEventCategoryModel.eventType in the response; getEventType maps the option bits onto
	 * these.
	 */
	private static final int FLAG_ET_SELECTEDACT = 1;
	private static final int FLAG_ET_HOTLANDMARK = 2;
	private static final int FLAG_ET_FEATURE = 4;

	/**
	 * Single shared instance created lazily by getInstance; all callers share it and therefore
	 * also its use-cache setting.
	 */
	private static ScreeningSender instance;

	private ScreeningSender() {
	}

	/**
	 * Creates the instance on first call and returns the same object afterwards.
	 */
	public static ScreeningSender getInstance() {
		if (instance == null) {
			instance = new ScreeningSender();
		}
		return instance;
	}

	/**
	 * 获取请求实例
	 * 
	 * @param isUseCache
	 *            是否使用缓存
	 */
	public static ScreeningSender getInstance(boolean isUseCache) {
		// Sets the cache flag on the shared instance, so the value stays in force for every later
		// caller until changed again.
		ScreeningSender ss = getInstance();
		ss.setUseCache(isUseCache);
		return ss;
	}

	// 筛选数据接口，条件不同请求接口不同
	public SenderResultModel sendGetCityFilterInfo(final CityModel cityModel,
			final String lastCheckInDateAct, final String lastCheckOutDateAct,
			HotelDataTypeEnum currentHotelDataType) {
		// Overseas hotels load only location and brand data (mask 1 | 2 = 3); every other type
		// loads all five groups (mask 1 | 2 | 4 | 8 | 16 = 31), including the event-based ones
		// that use the check-in/out dates.
		if (currentHotelDataType == HotelDataTypeEnum.OVERSEAS_HOTEL) {
			// 海外
			return sendGetScreeningList(cityModel,
					FLAG_BT_BRAND | FLAG_BT_LOCATION, currentHotelDataType,
					lastCheckInDateAct, lastCheckOutDateAct);
		} else {
			// 国内
			return sendGetScreeningList(cityModel,
					FLAG_BT_LOCATION | FLAG_BT_BRAND | FLAG_BT_SELECTEDACT
							| FLAG_BT_HOTLANDMARK | FLAG_BT_FEATURE,
					currentHotelDataType,
					lastCheckInDateAct, lastCheckOutDateAct);
		}
	}

	// 根据option条件不同，拼接不同的请求
	private ServiceRequest[] generateRequestEntityArray(boolean isUseDBData,
			CityModel cityModel, int option, String lastCheckInDateAct,
			String lastCheckOutDateAct, ScreeningCacheBean cacheBean,
			HotelDataTypeEnum currentHotelDataType) {
		// Requests are added in the order location, brand, event, so response indexes in the
		// callback follow the same order; the event request is a single request covering all three
		// event groups. The result can be empty when only location and brand are asked for and the
		// city's data is in the local database with no district, in which case
		// sendGetScreeningList loads from the database instead.
		ArrayList<ServiceRequest> srCollection = new ArrayList<>();
		HotelSeniorFilterDataModel currentFilterModel = cacheBean.standardFilterList
				.get(currentHotelDataType);
		// The location request is skipped only when the city is in the database and districtID is
		// 0 or less; that same case is later served by setLocationInfoFromDBWithCondition, so the
		// two conditions must stay exact complements.
		if ((option & FLAG_BT_LOCATION) == FLAG_BT_LOCATION) {
			if (isUseDBData == false || isUseDBData == true
					&& cityModel.districtID > 0) {
				// Clears the cached location data before the request goes out, so stale lists are
				// not shown while it is pending.
				currentFilterModel.resetLocationDataWithCity();

				ServiceRequest locationRequest = ServiceRequest.create();
				HotelZoneMetroSearchRequest request = new HotelZoneMetroSearchRequest();
				request.cityId = cityModel.cityID;
				if (cityModel.districtID > 0) {
					request.districtID = cityModel.districtID;
				} else {
					request.districtID = 0;
				}
				locationRequest.setRequestEntity(request);
				srCollection.add(locationRequest);

			}
		}
		// Same rule as for location: dataFor stays -1 and no brand request is added when the
		// city's brands can come from the database without a district filter.
		if ((option & FLAG_BT_BRAND) == FLAG_BT_BRAND) {
			currentFilterModel.resetBrandDataWithCity();
			ServiceRequest brandRequest = ServiceRequest.create();
			HotelConditionSearchRequest request = new HotelConditionSearchRequest();
			request.cityID = cityModel.cityID;
			request.distinctID = cityModel.districtID;
			int dataFor = -1;
			if (isUseDBData == false || isUseDBData == true
					&& cityModel.districtID > 0) {
				dataFor = 1;
			}
			if (dataFor != -1) {
				request.dataFor = dataFor;
				brandRequest.setRequestEntity(request);
				srCollection.add(brandRequest);
			}
		}
		// Any of the three event bits produces one HotelEventQueryRequest; getEventType both
		// builds its eventType and clears the matching cached groups.
		if ((option & FLAG_BT_SELECTEDACT) == FLAG_BT_SELECTEDACT
				|| (option & FLAG_BT_HOTLANDMARK) == FLAG_BT_HOTLANDMARK
				|| (option & FLAG_BT_FEATURE) == FLAG_BT_FEATURE) {
			ServiceRequest eventRequest = ServiceRequest.create();
			HotelEventQueryRequest request = new HotelEventQueryRequest();
			request.cityID = cityModel.cityID;

			int eventType = getEventType(option, currentFilterModel);

			request.eventType = eventType;
			eventRequest.setRequestEntity(request);
			// The dates are set after setRequestEntity, which still works because the request
			// object is referenced, not re-read.
			request.checkInDate = lastCheckInDateAct;
			request.checkOutDate = lastCheckOutDateAct;
			srCollection.add(eventRequest);
		}
		ServiceRequest[] srArr = srCollection.toArray(new ServiceRequest[srCollection
				.size()]);
		return srArr;
	}

	/**
	 * Translates option bits into event-type bits and resets each requested group in the model.
	 * Example: option 4 | 16 = 20 (selected activity and feature) gives eventType 1 | 4 = 5, and
	 * the landmark data is left untouched.
	 */
	private int getEventType(int option,
			HotelSeniorFilterDataModel currentFilterModel) {
		int eventType = 0;
		if ((option & FLAG_BT_SELECTEDACT) == FLAG_BT_SELECTEDACT) {
			currentFilterModel.resetSelectedActWithCity();
			eventType = eventType | FLAG_ET_SELECTEDACT;
		}
		if ((option & FLAG_BT_HOTLANDMARK) == FLAG_BT_HOTLANDMARK) {
			currentFilterModel.resetLandmarkWithCity();
			eventType = eventType | FLAG_ET_HOTLANDMARK;
		}
		if ((option & FLAG_BT_FEATURE) == FLAG_BT_FEATURE) {
			currentFilterModel.resetFeatureWithCity();
			eventType = eventType | FLAG_ET_FEATURE;
		}
		return eventType;
	}

	/**
	 * 品牌标签为空时，品牌筛选标签不再有下一级
	 */
	private void updateBrandTabHasNext(ArrayList<HotelBrandTabModel> list,
			HotelSeniorFilterDataModel hotelSeniorFilterData) {
		// Runs only when no brand tabs are left: the first filter tab of type "2" is marked as
		// having no further level, and the loop stops there, so later tabs of that type keep their
		// flag.
		if (list.size() == 0) {
			if (hotelSeniorFilterData.filterTabList != null) {
				for (KeywordTabViewModel keywordTabViewModel : hotelSeniorFilterData.filterTabList) {
					if ("2".equals(keywordTabViewModel.currentTabType)) {
						keywordTabViewModel.hasNextTab = false;
						break;
					}
				}
			}
		}
	}

	// 判断是否需要重新加载数据
	private boolean isNeedReloadData(CityModel cityModel, int option,
			HotelDataTypeEnum currentHotelDataType,
			ScreeningCacheBean cacheBean, String lastCheckInDateAct,
			String lastCheckOutDateAct) {
		// Starts from "reload" and keeps it only if there is no cache map or no model for this
		// hotel type. Otherwise each requested group is checked on its own and any mismatch turns
		// reload back on; groups not in the option mask are never looked at. Example: location
		// stamp city 2, district 0, new request city 2, district 5 gives reload.
		boolean needReload = true;
		if (cacheBean.standardFilterList != null) {
			HotelSeniorFilterDataModel currentFilterModel = cacheBean.standardFilterList
					.get(currentHotelDataType);
			if (currentFilterModel != null) {
				needReload = false;
				if ((option & FLAG_BT_LOCATION) == FLAG_BT_LOCATION
						&& (currentFilterModel.lastLocationCityModel == null
								|| cityModel.cityID != currentFilterModel.lastLocationCityModel.cityID || cityModel.districtID != currentFilterModel.lastLocationCityModel.districtID)) {
					needReload = true;
				}
				if ((option & FLAG_BT_BRAND) == FLAG_BT_BRAND
						&& (currentFilterModel.lastBrandCityModel == null
								|| cityModel.cityID != currentFilterModel.lastBrandCityModel.cityID || cityModel.districtID != currentFilterModel.lastBrandCityModel.districtID)) {
					needReload = true;
				}
				// Selected-activity and landmark checks apply to inland hotels only and only when
				// both new dates are non-empty; with an empty date either group can trigger no
				// reload here. Their stamps compare city and both dates, but not district.
				if (currentHotelDataType == HotelDataTypeEnum.INLAND_HOTEL) {
					if ((option & FLAG_BT_SELECTEDACT) == FLAG_BT_SELECTEDACT
							&& !StringUtil.isEmpty(lastCheckInDateAct)
							&& !StringUtil.isEmpty(lastCheckOutDateAct)) {
						if (currentFilterModel.lastSelectedCityModel == null
								|| cityModel.cityID != currentFilterModel.lastSelectedCityModel.cityID
								|| StringUtil
										.isEmpty(currentFilterModel.lastCheckInDateAct)
								|| StringUtil
										.isEmpty(currentFilterModel.lastCheckOutDateAct)
								|| !currentFilterModel.lastCheckInDateAct
										.equals(lastCheckInDateAct)
								|| !currentFilterModel.lastCheckOutDateAct
										.equals(lastCheckOutDateAct)) {
							needReload = true;
						}
					}
					if ((option & FLAG_BT_HOTLANDMARK) == FLAG_BT_HOTLANDMARK
							&& !StringUtil.isEmpty(lastCheckInDateAct)
							&& !StringUtil.isEmpty(lastCheckOutDateAct)) {
						if (currentFilterModel.lastLandmarkCityModel == null
								|| cityModel.cityID != currentFilterModel.lastLandmarkCityModel.cityID
								|| StringUtil
										.isEmpty(currentFilterModel.lastCheckInDateMark)
								|| StringUtil
										.isEmpty(currentFilterModel.lastCheckOutDateMark)
								|| !currentFilterModel.lastCheckInDateMark
										.equals(lastCheckInDateAct)
								|| !currentFilterModel.lastCheckOutDateMark
										.equals(lastCheckOutDateAct)) {
							needReload = true;
						}
					}
					// Feature data is matched on city ID alone, since it does not depend on
					// district or dates.
					if ((option & FLAG_BT_FEATURE) == FLAG_BT_FEATURE
							&& (currentFilterModel.lastFeatureCityModel == null || cityModel.cityID != currentFilterModel.lastFeatureCityModel.cityID)) {
						needReload = true;
					}
				}
			}
		}
		return needReload;
	}

	/**
	 * Builds the shared callback for the multi-request path; the final lambda-captured values tie
	 * each response back to the city, option mask, hotel type and dates of the call that sent it.
	 */
	private SenderCallBack generateCallBack(final CityModel cityModel,
			final int option, final HotelDataTypeEnum currentHotelDataType,
			final boolean isUseDBData, final ScreeningCacheBean cacheBean,
			final String lastCheckInDateAct, final String lastCheckOutDateAct) {
		return new SenderCallBack() {

			// On failure the database fill and tab building still run, so a city stored locally
			// keeps usable location and brand data. The stamps of every requested group are then
			// replaced by a new CityModel and cleared dates, so isNeedReloadData no longer finds
			// the original city in them. Returning true tells SenderCallBack the failure was
			// handled.
			@Override
			public boolean senderFail(SenderTask task, int index) {
				if (cacheBean.standardFilterList != null) {
					HotelSeniorFilterDataModel currentFilterModel = cacheBean.standardFilterList
							.get(currentHotelDataType);
					setBrandInfoFromDBWithCondition(cityModel, option,
							currentHotelDataType, isUseDBData, cacheBean);
					setLocationInfoFromDBWithCondition(cityModel, option,
							currentHotelDataType, isUseDBData, cacheBean);
					setLocationAndLandmarkTabs(currentHotelDataType, cacheBean);
					setKeywordTabs(currentHotelDataType, cacheBean);
					if (currentFilterModel != null) {
						if ((option & FLAG_BT_LOCATION) == FLAG_BT_LOCATION) {
							currentFilterModel.lastLocationCityModel = new CityModel();
						}
						if ((option & FLAG_BT_BRAND) == FLAG_BT_BRAND) {
							currentFilterModel.lastBrandCityModel = new CityModel();
						}
						if ((option & FLAG_BT_SELECTEDACT) == FLAG_BT_SELECTEDACT) {
							currentFilterModel.lastSelectedCityModel = new CityModel();
							currentFilterModel.lastCheckInDateAct = "";
							currentFilterModel.lastCheckOutDateAct = "";
						}
						if ((option & FLAG_BT_HOTLANDMARK) == FLAG_BT_HOTLANDMARK) {
							currentFilterModel.lastLandmarkCityModel = new CityModel();
							currentFilterModel.lastCheckInDateMark = "";
							currentFilterModel.lastCheckOutDateMark = "";
						}
						if ((option & FLAG_BT_FEATURE) == FLAG_BT_FEATURE) {
							currentFilterModel.lastFeatureCityModel = new CityModel();
						}
					}
				}
				return true;

			}

			// Dispatches by the response's runtime type rather than by index, so the order of
			// requests does not matter for parsing.
			@Override
			public boolean senderSuccess(SenderTask task, int index) {
				ServiceResult result = task.getResponseEntityArr()[index];
				if (result.getResponse() instanceof HotelConditionSearchResponse) {
					setBrandInfoFromResp(cityModel, currentHotelDataType,
							cacheBean, result);
				} else if (result.getResponse() instanceof HotelZoneMetroSearchResponse) {
					setLocationInfoFromResp(cityModel, currentHotelDataType,
							cacheBean, result);
				} else if (result.getResponse() instanceof HotelEventQueryResponse) {
					setCreateInfoFromResp(cityModel, option,
							currentHotelDataType, cacheBean,
							lastCheckInDateAct, lastCheckOutDateAct, result);
				}
				// Only after the last response are the database fill and tab rebuilding done, so
				// tabs see every group that has arrived; moving this outside the index check would
				// rebuild them once per response.
				if (index == task.getRequestEntityArr().length - 1) {
					setBrandInfoFromDBWithCondition(cityModel, option,
							currentHotelDataType, isUseDBData, cacheBean);
					setLocationInfoFromDBWithCondition(cityModel, option,
							currentHotelDataType, isUseDBData, cacheBean);
					setLocationAndLandmarkTabs(currentHotelDataType, cacheBean);
					setKeywordTabs(currentHotelDataType, cacheBean);
				}
				return true;
			}
		};
	}

	/**
	 * Validation fails when cityModel is null or cityID is 0 or less; otherwise the flow is: check
	 * the cache stamps, build requests, then either send them or, with no requests, load from the
	 * database through the local sender path.
	 */
	public SenderResultModel sendGetScreeningList(final CityModel cityModel,
			final int option, final HotelDataTypeEnum currentHotelDataType,
			final String lastCheckInDateAct, final String lastCheckOutDateAct) {

		SenderResultModel result = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorDetail,
							StringBuilder sb) {
						if (cityModel == null || cityModel.cityID <= 0) {
							sb.append("cityModel can't be null");
							return false;
						}
						return true;
					}
				}, "sendGetScreeningList");
		if (result.isCanSender()) {
			// Decides per city whether location and brand data can be read from the local database
			// instead of the server.
			boolean isUseDBData = HotelDBUtils.isCityDataInDB(cityModel.cityID);
			final ScreeningCacheBean cacheBean = ScreeningCacheBean
					.getInstance();
			if (isNeedReloadData(cityModel, option, currentHotelDataType,
					cacheBean, lastCheckInDateAct, lastCheckOutDateAct)) {
				ServiceRequest[] srArr = generateRequestEntityArray(
						isUseDBData, cityModel, option, lastCheckInDateAct,
						lastCheckOutDateAct, cacheBean, currentHotelDataType);
				// With no request to send, the result is marked as local and a bare ServiceRequest
				// is run so the success callback still fires; that callback creates the cache map
				// if needed and fills brand and location data from the database for the requested
				// bits.
				if (srArr == null || srArr.length == 0) {
					result.setLocation(true);
					senderService(result, new SenderCallBack() {

						@Override
						public boolean senderFail(SenderTask task, int index) {
							return false;
						}

						@Override
						public boolean senderSuccess(SenderTask task, int index) {
							if (cacheBean.standardFilterList == null) {
								cacheBean.standardFilterList = new HashMap<>();
							}
							if ((option & FLAG_BT_BRAND) == FLAG_BT_BRAND) {
								setBrandListFromDB(cityModel,
										currentHotelDataType, cacheBean);
							}
							if ((option & FLAG_BT_LOCATION) == FLAG_BT_LOCATION) {
								setLocationInfoFromDB(cityModel,
										currentHotelDataType, cacheBean);
							}
							return true;
						}
					}, ServiceRequest.create());
					return result;
				}

				// Network path: one request per data group, all sharing the callback from
				// generateCallBack.
				senderService(
						result,
						generateCallBack(cityModel, option,
								currentHotelDataType, isUseDBData, cacheBean,
								lastCheckInDateAct, lastCheckOutDateAct),
						srArr);
			} else {
				// Cached data is still valid, so nothing is sent and the result is flagged with
				// setUnSync(false).
				result.setUnSync(false);
			}
		}
		return result;

	}

	/**
	 * Loads location data from the database for the one case generateRequestEntityArray does not
	 * request it: location bit set, city in the database, and districtID 0 or less.
	 */
	final void setLocationInfoFromDBWithCondition(CityModel cityModel,
			int option, HotelDataTypeEnum currentHotelDataType,
			boolean isUseDBData, ScreeningCacheBean cacheBean) {
		if ((option & FLAG_BT_LOCATION) == FLAG_BT_LOCATION && isUseDBData
				&& cityModel.districtID <= 0) {
			setLocationInfoFromDB(cityModel, currentHotelDataType, cacheBean);
		}
	}

	/**
	 * Reads the four location lists for the city from the database and builds a map from metro
	 * line ID to its station list. The map and lists replace the cached ones, are tagged by
	 * addCityIDAndTypeToModel with the same type codes the tabs use (8, 3, 4, 6), and the location
	 * stamp is set before the tabs are rebuilt.
	 */
	final void setLocationInfoFromDB(CityModel cityModel,
			HotelDataTypeEnum currentHotelDataType, ScreeningCacheBean cacheBean) {
		ArrayList<FilterSimpleDataModel> list_canton, list_airportstation, list_commercial, list_metroLine = null;

		list_canton = HotelDBUtils.getCantonList(cityModel.cityID);
		list_airportstation = HotelDBUtils.getAirportStationList(cityModel.cityID);
		list_commercial = HotelDBUtils.getCommercialList(cityModel.cityID);
		list_metroLine = HotelDBUtils.getMetroLineList(cityModel.cityID);

		HashMap<String, ArrayList<FilterSimpleDataModel>> map = new HashMap<>();
		// Each line's station list gets a line model inserted at index 0 so the line heads its own
		// list; lines with no stations stay in the line list but get no map entry.
		for (FilterSimpleDataModel dataModel : list_metroLine) {
			ArrayList<FilterSimpleDataModel> list = HotelDBUtils
					.getMetroStationList(cityModel.cityID, dataModel.dataID, dataModel.dataName);
			if (list != null && list.size() > 0) {
				list.add(
						0,
						HotelDBUtils.createMetroLineModel(cityModel.cityID,
								StringUtil.toInt(dataModel.dataID),
								dataModel.dataName));
				map.put(dataModel.dataID, list);
			}
		}
		// Callers create standardFilterList before reaching this point; only the per-type model is
		// created here when absent.
		HotelSeniorFilterDataModel currentFilterModel = cacheBean.standardFilterList
				.get(currentHotelDataType);
		if (currentFilterModel == null) {
			currentFilterModel = new HotelSeniorFilterDataModel(
					currentHotelDataType);
			cacheBean.standardFilterList.put(currentHotelDataType,
					currentFilterModel);
		}

		currentFilterModel.resetLocationDataWithCity();
		currentFilterModel.standardAirPortStationList = list_airportstation;
		currentFilterModel.standardCommercialList = list_commercial;
		currentFilterModel.standardCantonList = list_canton;
		currentFilterModel.standardMetroLineList = list_metroLine;
		currentFilterModel.metroStationMap = map;

		// The tagged lists returned by addCityIDAndTypeToModel are stored back, replacing the raw
		// database lists assigned just above.
		currentFilterModel.standardAirPortStationList = HotelSeniorFilterUtil
				.addCityIDAndTypeToModel(cityModel.cityID,
						currentFilterModel.standardAirPortStationList,
						Integer.valueOf("8"), "");
		currentFilterModel.standardCommercialList = HotelSeniorFilterUtil
				.addCityIDAndTypeToModel(cityModel.cityID,
						currentFilterModel.standardCommercialList,
						Integer.valueOf("3"), "");
		currentFilterModel.standardCantonList = HotelSeniorFilterUtil
				.addCityIDAndTypeToModel(cityModel.cityID,
						currentFilterModel.standardCantonList,
						Integer.valueOf("4"), "");
		currentFilterModel.standardMetroLineList = HotelSeniorFilterUtil
				.addCityIDAndTypeToModel(cityModel.cityID,
						currentFilterModel.standardMetroLineList,
						Integer.valueOf("6"), "");

		currentFilterModel.lastLocationCityModel = cityModel.clone();

		// The under-jurisdiction list is loaded only for a whole city (districtID 0 or less); with
		// a district set it becomes an empty list, which hides the "-21" tab.
		if (cityModel.cityID > 0 && cityModel.districtID <= 0) {
			currentFilterModel.underJurisdictionList = HotelDBUtils
					.getUnderJurisdictionList(cityModel.cityID);
		} else {
			currentFilterModel.underJurisdictionList = new ArrayList<>();
		}
		setLocationAndLandmarkTabs(currentHotelDataType, cacheBean);
	}

	/**
	 * Parses a zone/metro response into the location lists. Every list starts empty, so a block
	 * missing from the response clears that list; the airport/station list is not filled from this
	 * response and stays empty on this path. Tabs are not rebuilt here; the callback does it after
	 * the last response.
	 */
	final void setLocationInfoFromResp(CityModel cityModel,
			HotelDataTypeEnum currentHotelDataType,
			ScreeningCacheBean cacheBean, ServiceResult result) {
		ArrayList<FilterSimpleDataModel> list_canton, list_airportstation, list_commercial, list_metroLine;
		list_canton = new ArrayList<>();
		list_airportstation = new ArrayList<>();
		list_commercial = new ArrayList<>();
		list_metroLine = new ArrayList<>();

		HashMap<String, ArrayList<FilterSimpleDataModel>> map = new HashMap<>();
		HotelZoneMetroSearchResponse hzmsr = (HotelZoneMetroSearchResponse) result
				.getResponse();
		ArrayList<HotelZoneMetroInformationModel> hzmiml = hzmsr.hotelZoneMetroInforList;
		if (hzmiml != null) {
			for (int i = 0; i < hzmiml.size(); i++) {
				HotelZoneMetroInformationModel hotelZoneMetroInformationModel = hzmiml
						.get(i);
				if (hotelZoneMetroInformationModel != null) {
					// Blocks are told apart by dataFor: 1 fills the commercial list, 2 the canton
					// list, 4 the metro lines and their stations; other values are ignored, and a
					// later block with the same value replaces an earlier one.
					if (hotelZoneMetroInformationModel.dataFor == 1) {
						// With a district set, the commercial list is built through the
						// district-aware conversion; otherwise the whole city's list is used.
						if (cityModel.districtID > 0) {
							list_commercial = HotelSeniorFilterUtil
									.transModelToSimpleWithDistrictID(
											cityModel.districtID,
											cityModel.cityID,
											hotelZoneMetroInformationModel,
											StringUtil.toInt("3"));
						} else {
							list_commercial = HotelSeniorFilterUtil
									.transLocationModelToSimple(cityModel.cityID,
											hotelZoneMetroInformationModel,
											StringUtil.toInt("3"));
						}
					} else if (hotelZoneMetroInformationModel.dataFor == 2) {
						list_canton = HotelSeniorFilterUtil
								.transLocationModelToSimple(cityModel.cityID,
										hotelZoneMetroInformationModel,
										StringUtil.toInt("4"));
					} else if (hotelZoneMetroInformationModel.dataFor == 4) {
						list_metroLine = HotelSeniorFilterUtil
								.transLocationModelToSimple(cityModel.cityID,
										hotelZoneMetroInformationModel,
										StringUtil.toInt("6"));
						// Each metro item becomes a station list headed by its line model and
						// keyed by the item's zoneInforId as a string, matching the key format
						// used by setLocationInfoFromDB.
						for (HotelZoneMetroItemModel hotelZoneMetroItemModel : hotelZoneMetroInformationModel.hotelZoneMetroItemList) {
							ArrayList<FilterSimpleDataModel> metroList = HotelSeniorFilterUtil
									.extractMetroStationListByResponseModel(
											cityModel.cityID,
											hotelZoneMetroItemModel);
							if (metroList != null && metroList.size() > 0) {
								metroList.add(
										0,
										HotelDBUtils.createMetroLineModel(
												cityModel.cityID,
												hotelZoneMetroItemModel.zoneInforId,
												hotelZoneMetroItemModel.remark));
								map.put(String
										.valueOf(hotelZoneMetroItemModel.zoneInforId),
										metroList);
							}
						}
					}
				}
			}
		}

		if (cacheBean.standardFilterList == null) {
			cacheBean.standardFilterList = new HashMap<>();
		}
		HotelSeniorFilterDataModel currentFilterModel = cacheBean.standardFilterList
				.get(currentHotelDataType);
		if (currentFilterModel == null) {
			currentFilterModel = new HotelSeniorFilterDataModel(
					currentHotelDataType);
			cacheBean.standardFilterList.put(currentHotelDataType,
					currentFilterModel);
		}
		// The reset comes before the assignments so that fields not set here are cleared rather
		// than left over from a previous city.
		currentFilterModel.resetLocationDataWithCity();
		currentFilterModel.standardCantonList = list_canton;
		currentFilterModel.standardAirPortStationList = list_airportstation;
		currentFilterModel.standardCommercialList = list_commercial;
		currentFilterModel.standardMetroLineList = list_metroLine;
		currentFilterModel.metroStationMap = map;
		currentFilterModel.lastLocationCityModel = cityModel.clone();

		if (cityModel.cityID > 0 && cityModel.districtID <= 0) {
			currentFilterModel.underJurisdictionList = HotelDBUtils
					.getUnderJurisdictionList(cityModel.cityID);
		} else {
			currentFilterModel.underJurisdictionList = new ArrayList<>();
		}
	}

	/**
	 * Rebuilds the location-and-landmark tab list from whatever lists are currently in the model;
	 * a list that is empty produces no tab.
	 */
	final void setLocationAndLandmarkTabs(
			HotelDataTypeEnum currentHotelDataType, ScreeningCacheBean cacheBean) {

		HotelSeniorFilterDataModel currentFilterModel = cacheBean.standardFilterList
				.get(currentHotelDataType);
		ArrayList<KeywordTabViewModel> list = new ArrayList<>();
		setLocationTypeDataTabs(currentHotelDataType, currentFilterModel, list);
		currentFilterModel.locationAndLandmarkTabsList = list;

	}

	/**
	 * Rebuilds the keyword tab list from the model's current data. For inland hotels the order is
	 * feature tab "-20", brand tab "2" (the only one with a next level), then the location tabs;
	 * other types than inland and overseas leave keyWordTabList unchanged.
	 */
	final void setKeywordTabs(HotelDataTypeEnum currentHotelDataType,
			ScreeningCacheBean cacheBean) {
		HotelSeniorFilterDataModel currentFilterModel = cacheBean.standardFilterList
				.get(currentHotelDataType);
		if (currentHotelDataType == HotelDataTypeEnum.INLAND_HOTEL) {
			ArrayList<KeywordTabViewModel> list = new ArrayList<>();
			if (currentFilterModel.featureList != null
					&& currentFilterModel.featureList.size() > 0) {
				KeywordTabViewModel tab = new KeywordTabViewModel();
				tab.currentTabType = "-20";
				tab.currentTabName = "特色";
				tab.hasNextTab = false;
				list.add(tab);
			}
			if (currentFilterModel.allBrandsMap != null
					&& !currentFilterModel.allBrandsMap.isEmpty()) {
				KeywordTabViewModel tab = new KeywordTabViewModel();
				tab.currentTabType = "2";
				tab.currentTabName = "品牌";
				tab.hasNextTab = true;
				list.add(tab);
			}
			setLocationTypeDataTabs(currentHotelDataType, currentFilterModel,
					list);
			currentFilterModel.keyWordTabList = list;
		} else if (currentHotelDataType == HotelDataTypeEnum.OVERSEAS_HOTEL) {
			ArrayList<KeywordTabViewModel> list = new ArrayList<>();
			if (currentFilterModel.allBrandsMap != null
					&& currentFilterModel.allBrandsMap.get("5") != null
					&& currentFilterModel.allBrandsMap.get("5").size() > 0) {
				KeywordTabViewModel tab = new KeywordTabViewModel();
				tab.currentTabType = "5";
				tab.currentTabName = "品牌";
				tab.currentTabId = "5";
				tab.rootTabType = "2";
				tab.hasNextTab = false;
				list.add(tab);
			}
			if (currentFilterModel.standardCommercialList != null
					&& currentFilterModel.standardCommercialList.size() > 0) {
				KeywordTabViewModel tab = new KeywordTabViewModel();
				tab.currentTabType = "3";
				tab.currentTabName = "位置区域";
				tab.hasNextTab = false;
				list.add(tab);
			}
			currentFilterModel.keyWordTabList = list;
		}
	}

	/**
	 * Same database condition as for location: brand bit set, city in the database, no district.
	 */
	final void setBrandInfoFromDBWithCondition(CityModel cityModel,
			int option, HotelDataTypeEnum currentHotelDataType,
			boolean isUseDBData, ScreeningCacheBean cacheBean) {
		if ((option & FLAG_BT_BRAND) == FLAG_BT_BRAND) {
			if (isUseDBData && cityModel.districtID <= 0) {
				setBrandListFromDB(cityModel, currentHotelDataType, cacheBean);
			}
		}
	}

	/**
	 * Builds brand tabs and per-tab brand lists from the database. Rows with a null model or empty
	 * dataID are skipped. Tab "4" lists come from the extension, tab "5" is read with isBrandList
	 * true, and all other IDs, "0" included, use getBrandList with isBrandList false.
	 */
	final void setBrandListFromDB(CityModel cityModel,
			HotelDataTypeEnum currentHotelDataType, ScreeningCacheBean cacheBean) {
		HotelSeniorFilterDataModel currentFilterModel = cacheBean.standardFilterList
				.get(currentHotelDataType);
		if (currentFilterModel == null) {
			currentFilterModel = new HotelSeniorFilterDataModel(
					currentHotelDataType);
			cacheBean.standardFilterList.put(currentHotelDataType,
					currentFilterModel);
		}
		currentFilterModel.resetBrandDataWithCity();
		ArrayList<FilterSimpleDataModel> list = HotelDBUtils
				.getBrandTabList(cityModel.cityID);
		// With no brand rows from the database nothing else happens, including the stamp, so
		// lastBrandCityModel keeps its earlier value.
		if (list != null && list.size() > 0) {
			for (FilterSimpleDataModel filterSimpleDataModel : list) {
				if (filterSimpleDataModel == null
						|| StringUtil.isEmpty(filterSimpleDataModel.dataID)) {
					continue;
				}
				HotelBrandTabModel hotelBrandTabModel = new HotelBrandTabModel();
				hotelBrandTabModel.tabName = filterSimpleDataModel.dataName;
				hotelBrandTabModel.tabType = filterSimpleDataModel.dataID;
				hotelBrandTabModel.tabValue = filterSimpleDataModel.extension;
				currentFilterModel.standardBrandTabsList
						.add(hotelBrandTabModel);
				ArrayList<FilterSimpleDataModel> filterSimpleDataModelList = new ArrayList<>();
				boolean isBrandList = false;
				if ("4".equals(filterSimpleDataModel.dataID)) {
					filterSimpleDataModelList = HotelDBUtils.getBrandListByExtension(
							cityModel.cityID, filterSimpleDataModel.extension,
							filterSimpleDataModel.dataName);
				} else if ("5".equals(filterSimpleDataModel.dataID)) {
					isBrandList = true;
					filterSimpleDataModelList = HotelDBUtils.getBrandList(
							isBrandList, cityModel.cityID,
							filterSimpleDataModel.dataID,
							filterSimpleDataModel.extension,
							filterSimpleDataModel.dataName);
				} else if ("0".equals(filterSimpleDataModel.dataID)) {
					filterSimpleDataModelList = HotelDBUtils.getBrandList(
							isBrandList, cityModel.cityID,
							filterSimpleDataModel.dataID,
							filterSimpleDataModel.extension,
							filterSimpleDataModel.dataName);
				} else {
					filterSimpleDataModelList = HotelDBUtils.getBrandList(
							isBrandList, cityModel.cityID,
							filterSimpleDataModel.dataID,
							filterSimpleDataModel.extension,
							filterSimpleDataModel.dataName);
				}
				// Tags each brand item with the city, type 2 and its tab ID before storage, so
				// selected items carry where they came from.
				HotelSeniorFilterUtil.addCityIDAndTypeToModel(cityModel.cityID,
						filterSimpleDataModelList, 2, filterSimpleDataModel.dataID,
						isBrandList);
				// 只保存有数据的品牌列表
				if (filterSimpleDataModelList != null
						&& filterSimpleDataModelList.size() > 0) {
					// A tab whose list is empty is still in standardBrandTabsList at this point;
					// checkBrandTabList removes it afterwards.
					currentFilterModel.allBrandsMap.put(
							filterSimpleDataModel.dataID,
							filterSimpleDataModelList);
				}

			}
			checkBrandTabList(currentFilterModel);
			currentFilterModel.lastBrandCityModel = cityModel.clone();
		}
	}

	/**
	 * Parses a condition-search response into brand tabs and lists. The model's brand data is
	 * reset first, so an empty inland response leaves no brands and checkBrandTabList then clears
	 * the tabs.
	 */
	final void setBrandInfoFromResp(CityModel cityModel,
			HotelDataTypeEnum currentHotelDataType,
			ScreeningCacheBean sharedInstance, ServiceResult result) {
		HotelConditionSearchResponse hotelConditionSearchResponse = (HotelConditionSearchResponse) result
				.getResponse();
		if (sharedInstance.standardFilterList == null) {
			sharedInstance.standardFilterList = new HashMap<>();
		}
		HotelSeniorFilterDataModel filterDataModel = sharedInstance.standardFilterList
				.get(currentHotelDataType);
		if (filterDataModel == null) {
			filterDataModel = new HotelSeniorFilterDataModel(
					currentHotelDataType);
			sharedInstance.standardFilterList.put(currentHotelDataType,
					filterDataModel);
		}
		filterDataModel.resetBrandDataWithCity();
		if (currentHotelDataType == HotelDataTypeEnum.INLAND_HOTEL) {
			if (hotelConditionSearchResponse != null
					&& hotelConditionSearchResponse.categoryList != null
					&& hotelConditionSearchResponse.categoryList.size() > 0) {
				// Inland path runs two passes over the same list: the first creates the parent
				// tabs, the second places each child under its parent. Two passes let a child
				// appear before its parent in the response.
				ArrayList<FilterSimpleDataModel> allBransList = new ArrayList<>();
				HashMap<String, String> extensionMap = new HashMap<>();

				ArrayList<CategoryItemModel> categoryList = hotelConditionSearchResponse.categoryList;
				ArrayList<FilterSimpleDataModel> tempList;
				String tabType;
				// 第一次遍历获取标准品牌标签
				for (CategoryItemModel categoryItemModel : categoryList) {
					// A parentID of -1 marks a top-level tab; its ID becomes the tab type, and
					// extensionMap records "hotelDescription|name" so the second pass can build
					// the "all" entry for that tab.
					if (categoryItemModel.parentID == -1) { // 标准品牌
						HotelBrandTabModel hbtm = new HotelBrandTabModel();
						hbtm.tabName = categoryItemModel.name;
						hbtm.tabType = categoryItemModel.iD + "";
						hbtm.tabValue = categoryItemModel.hotelDescription;
						filterDataModel.standardBrandTabsList.add(hbtm);
						if (!filterDataModel.allBrandsMap
								.containsKey(hbtm.tabType)) {
							tempList = new ArrayList<>();
							filterDataModel.allBrandsMap.put(hbtm.tabType,
									tempList);
						}
						extensionMap.put(hbtm.tabType, hbtm.tabValue + "|"
								+ hbtm.tabName);
					}

				}

				// Children of type 1 or 3 are also collected into the combined list that becomes
				// tab "5"; every child, whatever its type, is filed under its parent's list.
				for (CategoryItemModel categoryItemModel : categoryList) {
					if (categoryItemModel.parentID != -1) {
						if (categoryItemModel.type == 1
								|| categoryItemModel.type == 3) {

							allBransList
									.add(HotelSeniorFilterUtil
											.transBrandItemToSimple(
													cityModel.cityID,
													categoryItemModel));
						}
						tabType = categoryItemModel.parentID + "";
						if (filterDataModel.allBrandsMap.containsKey(tabType)) {
							tempList = filterDataModel.allBrandsMap.get(tabType);
						} else {
							tempList = new ArrayList<>();
							filterDataModel.allBrandsMap.put(tabType, tempList);
						}
						// Children whose parent was not a tab in this response get an empty list
						// but no items, because extensionMap has no entry for them.
						String allBransItem = extensionMap.get(tabType);
						if (tempList != null && !StringUtil.isEmpty(allBransItem)
								&& allBransItem.contains("|")) {
							String[] itemArr = allBransItem.split("\\|");
							String extension = itemArr[0];
							String name = itemArr[1];
							// The first child of a tab is preceded by an "all" entry when the
							// parent's extension is non-empty and not "-1". Example: parent name
							// "如家", extension "123" gives an entry with dataID "123" named
							// "全部如家酒店"; a name already containing "酒店" gets no second suffix.
							if (tempList.size() == 0 && !StringUtil.isEmpty(extension)
									&& !"-1".equals(extension)) {
								FilterSimpleDataModel filterSimpleDataModel = new FilterSimpleDataModel();
								filterSimpleDataModel.dataID = extension;
								filterSimpleDataModel.specialBrandType = tabType;
								filterSimpleDataModel.dataType = "2";
								filterSimpleDataModel.dataValue = extension;
								if (name != null) {
									if (name.contains("酒店")) {
										filterSimpleDataModel.dataName = "全部"
												+ name;
									} else {
										filterSimpleDataModel.dataName = "全部"
												+ name + "酒店";
									}
								}
								tempList.add(filterSimpleDataModel);
							}
							tempList.add(HotelSeniorFilterUtil
									.transBrandItemToSimple(cityModel.cityID,
											categoryItemModel));
						}
					}

				}
				// The combined list becomes tab "5", named "全部品牌" with value "0", sorted by flag
				// ascending; without type 1 or 3 children no such tab is added.
				if (allBransList != null && allBransList.size() > 0) {
					HotelBrandTabModel hbtm = new HotelBrandTabModel();
					hbtm.tabName = "全部品牌";
					hbtm.tabType = "5";
					hbtm.tabValue = "0";
					filterDataModel.standardBrandTabsList.add(hbtm);
					Collections.sort(allBransList,
							new SortBySimpleModel());
					filterDataModel.allBrandsMap.put(hbtm.tabType,
							allBransList);
				}
			}
			checkBrandTabList(filterDataModel);
		} else {
			// Overseas and other non-inland types get no brand tabs, only the sorted "5" list of
			// type 1 or 3 children, which is what setKeywordTabs checks for overseas.
			filterDataModel.allBrandsMap = new HashMap<>();
			ArrayList<FilterSimpleDataModel> allBransList = new ArrayList<>();
			filterDataModel.resetBrandDataWithCity();
			for (CategoryItemModel categoryItemModel : hotelConditionSearchResponse.categoryList) {
				if (categoryItemModel.parentID != -1) {
					if (categoryItemModel.type == 1
							|| categoryItemModel.type == 3) {
						allBransList.add(HotelSeniorFilterUtil
								.transBrandItemToSimple(cityModel.cityID,
										categoryItemModel));
					}
				}
			}
			Collections.sort(allBransList, new SortBySimpleModel());
			filterDataModel.allBrandsMap.put("5", allBransList);
		}
		// The brand stamp is set on both paths, even when the response held no brands.
		filterDataModel.lastBrandCityModel = cityModel.clone();
	}

	/**
	 * 过滤品牌的数据
	 * 
	 * @param filterDataModel
	 */
	private void checkBrandTabList(HotelSeniorFilterDataModel filterDataModel) {
		// Keeps only tabs whose brand list exists and is non-empty. If there are no tabs or no
		// lists at all, the brand data is reset and the tab list ends up empty; either way
		// updateBrandTabHasNext then sees the final list.
		ArrayList<HotelBrandTabModel> temp = new ArrayList<>();
		if (filterDataModel.standardBrandTabsList == null
				|| filterDataModel.standardBrandTabsList.size() <= 0
				|| (filterDataModel.allBrandsMap == null || filterDataModel.allBrandsMap
						.size() <= 0)) {
			filterDataModel.resetBrandDataWithCity();
		} else {
			for (HotelBrandTabModel hotelBrandTabModel : filterDataModel.standardBrandTabsList) {
				if (hotelBrandTabModel != null
						&& hotelBrandTabModel.tabType != null) {
					if (filterDataModel.allBrandsMap
							.get(hotelBrandTabModel.tabType) != null
							&& filterDataModel.allBrandsMap.get(
									hotelBrandTabModel.tabType).size() > 0) {
						temp.add(hotelBrandTabModel);
					}
				}
			}
		}
		filterDataModel.standardBrandTabsList = temp;
		updateBrandTabHasNext(temp, filterDataModel);
	}

	/**
	 * Parses an event-query response into event groups. Requested groups are reset first, so a
	 * group missing from the response ends up empty instead of keeping the last city's data.
	 */
	final void setCreateInfoFromResp(CityModel cityModel, int option,
			HotelDataTypeEnum currentHotelDataType,
			ScreeningCacheBean cacheBean, String lastCheckInDateAct,
			String lastCheckOutDateAct, ServiceResult result) {
		if (cacheBean.standardFilterList == null) {
			cacheBean.standardFilterList = new HashMap<>();
		}
		HotelSeniorFilterDataModel currentFilterModel = cacheBean.standardFilterList
				.get(currentHotelDataType);
		if (currentFilterModel == null) {
			currentFilterModel = new HotelSeniorFilterDataModel(
					currentHotelDataType);
			cacheBean.standardFilterList.put(currentHotelDataType,
					currentFilterModel);
		}
		if ((option & FLAG_BT_SELECTEDACT) == FLAG_BT_SELECTEDACT) {
			currentFilterModel.resetSelectedActWithCity();
		}
		if ((option & FLAG_BT_HOTLANDMARK) == FLAG_BT_HOTLANDMARK) {
			currentFilterModel.resetLandmarkWithCity();
		}
		if ((option & FLAG_BT_FEATURE) == FLAG_BT_FEATURE) {
			currentFilterModel.resetFeatureWithCity();
		}
		HotelEventQueryResponse hotelEventQueryResponse = (HotelEventQueryResponse) result
				.getResponse();
		if (hotelEventQueryResponse != null
				&& hotelEventQueryResponse.allEventsList != null
				&& hotelEventQueryResponse.allEventsList.size() > 0) {
			// Categories are matched by eventType against the FLAG_ET bits: selected activity is
			// only reset, hot landmark fills otherHotLandmarkTabsList, and feature fills
			// featureList; null categories are skipped.
			for (HotelEventCategoryModel hotelEventCategoryModel : hotelEventQueryResponse.allEventsList) {
				if (hotelEventCategoryModel != null
						&& hotelEventCategoryModel.eventType == FLAG_ET_SELECTEDACT) {// 精选活动
					currentFilterModel.resetSelectedActWithCity();
					if (hotelEventCategoryModel.eventList.size() > 0) {

					}
				} else if (hotelEventCategoryModel != null
						&& hotelEventCategoryModel.eventType == FLAG_ET_HOTLANDMARK) {// 热门地标
					currentFilterModel.resetLandmarkWithCity();
					if (hotelEventCategoryModel.eventList.size() > 0) {
						currentFilterModel.otherHotLandmarkTabsList = HotelSeniorFilterUtil
								.transEventModelToSimpleModel(
										hotelEventCategoryModel.eventList,
										FLAG_ET_HOTLANDMARK, cityModel.cityID);
					}
				} else if (hotelEventCategoryModel != null
						&& hotelEventCategoryModel.eventType == FLAG_ET_FEATURE) {// 特色
					currentFilterModel.resetFeatureWithCity();
					if (hotelEventCategoryModel.eventList.size() > 0) {
						currentFilterModel.featureList = HotelSeniorFilterUtil
								.transEventModelToSimpleModel(
										hotelEventCategoryModel.eventList,
										FLAG_ET_FEATURE, cityModel.cityID);
					}
				}

			}
		}
		// Stamps are written for every requested group whether or not the response carried data
		// for it; selected activity and landmark also record the dates that isNeedReloadData
		// compares next time.
		if ((option & FLAG_BT_SELECTEDACT) == FLAG_BT_SELECTEDACT) {
			currentFilterModel.lastSelectedCityModel = cityModel.clone();
			currentFilterModel.lastCheckInDateAct = lastCheckInDateAct;
			currentFilterModel.lastCheckOutDateAct = lastCheckOutDateAct;
		}
		if ((option & FLAG_BT_HOTLANDMARK) == FLAG_BT_HOTLANDMARK) {
			currentFilterModel.lastLandmarkCityModel = cityModel.clone();
			currentFilterModel.lastCheckInDateMark = lastCheckInDateAct;
			currentFilterModel.lastCheckOutDateMark = lastCheckOutDateAct;
		}
		if ((option & FLAG_BT_FEATURE) == FLAG_BT_FEATURE) {
			currentFilterModel.lastFeatureCityModel = cityModel.clone();
		}
	}

	/**
	 * Appends location-type tabs in a fixed order: commercial "3", airport/station "8", canton
	 * "4", metro "6", hot landmark "-15" and under-jurisdiction "-21". Each is added only when its
	 * list has entries; the tab ID equals its type.
	 */
	private void setLocationTypeDataTabs(
			HotelDataTypeEnum currentHotelDataType,
			HotelSeniorFilterDataModel currentFilterModel,
			ArrayList<KeywordTabViewModel> list) {
		if (currentFilterModel.standardCommercialList != null
				&& currentFilterModel.standardCommercialList.size() > 0) {
			KeywordTabViewModel tabl = new KeywordTabViewModel();
			tabl.currentTabId = "3";
			tabl.currentTabName = "商业区";
			tabl.currentTabType = "3";
			tabl.hasNextTab = false;
			list.add(tabl);

		}
		if (currentFilterModel.standardAirPortStationList != null
				&& currentFilterModel.standardAirPortStationList.size() > 0) {
			KeywordTabViewModel tabl = new KeywordTabViewModel();
			tabl.currentTabId = "8";
			tabl.currentTabType = "8";
			tabl.currentTabName = "机场车站";
			tabl.hasNextTab = false;
			list.add(tabl);

		}
		if (currentFilterModel.standardCantonList != null
				&& currentFilterModel.standardCantonList.size() > 0) {
			KeywordTabViewModel tabl = new KeywordTabViewModel();
			tabl.currentTabId = "4";
			tabl.currentTabType = "4";
			tabl.currentTabName = "行政区";
			tabl.hasNextTab = false;
			list.add(tabl);
		}
		// The metro tab needs both the line list and the station map, since it is the only tab
		// here with a next level that opens the stations.
		if (currentFilterModel.standardMetroLineList != null
				&& currentFilterModel.standardMetroLineList.size() > 0
				&& currentFilterModel.metroStationMap != null
				&& currentFilterModel.metroStationMap.size() > 0) {
			KeywordTabViewModel tabl = new KeywordTabViewModel();
			tabl.currentTabId = "6";
			tabl.currentTabType = "6";
			tabl.currentTabName = "地铁线";
			tabl.hasNextTab = true;
			list.add(tabl);
		}
		if (currentFilterModel.otherHotLandmarkTabsList != null
				&& currentFilterModel.otherHotLandmarkTabsList.size() > 0) {
			KeywordTabViewModel tab = new KeywordTabViewModel();
			tab.currentTabId = "-15";
			tab.currentTabType = "-15";
			tab.currentTabName = "热门地标";
			tab.hasNextTab = false;
			list.add(tab);
		}
		// WISE_HOTEL is excluded from the under-jurisdiction tab even when the list has entries.
		if (currentFilterModel.underJurisdictionList != null
				&& currentFilterModel.underJurisdictionList.size() > 0
				&& currentHotelDataType != HotelDataTypeEnum.WISE_HOTEL) {// WISE_HOTEL不显示下辖市县
			KeywordTabViewModel tab = new KeywordTabViewModel();
			tab.currentTabId = "-21";
			tab.currentTabType = "-21";
			tab.currentTabName = "下辖市县";
			tab.hasNextTab = false;
			list.add(tab);
		}
		

	}

	/**
	 * Orders brand items by flag, ascending.
	 */
	public class SortBySimpleModel implements Comparator<FilterSimpleDataModel> {
		@Override
		public int compare(FilterSimpleDataModel lhs,
				FilterSimpleDataModel rhs) {
			// Compares instead of subtracting, so extreme flag values cannot overflow; equal flags
			// return 0, and Collections.sort being stable keeps their original order.
			return lhs.flag < rhs.flag ? -1 : (lhs.flag == rhs.flag ? 0
					: 1);
		}
	}

	/**
	 * 获取静态数据，不发送请求
	 */
	private SenderResultModel sendGetStaticFilterData() {
		// Validation always passes; no request is sent and the result is only marked local and
		// flagged with setUnSync(false), for tabs whose data is already held in memory.
		SenderResultModel result = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorDetail,
							StringBuilder sb) {
						return true;
					}
				}, "sendGetStaticFilterData");
		if (result.isCanSender()) {
			result.setUnSync(false);
			result.setLocation(true);
		}
		return result;
	}

	// 获取热门地标列表
	public SenderResultModel sendGetHotLandmarkList(
			final CityModel currentCityModel,
			final HotelDataTypeEnum currentHotelDataType, final String eventID) {
		// Loads the landmarks for one hot-landmark event ID into otherHotLandmarkMap; validation
		// fails only on an empty eventID.
		SenderResultModel result = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorDetail,
							StringBuilder sb) {
						if (StringUtil.isEmpty(eventID)) {
							sb.append("eventID can't be emptyOrNull!");
							return false;
						}
						return true;
					}
				}, "sendGetHotLandmarkList");
		if (result.isCanSender()) {
			final ScreeningCacheBean cacheBean = ScreeningCacheBean
					.getInstance();
			// Renewal is needed when the cache map or model had to be created, when the landmark
			// stamp is missing or for another city, or when no non-empty list is cached for this
			// event ID.
			boolean needRenewData = false;
			if (cacheBean.standardFilterList == null) {
				cacheBean.standardFilterList = new HashMap<>();
				needRenewData = true;
			}
			HotelSeniorFilterDataModel currentFilterModel;
			if (cacheBean.standardFilterList.get(currentHotelDataType) == null) {
				currentFilterModel = new HotelSeniorFilterDataModel(
						currentHotelDataType);
				cacheBean.standardFilterList.put(currentHotelDataType,
						currentFilterModel);
				needRenewData = true;
			} else {
				currentFilterModel = cacheBean.standardFilterList
						.get(currentHotelDataType);
			}
			if (currentFilterModel.lastLandmarkCityModel == null
					|| currentFilterModel.lastLandmarkCityModel.cityID != currentCityModel.cityID) {
				needRenewData = true;
			}
			if (currentFilterModel.otherHotLandmarkMap == null
					|| currentFilterModel.otherHotLandmarkMap.get(eventID) == null
					|| currentFilterModel.otherHotLandmarkMap.get(eventID)
							.size() == 0) {
				needRenewData = true;
			}
			// These event IDs, and "-15", switch renewal off whatever the checks above found, so
			// they are answered without a request.
			if (eventID.equals("3") || eventID.equals("4") || eventID.equals("6")
					|| eventID.equals("7") || eventID.equals("8")) {
				needRenewData = false;
			}
			if (eventID.equals("-15")) {
				needRenewData = false;
			}
			// Looks up the display name of the event in the landmark tab list so each loaded
			// landmark can carry it; an unknown ID leaves the name empty.
			String hotLandmarkNameTemp = "";
			if (currentFilterModel != null
					&& currentFilterModel.otherHotLandmarkTabsList != null) {
				for (FilterSimpleDataModel model : currentFilterModel.otherHotLandmarkTabsList) {
					if (model.dataID != null && model.dataID.equals(eventID)) {
						hotLandmarkNameTemp = model.dataName;
						break;
					}
				}
			}
			if (needRenewData) {
				HotelHotLandmarkRequest request = new HotelHotLandmarkRequest();
				request.cityID = currentCityModel.cityID;
				request.eventID = eventID;
				ServiceRequest sr = ServiceRequest.create();
				sr.setRequestEntity(request);
				final String hotLandmarkName = hotLandmarkNameTemp;
				senderService(result, new SenderCallBack() {

					@Override
					public boolean senderFail(SenderTask task, int index) {
						// On failure the landmark stamp is replaced with a new CityModel; this
						// stamp is the same one setCreateInfoFromResp writes for the event-based
						// landmark tabs.
						cacheBean.standardFilterList.get(currentHotelDataType).lastLandmarkCityModel = new CityModel();
						return false;
					}

					@Override
					public boolean senderSuccess(SenderTask task, int index) {
						HotelHotLandmarkResponse response = (HotelHotLandmarkResponse) task
								.getResponseEntityArr()[index].getResponse();
						HotelSeniorFilterDataModel filterDataModel = cacheBean.standardFilterList
								.get(currentHotelDataType);
						ArrayList<FilterSimpleDataModel> arrayList = new ArrayList<>();
						if (response.landMarksList != null
								&& response.landMarksList.size() > 0) {
							for (EventLandMarkModel eventLandMarkModel : response.landMarksList) {
								if (eventLandMarkModel != null
										&& eventLandMarkModel.coordinateItemList != null
										&& eventLandMarkModel.coordinateItemList
												.size() > 0) {
									FilterSimpleDataModel filterSimpleDataModel = new FilterSimpleDataModel();
									// Only the first coordinate of type GD is used; its latitude
									// and longitude become "latitude|longitude", which serves as
									// both dataValue and dataID. A landmark with coordinates but
									// none of type GD still adds a model with none of these fields
									// set.
									for (BasicCoordinateModel basicCoordinateModel : eventLandMarkModel.coordinateItemList) {
										if (basicCoordinateModel != null
												&& basicCoordinateModel.coordinateEType
														.getValue() == BasicCoordinateTypeEnum.GD
														.getValue()) {
											filterSimpleDataModel.dataName = eventLandMarkModel.landMarkName;
											filterSimpleDataModel.dataValue = basicCoordinateModel.latitude
													+ "|"
													+ basicCoordinateModel.longitude;
											filterSimpleDataModel.dataType = "-15";
											filterSimpleDataModel.dataID = filterSimpleDataModel.dataValue;
											filterSimpleDataModel.cityId = currentCityModel.cityID;
											filterSimpleDataModel.districtId = currentCityModel.districtID;
											filterSimpleDataModel.hotLandmarkId=eventID;
											filterSimpleDataModel.hotLandmarkName = hotLandmarkName;
											filterSimpleDataModel.setCompareField();
											break;
										}
									}
									arrayList.add(filterSimpleDataModel);
								}
							}
						}
						// The list replaces any earlier one for this event ID, and the stamp is
						// updated to the current city without touching the landmark dates.
						filterDataModel.otherHotLandmarkMap.put(eventID,
								arrayList);
						filterDataModel.lastLandmarkCityModel = currentCityModel
								.clone();
						return true;
					}
				}, sr);
			} else {
				result.setUnSync(false);
			}
		}
		return result;
	}

	/**
	 * 搜索框关键字联想数据
	 */
	public SenderResultModel sendSearchHotelMainAutoCompleteByInput(
			final CityModel cityModel, String keyword,
			final KeywordSearchEnum keywordSearchEnum) {
		// Fetches keyword suggestions for the city; only cityModel is validated, so keyword may be
		// empty or null.
		SenderResultModel result = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorDetail,
							StringBuilder sb) {
						if (cityModel == null || cityModel.cityID <= 0) {
							sb.append("cityID can't be <= 0!");
							return false;
						}
						return true;
					}
				}, "sendSearchHotelMainAutoCompleteByInput");
		if (result.isCanSender()) {
			HotelKeywordAutoCompleteRequest hacr = new HotelKeywordAutoCompleteRequest();
			hacr.cityID = cityModel.cityID;
			hacr.keyword = keyword;
			final ScreeningCacheBean cacheBean = ScreeningCacheBean
					.getInstance();
			// The target list is cleared before the request goes out, so old suggestions are gone
			// even if the request fails. NORMAL_SEARCH uses keywordList with controlBitMap 0,
			// MORE_SEARCH extraKeywordList with 1; any other value sends with the default bit map
			// and collects nothing.
			switch (keywordSearchEnum) {
			case NORMAL_SEARCH:
				if (cacheBean.keywordList == null) {
					cacheBean.keywordList = new ArrayList<>();
				} else {
					cacheBean.keywordList.clear();
				}
				hacr.controlBitMap = 0;
				break;
			case MORE_SEARCH:
				if (cacheBean.extraKeywordList == null) {
					cacheBean.extraKeywordList = new ArrayList<>();
				} else {
					cacheBean.extraKeywordList.clear();
				}
				hacr.controlBitMap = 1;
				break;

			default:
				break;
			}
			ServiceRequest sr = ServiceRequest.create();
			sr.setRequestEntity(hacr);
			senderService(result, new SenderCallBack() {

				@Override
				public boolean senderFail(SenderTask task, int index) {
					return false;
				}

				@Override
				public boolean senderSuccess(SenderTask task, int index) {
					HotelKeywordAutoCompleteResponse response = (HotelKeywordAutoCompleteResponse) task
							.getResponseEntityArr()[index].getResponse();
					// Each returned keyword is converted and appended in response order by
					// setSearchKeywordInfo.
					for (AutoCompleteKeywordModel akm : response.keywordList) {
						setSearchKeywordInfo(cityModel, cacheBean, akm,
								keywordSearchEnum);
					}
					return true;
				}
			}, sr);
		}

		return result;
	}

	/**
	 * Converts one suggestion into a FilterSimpleDataModel and appends it to the list for the
	 * search kind; a null keyword model is skipped.
	 */
	final void setSearchKeywordInfo(CityModel cityModel,
			ScreeningCacheBean cacheBean, AutoCompleteKeywordModel keywordModel,
			KeywordSearchEnum keywordSearchEnum) {
		if (keywordModel != null) {
			FilterSimpleDataModel keywordItem = new FilterSimpleDataModel();
			keywordItem.dataType = String.valueOf(keywordModel.keywordType);
			keywordItem.dataName = keywordModel.keyword;
			keywordItem.keywordId = keywordModel.keywordID;
			keywordItem.keywordPrimaryKey = keywordModel.keywordPrimaryKey;
			// Types 2 and 9 are treated as brands: the ID is the key value, dataType is forced to
			// "2", and groupBrandType is 3 for type 9 and 0 for type 2. Other types use the
			// numeric keyword ID as dataID.
			if (keywordModel.keywordType == StringUtil.toInt("2") || keywordModel.keywordType == 9) {
				keywordItem.dataID = keywordModel.keyvalue;
				keywordItem.groupBrandType = keywordModel.keywordType == 9 ? 3
						: 0;
                keywordItem.dataType = "2";
			} else {
				keywordItem.dataID = String.valueOf(keywordModel.keywordID);
			}

			// For these types a two-part value "a,b" is stored swapped as "b|a", e.g. "31.2,121.4"
			// becomes "121.4|31.2"; empty values or ones without exactly one comma are kept as
			// they are.
			if (keywordModel.keywordType == StringUtil.toInt("1") || keywordModel.keywordType == StringUtil.toInt("5") || keywordModel.keywordType == StringUtil.toInt("7")
					|| keywordModel.keywordType == StringUtil.toInt("8")) { // 坐标值由“a,b”转换为“b|a”
				String value = keywordModel.keyvalue;
				if (!StringUtil.isEmpty(value)) {
					String[] valueArr = value.split(",");
					if (valueArr != null && valueArr.length == 2)
						keywordItem.dataValue = valueArr[1] + "|" + valueArr[0];
					else
						keywordItem.dataValue = value;
				} else {
					keywordItem.dataValue = value;
				}
			} else {
				keywordItem.dataValue = keywordModel.keyvalue;
			}
			// Type 6 also carries a landmark ID parsed from the value and the keyword as landmark
			// name.
			if (keywordModel.keywordType == StringUtil.toInt("6")) {
				keywordItem.landmarkId = StringUtil.parseNumber(keywordItem.dataValue);
				keywordItem.landmarkName = keywordItem.dataName;
			}
			keywordItem.cityId = cityModel.cityID;
			keywordItem.districtId = 0;
			keywordItem.flag = -1234;
			keywordItem.matchCityInfo = keywordModel.matchCityInfoModel;
			// A non-zero time zone in the matched city info is stored for that city in
			// HotelCacheableDB as a side effect of parsing.
			if (keywordItem.matchCityInfo != null
					&& keywordItem.matchCityInfo.timeZone != 0) {
				HotelCacheableDB.instance().setTimeZoneWithCityID(
						keywordItem.matchCityInfo.cityID,
						keywordItem.matchCityInfo.timeZone);
			}
			// When the suggestion belongs to another city with a positive ID, the item takes that
			// city ID instead of the searched one.
			if (keywordItem.matchCityInfo != null
					&& keywordItem.matchCityInfo.cityID > 0
					&& keywordItem.cityId != keywordItem.matchCityInfo.cityID) {
				keywordItem.cityId = keywordItem.matchCityInfo.cityID;
			}
			// 标识该item是从服务接口来的
			keywordItem.keywordFromService = true;
			keywordItem.setCompareField();
			// 按查询类型加入对应列表
			switch (keywordSearchEnum) {
			// NORMAL_SEARCH and MORE_SEARCH items go to different lists; MORE_SEARCH items are
			// also marked through extension, and other enum values drop the item.
			case NORMAL_SEARCH:
				cacheBean.keywordList.add(keywordItem);
				break;
			case MORE_SEARCH:
				keywordItem.extension = "MORE_SEARCH";
				cacheBean.extraKeywordList.add(keywordItem);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 根据标签类型获取关键字筛选数据
	 */
	public SenderResultModel sendGetKeywordDataList(
			CityModel currentCityModel, String lastCheckInDateAct,
			String lastCheckOutDateAct,
			HotelDataTypeEnum currentHotelDataType, KeywordTabViewModel tabModel) {
		// Maps the selected tab to the smallest data load it needs: no tab or no tab type loads
		// the full city filter set, and unknown tab types do the same.
		SenderResultModel result = null;
		if (tabModel == null || StringUtil.isEmpty(tabModel.currentTabType)) {
			result = sendGetCityFilterInfo(currentCityModel,
					lastCheckInDateAct, lastCheckOutDateAct,
					currentHotelDataType);
		} else {
			String tabType = tabModel.currentTabType;
			// A metro tab with a root type is a station list already held in memory, so it is
			// checked before the location branch below, which also matches "6" and would otherwise
			// send a request.
			if (tabModel.rootTabType != null && tabModel.currentTabType.equals("6")) { // 如果到了最后一级地铁站，则不需要取数据
				result = sendGetStaticFilterData();
			} else if (tabType.equals("hotel_type")) { // 酒店类型列表
				result = sendGetHotelTypeList(currentHotelDataType,
						currentCityModel);
			} else if (tabType.equals("-20")) { // 特色数据
				result = sendGetScreeningList(currentCityModel, FLAG_BT_FEATURE,
						currentHotelDataType, lastCheckInDateAct,
						lastCheckOutDateAct);
			} else if (tabType.equals("5") || tabType.equals("1") || tabType.equals("0") || (tabType.equals("2")) || "2".equals(tabModel.rootTabType)) { // 品牌标签或品牌的二级tab，请求品牌数据
				// Brand tabs and any second-level tab rooted at "2" reload only brand data; dates
				// are passed empty because brand data does not depend on them.
				result = sendGetScreeningList(currentCityModel, FLAG_BT_BRAND,
						currentHotelDataType, "", "");
			} else if (tabType.equals("-14")) { // 精选活动
				result = sendGetScreeningList(currentCityModel,
						FLAG_BT_SELECTEDACT, currentHotelDataType,
						lastCheckInDateAct, lastCheckOutDateAct);
			} else if (tabType.equals("3") || tabType.equals("8") || tabType.equals("4") || tabType.equals("6")) { // 商业区/机场车站/行政区/地铁线
				result = sendGetScreeningList(currentCityModel, FLAG_BT_LOCATION,
						currentHotelDataType, lastCheckInDateAct,
						lastCheckOutDateAct);
			} else if (tabType.equals("-16") || tabType.equals("-17") || tabType.equals("-18") || tabType.equals("-19")) {
				// These tab types need no server data, so only the static result is returned.
				result = sendGetStaticFilterData();
			} else if (tabType.equals("-15")) { // 热门地标
				result = sendGetScreeningList(currentCityModel, FLAG_BT_HOTLANDMARK, currentHotelDataType, lastCheckInDateAct, lastCheckOutDateAct);
			} else {
				result = sendGetCityFilterInfo(currentCityModel, lastCheckInDateAct, lastCheckOutDateAct, currentHotelDataType);
			}
		}
		return result;
	}

	/**
	 * 发送请求，获取位置列表
	 */
	public SenderResultModel sendGetHotelLocationData(
			HotelDataTypeEnum hotelDataTypeEnum,
			CityModel currentCityModel, String lastCheckInDateAct,
			String lastCheckOutDateAct) {
		// Inland hotels load location plus hot landmarks (mask 1 | 8 = 9); other types load
		// location only and pass empty dates.
		if (hotelDataTypeEnum == HotelDataTypeEnum.INLAND_HOTEL) {
			return sendGetScreeningList(currentCityModel,
					FLAG_BT_LOCATION | FLAG_BT_HOTLANDMARK, hotelDataTypeEnum,
					lastCheckInDateAct, lastCheckOutDateAct);
		} else {
			return sendGetScreeningList(currentCityModel,
					FLAG_BT_LOCATION, hotelDataTypeEnum, "", "");
		}
	}

	/**
	 * 获取酒店类型列表
	 */
	public SenderResultModel sendGetHotelTypeList(
			final HotelDataTypeEnum currentHotelDataType,
			final CityModel cityModel) {
		// Loads hotel types for the city, validating that cityModel is set with a positive cityID.
		SenderResultModel result = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorDetail,
							StringBuilder sb) {
						if (cityModel == null || cityModel.cityID <= 0) {
							sb.append("cityModel can't be null");
							return false;
						}
						return true;
					}
				}, "sendGetHotelTypeList");
		if (result.isCanSender()) {
			final ScreeningCacheBean sharedInstance = ScreeningCacheBean
					.getInstance();
			HotelSeniorFilterDataModel currentFilterModel = sharedInstance.standardFilterList
					.get(currentHotelDataType);
			// A request is sent when there is no model, no stamp or a different city; the district
			// is sent with the request but is not compared against the stamp.
			if (currentFilterModel == null
					|| currentFilterModel.lastHotelTypeCityModel == null
					|| cityModel.cityID != currentFilterModel.lastHotelTypeCityModel.cityID) {
				ServiceRequest sr = ServiceRequest.create();
				HotelClassificationSearchRequest requestModel = new HotelClassificationSearchRequest();
				requestModel.cityID = cityModel.cityID;
				requestModel.districtID = cityModel.districtID;
				sr.setRequestEntity(requestModel);
				senderService(result, new SenderCallBack() {

					@Override
					public boolean senderFail(SenderTask task, int index) {
						// On failure the hotel-type stamp is replaced with a new CityModel.
						sharedInstance.standardFilterList.get(
								currentHotelDataType).lastHotelTypeCityModel = new CityModel();
						return false;
					}

					@Override
					public boolean senderSuccess(SenderTask task, int index) {
						HotelClassificationSearchResponse response = (HotelClassificationSearchResponse) task
								.getResponseEntityArr()[index].getResponse();
						if (sharedInstance.standardFilterList == null) {
							sharedInstance.standardFilterList = new HashMap<>();
						}
						HotelSeniorFilterDataModel filterDataModel = sharedInstance.standardFilterList
								.get(currentHotelDataType);
						if (filterDataModel == null) {
							filterDataModel = new HotelSeniorFilterDataModel(
									currentHotelDataType);
							sharedInstance.standardFilterList.put(
									currentHotelDataType, filterDataModel);
						}
						// Each classification becomes an item of dataType "hotel_type" whose ID
						// doubles as its value and whose flag holds the classification type; the
						// new list replaces the cached one even when empty, and the stamp then
						// records the city.
						ArrayList<FilterSimpleDataModel> hotelTypeList = new ArrayList<>();
						if (response.hotelClassificationList != null
								&& response.hotelClassificationList.size() > 0) {
							for (HotelClassificationInformationModel hotelClassificationInformationModel : response.hotelClassificationList) {
								FilterSimpleDataModel filterSimpleDataModel = new FilterSimpleDataModel();
								filterSimpleDataModel.dataID = hotelClassificationInformationModel.classificationID;
								filterSimpleDataModel.dataName = hotelClassificationInformationModel.classificationName;
								filterSimpleDataModel.dataType = "hotel_type";
								filterSimpleDataModel.dataValue = hotelClassificationInformationModel.classificationID;
								filterSimpleDataModel.flag = hotelClassificationInformationModel.classificationType;
								filterSimpleDataModel.setCompareField();
								hotelTypeList.add(filterSimpleDataModel);
							}
						}
						filterDataModel.hotelTypeList = hotelTypeList;
						filterDataModel.lastHotelTypeCityModel = cityModel
								.clone();
						return true;
					}

				}, sr);
			} else {
				result.setUnSync(false);
			}
		}
		return result;
	}
}
