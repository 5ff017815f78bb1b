/*
 * Loads a POI's detail and the feeds posted under it into a PoiDetailCacheBean, either as a full
 * refresh or as a load-more page. sendGetPoiDetail builds two ServiceRequests, one for the feed
 * list and one for the POI detail, but sends the detail request only on refresh. A single
 * SenderCallBack handles both responses and tells them apart by index, taking index 0 to be the
 * feed list.
 */
package ctrip.sender.square;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetFeedListRequest;
import ctrip.business.youth.GetFeedListResponse;
import ctrip.business.youth.GetPoiDetailRequest;
import ctrip.business.youth.GetPoiDetailResponse;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.square.PoiDetailCacheBean;

import java.util.ArrayList;

public class PoiDetailSender extends Sender {

	/**
	 * Named poiType strings. sendGetPoiDetail forwards whatever poiType it receives unchanged to
	 * both the detail and the feed-list request.
	 */
	public static final String POI_TYPE_CUSTOM = "CUSTOM";

	public static final String POI_TYPE_DISTRICT = "DISTRICT";

	public static final String POI_TYPE_POI = "POI";

	private static PoiDetailSender instance;

	private PoiDetailSender() {
	}

	public static PoiDetailSender getInstance() {

		if (instance == null) {
			instance = new PoiDetailSender();
		}

		return instance;
	}

	public SenderResultModel sendGetPoiDetail(final PoiDetailCacheBean bean, String poiType, long poiId,
			final Boolean isGetMoreFeed) {

		SenderResultModel senderResult = checkValueAndGetSenderResul(new CheckValueInterface() {
			@Override
			public boolean checkValue(String s, StringBuilder stringBuilder) {
				return true;
			}
		}, "sendGetPoiDetail");

		if (senderResult.isCanSender()) {

			// 添加请求信息
			ServiceRequest purpleStoryApi = ServiceRequest.create();
			GetPoiDetailRequest request = new GetPoiDetailRequest();
			purpleStoryApi.setRequestEntity(request);
			request.poiType = poiType;
			request.poiID = poiId;

			ServiceRequest feedApi = ServiceRequest.create();
			GetFeedListRequest feedRequest = new GetFeedListRequest();
			feedApi.setRequestEntity(feedRequest);

			feedRequest.queryType = 0;
			feedRequest.squareType = 7;
			feedRequest.poiType = poiType;
			// The feed request takes an int id while poiId is a long. safeLongToInt throws instead
			// of truncating, so an out-of-range poiId fails here before anything is sent.
			feedRequest.squareTypeId = safeLongToInt(poiId);

			// Load-more resumes after the feedID of the last feed held; with an empty list,
			// lastGetId is not set at all. Refresh always starts from 0.
			if (isGetMoreFeed) {
				// 加载更多、上拉加载
				if (!bean.feedListModel.feedList.isEmpty()) {
					feedRequest.lastGetId = bean.feedListModel.feedList.get(bean.feedListModel.feedList.size() - 1).feedID;
				}

			} else {
				// 刷新（第一次刷新，下拉刷新）
				feedRequest.lastGetId = 0;

			}

			SenderCallBack senderCallBack = new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask task, int index) {

					ServiceResult response = task.getResponseEntityArr()[index];
					// Index 0 must be the feed list: both senderService calls below pass feedApi
					// first, and they add purpleStoryApi second only on refresh.
					if (index == 0) {
						GetFeedListResponse feedListResponse = (GetFeedListResponse) response.getResponse();

						if (isGetMoreFeed) {

							// 向最后拼接数据
							bean.feedListModel.feedList.addAll(feedListResponse.feedInformationList);
						} else {

							// 置空
							ArrayList<FeedInformationModel> feedList = new ArrayList<FeedInformationModel>();

							// 添加推荐动态列表
							feedList.addAll(feedListResponse.feedInformationList);

							// Refresh replaces the list object with a new one built from the
							// response, dropping earlier pages, while load-more appends to the
							// existing list.
							bean.feedListModel.feedList = feedList;
						}

						// The 25 threshold is not sent with the request: a page of 24 feeds sets
						// hasMore false, and a full 25 sets it true.
						if (feedListResponse.feedInformationList.size() < 25) {
							bean.feedListModel.hasMore = false;
						} else {
							bean.feedListModel.hasMore = true;
						}

					} else {

						GetPoiDetailResponse detailResponse = (GetPoiDetailResponse) response.getResponse();

						// 保存POI 详细信息
						if (detailResponse.poiDetailInfoModel != null) {
							bean.poiDetailInfoModel = detailResponse.poiDetailInfoModel;
						}

						// 保存POI 导览信息
						if (detailResponse.poiBusTourInfoModel != null) {
							bean.poiBusTourInformationModel = detailResponse.poiBusTourInfoModel;
						}

					}

					return true;
				}

				@Override
				public boolean senderFail(SenderTask task, int index) {
					return false;
				}
			};

			if (isGetMoreFeed) {
				// 加载更多、上拉加载
				senderService(senderResult, senderCallBack, feedApi);
			} else {
				// 刷新（第一次刷新，下拉刷新）
				senderService(senderResult, senderCallBack, feedApi, purpleStoryApi);
			}

		}

		return senderResult;
	}

	/**
	 * Narrows a long to an int. A value outside int range, such as 3000000000, raises
	 * IllegalArgumentException instead of wrapping.
	 */
	private int safeLongToInt(long l) {
		if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(l + " cannot be cast to int without changing its value.");
		}
		return (int) l;
	}

}
