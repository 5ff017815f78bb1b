/*
 * Looks up suggested POIs either near a coordinate or by keyword, and replaces the list held in a
 * LocationMarkPoiCacheBean with the result. Both public methods fill a SuggestPoiListRequest with
 * fixed paging and filter values and pass it to sendGetPoiListWithRequest. That method sends it
 * and rewrites bean.suggestPOISeachList in the success callback.
 */
package ctrip.sender.square;

import ctrip.business.basicModel.BasicCoordinateModel;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.enumclass.BasicCoordinateTypeEnum;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.SuggestPoiListRequest;
import ctrip.business.youth.SuggestPoiListResponse;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.square.LocationMarkPoiCacheBean;

public class LocationMarkPoiSearchSender extends Sender {

	private static LocationMarkPoiSearchSender instance;

	private LocationMarkPoiSearchSender() {
	}

	public static LocationMarkPoiSearchSender getInstance() {

		if (instance == null) {
			instance = new LocationMarkPoiSearchSender();
		}

		return instance;
	}

	/**
	 * Nearby search: the coordinates are passed as strings tagged with the GG coordinate type, and
	 * the keyword is left empty.
	 */
	public SenderResultModel sendGetPoiListByLocation(final LocationMarkPoiCacheBean bean, String latitude,
													  String longitude) {

		SuggestPoiListRequest request = new SuggestPoiListRequest();
		BasicCoordinateModel locationInfoModel = new BasicCoordinateModel();
		locationInfoModel.coordinateEType = BasicCoordinateTypeEnum.GG;
		locationInfoModel.latitude = latitude;
		locationInfoModel.longitude = longitude;
		request.locationInfoModel = locationInfoModel;
		request.keyword = "";
		request.distance = "-1";
		request.poiType = 0;
		request.eachCount = 5;
		request.start = -1;
		request.count = 0;
		request.districtId = 0l;
		request.orderType = "";
		request.publishType = "PUBLISHED";

		return sendGetPoiListWithRequest(bean, request);
	}

	/**
	 * Keyword search sends no location model. Apart from the keyword, it differs from the nearby
	 * search only in distance: "0" here against "-1" there.
	 */
	public SenderResultModel sendGetPoiListByWords(final LocationMarkPoiCacheBean bean, String words) {

		SuggestPoiListRequest request = new SuggestPoiListRequest();

		request.keyword = words;
		request.distance = "0";
		request.poiType = 0;
		request.eachCount = 5;
		request.start = -1;
		request.count = 0;
		request.districtId = 0l;
		request.orderType = "";
		request.publishType = "PUBLISHED";

		return sendGetPoiListWithRequest(bean, request);
	}

	private SenderResultModel sendGetPoiListWithRequest(final LocationMarkPoiCacheBean bean,
														SuggestPoiListRequest request) {

		// The check accepts every request, and the request below is handed to senderService
		// without an isCanSender test.
		SenderResultModel senderResult = checkValueAndGetSenderResul(new CheckValueInterface() {
			@Override
			public boolean checkValue(String s, StringBuilder stringBuilder) {
				return true;
			}
		}, "sendGetLocationMarkPoiListWithRequest");

		// 添加请求信息
		ServiceRequest locationMarkApi = ServiceRequest.create();
		locationMarkApi.setRequestEntity(request);

		senderService(senderResult, new SenderCallBack() {
			@Override
			public boolean senderSuccess(SenderTask task, int index) {

				boolean isExecute = false;

				ServiceResult response = task.getResponseEntityArr()[index];

				SuggestPoiListResponse poiListResponse = (SuggestPoiListResponse) response.getResponse();
				// A null response or null list returns false and leaves the previous suggestions
				// in place. Otherwise the list is cleared before adding, so each result set
				// replaces the last instead of accumulating.
				if (poiListResponse != null && poiListResponse.suggestResultsList != null) {

					// 置空
					bean.suggestPOISeachList.clear();

					// 添加搜索动态POI列表
					bean.suggestPOISeachList.addAll(poiListResponse.suggestResultsList);

					// 执行
					isExecute = true;
				}

				return isExecute;
			}

			@Override
			public boolean senderFail(SenderTask task, int index) {
				return false;
			}
		}, locationMarkApi);

		return senderResult;
	}

}
