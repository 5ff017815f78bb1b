/*
 * Builds and sends requests for square feed and topic lists, likes, feed deletion, sharing and
 * single-feed lookup, and merges successful responses into cache beans. Each public send method
 * follows the same path: checkValueAndGetSenderResul runs an inline validation, and only if the
 * returned model allows sending does the method build a ServiceRequest, attach a request entity
 * and pass both to senderService with a callback. Feed responses go through handleGetFeedResponse
 * and topic responses through handleGetTopicResponse. Both replace the list on a refresh and
 * append on a load-more, count the items newer than the old first one, and set hasMore from the
 * page size. sendGetMoreFeeds clones the request saved in lastSeccessRequest by
 * handleGetFeedResponse, so a feed list must have been handled before it is called.
 */
package ctrip.sender.square;

import ctrip.base.BaseCacheBean;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.foundation.util.DateUtil;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.foundation.util.StringUtil;
import ctrip.business.youth.DelFeedRequest;
import ctrip.business.youth.GetFeedListRequest;
import ctrip.business.youth.GetFeedListResponse;
import ctrip.business.youth.GetTopicListRequest;
import ctrip.business.youth.GetTopicListResponse;
import ctrip.business.youth.LikeFeedRequest;
import ctrip.business.youth.ShareFeedRequest;
import ctrip.business.youth.model.FeedIdInformationModel;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.business.youth.model.FeedLikeInformationModel;
import ctrip.business.youth.model.TopicModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.mine.MyHomeCacheBean;
import ctrip.viewcache.mine.PrivateMainPageCacheBean;
import ctrip.viewcache.square.SquareHomeCacheBean;
import ctrip.viewcache.square.SquareHomeCacheBean.eSquareType;
import ctrip.viewcache.square.viewmodel.FeedListViewModel;
import ctrip.viewcache.square.viewmodel.TopicListViewModel;

import java.util.ArrayList;

public class SquareHomeSender extends Sender {

	private static SquareHomeSender instance;

	private SquareHomeSender() {
	}

	/**
	 * Creates the single instance on the first call and returns that same object on every later
	 * call; the private constructor makes this the only way to obtain one.
	 */
	public static SquareHomeSender getInstance() {
		if (instance == null) {
			instance = new SquareHomeSender();
		}

		return instance;
	}

	/**
	 * Maps a square tab to the numeric squareType sent in GetFeedListRequest: Hot 1, SameSchool 2,
	 * SameCity 3, Attention 5, Latest 6. Any other value, null included, falls through to 0.
	 */
	private int getQueryTypeBySquareType(eSquareType eType) {
		int result = 0;
		if (SquareHomeCacheBean.eSquareType.SquareType_Hot == eType) {
			result = 1;
		} else if (SquareHomeCacheBean.eSquareType.SquareType_SameSchool == eType) {
			result = 2;
		} else if (SquareHomeCacheBean.eSquareType.SquareType_SameCity == eType) {
			result = 3;
		} else if (SquareHomeCacheBean.eSquareType.SquareType_Attention == eType) {
			result = 5;
		} else if (SquareHomeCacheBean.eSquareType.SquareType_Latest == eType) {
			result = 6;
		}

		return result;
	}

	/**
	 * Merges one feed page into the view model for eType. The Hot tab is always replaced and never
	 * paginated. For other tabs, a refresh replaces the list and counts the feeds newer than the
	 * previous top one, and a load-more appends. hasMore is true only when the page held at least
	 * 25 items, which is the count requested for non-Hot tabs.
	 */
	final void handleGetFeedResponse(final SquareHomeCacheBean square_cache,
			final GetFeedListRequest requestBody,
			final GetFeedListResponse responseBody, final eSquareType eType,
			final Boolean isRefresh) {
		// Saved first, so sendGetMoreFeeds can clone it with its tab, city and count when it asks
		// for the next page.
		square_cache.lastSeccessRequest = requestBody;

		//判断是更新还是获取更多
		ArrayList<FeedInformationModel> received_list = new ArrayList<FeedInformationModel>(); 
		// The page is copied into a fresh list, so the view model ends up holding this new
		// ArrayList rather than the response's own list.
		received_list.addAll(responseBody.feedInformationList);
		
		FeedListViewModel model = square_cache.gettFeedListModelByType(eType);
		//重置更新数
		square_cache.updateCount = 0; 
		
		// Hot results are one complete page, so updateCount stays 0 and load-more is turned off.
		if (SquareHomeCacheBean.eSquareType.SquareType_Hot == eType) {
			model.feedList = received_list;
			model.hasMore =false;
		}
		
		else{
			if (isRefresh) {
				ArrayList<FeedInformationModel> arrayList = new ArrayList<FeedInformationModel>();
				// With nothing shown before, there is no reference item, so updateCount stays 0
				// even when the page has items.
				if (model.feedList.size()>0) {
					FeedInformationModel lastSuccessData = model.feedList.get(0);
					for (FeedInformationModel item: received_list) {
						
						// Counting stops at the first feedID not greater than the old top item, so
						// the count means "new feeds" only when the page is in descending id
						// order. Example: old top 100, page 105, 103, 100, 98 gives updateCount 2.
						if(item.feedID <= lastSuccessData.feedID){
							break;
						}
						arrayList.add(item);
					}
					square_cache.updateCount = arrayList.size();
				}

				// A refresh discards every older item, including ones beyond the new page, instead
				// of merging.
				model.feedList = received_list;
		    }
			else
			{
				// Load-more keeps the existing items and adds the new page after them in the order
				// received.
				model.feedList.addAll(received_list);
			}
			
			
			// A page shorter than 25 is taken as the last one. A final page of exactly 25 leaves
			// hasMore true until the next fetch comes back short.
			if (received_list.size() < 25) {
				model.hasMore =false;
			}
			else
			{
				model.hasMore =true;
			}
		}
	}

	/**
	 * Topic counterpart of handleGetFeedResponse. isMinId true replaces the topic list, counts the
	 * topics newer than the old first one into model.updateCount and stores maxTopicId. false
	 * appends. Here the new-item count lives on the topic view model, not on the cache bean.
	 */
	final void handleGetTopicResponse(final SquareHomeCacheBean square_cache,
			final GetTopicListRequest requestBody,
			final GetTopicListResponse responseBody, final Boolean isMinId) {
		//判断是更新还是获取更多
		ArrayList<TopicModel> received_list = new ArrayList<TopicModel>(); 
		received_list.addAll(responseBody.topicList);
						
		TopicListViewModel model = square_cache.topicListModel;
		//重置更新数
		model.updateCount = 0; 
		
		if (isMinId) {
			if (model.topicList.size()>0) {
				ArrayList<TopicModel> arrayList = new ArrayList<TopicModel>();
				TopicModel lastSuccessData = model.topicList.get(0);
				for (TopicModel item: received_list) {
					
					// Example: old first topicID 40, page 45, 42, 40, 31 gives updateCount 2. The
					// count is meaningful only for descending topicID order.
					if(item.topicID <= lastSuccessData.topicID){
						break;
					}
					arrayList.add(item);
				}
				model.updateCount = arrayList.size();
		    }
			model.topicList = received_list;
			// Only the replace path copies maxTopicId; appended pages leave the previous value in
			// place.
			square_cache.maxTopicId = responseBody.maxTopicId;
		}
		else
		{
			model.topicList.addAll(received_list);
		}
		
		
		// The id-only requests ask for 1 or 0 topics, so for them hasMore depends only on how many
		// entries the server actually returns.
		if (received_list.size() < 25) {
			model.hasMore =false;
		}
		else
		{
			model.hasMore =true;
		}
	}
	
	/**
	 * Shared body of sendAddPraise and sendCancelPraise. It rejects feedId 0 during validation,
	 * then sends one LikeFeedRequest. The success callback changes no cache, so any like state on
	 * screen must be updated by the caller.
	 */
	private SenderResultModel sendPraiseOperation(String actionName,final BaseCacheBean bean, final int feedId,final Boolean isLike){
		SenderResultModel checkResult = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String pageName,
							StringBuilder errInfo) {
						boolean isCanSend = true;

						// Returning false here fails the check, so no request is built and the
						// appended text describes why.
						if (feedId == 0) {
							errInfo.append("feedId can't be 0");
							isCanSend = false;
						} 
						
						return isCanSend;
					}
				}, actionName);

		if (checkResult.isCanSender()) {
			ServiceRequest senderRequest = ServiceRequest.create();
			
			senderRequest.setRequestEntity(structureLikeFeedRequest(feedId, isLike));
			
			senderService(checkResult, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask sender, int index) {
					return true;
				}
				
				@Override
				public boolean senderFail(SenderTask sender, int index) {
					return false;
				}
			},  senderRequest);
		}
		return checkResult;
	}
	
	/**
	 * Wraps a single like entry in the list the request carries and stamps the request with
	 * DateUtil.getCurrentTimeForCommLog() when it is built.
	 */
	private LikeFeedRequest structureLikeFeedRequest(int feedId,Boolean isLike) {
		LikeFeedRequest request = new LikeFeedRequest();
		
		request.postTimeStamp = DateUtil.getCurrentTimeForCommLog();
		FeedLikeInformationModel likeInfo = new FeedLikeInformationModel();
		
		likeInfo.feedId = feedId;
		// The flag is inverted on the wire: adding a like sends 0 and cancelling sends 1.
		likeInfo.like = isLike?0:1;
		ArrayList<FeedLikeInformationModel> feedLikeInformation = new ArrayList<FeedLikeInformationModel>();
		feedLikeInformation.add(likeInfo);
		request.feedLikeList = feedLikeInformation;
		return request;
	}
	
	/**
	 * Adds a like: passes true, which structureLikeFeedRequest turns into like value 0.
	 */
	public SenderResultModel sendAddPraise(final BaseCacheBean bean, final int feedId){
		return sendPraiseOperation("sendAddPraise", bean, feedId, true);
	}
	
	/**
	 * Removes a like: passes false, which becomes like value 1.
	 */
	public SenderResultModel sendCancelPraise(final BaseCacheBean bean, final int feedId){
		return sendPraiseOperation("sendCancelPraise", bean, feedId, false);
	}
	
	/**
	 * Sends a DelFeedRequest for one feed id. On success it removes that feed from the bean's
	 * cache: from the current tab's list for a SquareHomeCacheBean, or from feedListModel for a
	 * PrivateMainPageCacheBean. Unlike the like and share calls, feedId 0 passes validation.
	 */
	public SenderResultModel sendDeleteFeed(final BaseCacheBean bean, final int feedId){

		String actionName = "sendDeleteFeed";

		SenderResultModel checkResult = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String pageName,
							StringBuilder errInfo) {
						boolean isCanSend = true;
						
						return isCanSend;
					}
				}, actionName);

		if (checkResult.isCanSender()) {
			ServiceRequest senderRequest = ServiceRequest.create();

			DelFeedRequest HTTPRequest = new DelFeedRequest();

			senderRequest.setRequestEntity(HTTPRequest);
			
			FeedIdInformationModel feedIdModel = new FeedIdInformationModel();
			feedIdModel.feedId = feedId;
			ArrayList<FeedIdInformationModel> feedIdModelList = new ArrayList<FeedIdInformationModel>();
			feedIdModelList.add(feedIdModel);
			HTTPRequest.feedIdList = feedIdModelList;
			
			senderService(checkResult, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask sender, int index) {
					// The new-feed count is cleared because it no longer matches the list once an
					// item is removed.
					if (bean instanceof SquareHomeCacheBean) {
						((SquareHomeCacheBean) bean).updateCount = 0;
						FeedListViewModel feedListModel = ((SquareHomeCacheBean) bean).getCurrentFeedListModel();
						for (FeedInformationModel feedInformationModel : feedListModel.feedList) {
							if (feedInformationModel.feedID == feedId) {
								// Returning straight after remove ends the for-each before its
								// iterator advances again, which avoids a
								// ConcurrentModificationException. Only the first matching feed is
								// removed.
								feedListModel.feedList.remove(feedInformationModel);
								return true;
							}
						}
					} else if (bean instanceof PrivateMainPageCacheBean) {
						// Only the first matching entry is removed here, and the loop ends at once
						// for the same reason as in the square branch.
						for (FeedInformationModel feedInformationModel : ((PrivateMainPageCacheBean) bean).feedListModel.feedList) {
							if (feedInformationModel.feedID == feedId) {
								((PrivateMainPageCacheBean) bean).feedListModel.feedList.remove(feedInformationModel);
								return true;
							}
						}
					}
					// A feed missing from the cache, or a bean of any other type, still reports
					// success, because the request itself succeeded.
					return true;
				}

				@Override
				public boolean senderFail(SenderTask sender, int index) {
					return false;
				}
			}, senderRequest);
		}

		return checkResult;
	}

	/**
	 * Requests the first topic page and replaces the cached topic list with it. idOnly 1 asks for
	 * a single entry, with iDListOnly set and sortBy 0. Any other value asks for 25 full topics
	 * with sortBy 1, so paging in sendGetMoreTopicList lines up with this first page.
	 */
	public SenderResultModel sendGetFirstPageTopicList(final SquareHomeCacheBean bean,final int idOnly) {

		String actionName = "sendGetFirstPageTopicList";

		SenderResultModel checkResult = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String pageName,
							StringBuilder errInfo) {
						boolean isCanSend = true;
						
						return isCanSend;
					}
				}, actionName);

		if (checkResult.isCanSender()) {
			ServiceRequest senderRequest = ServiceRequest.create();

			GetTopicListRequest HTTPRequest = new GetTopicListRequest();

			senderRequest.setRequestEntity(HTTPRequest);
			
				HTTPRequest.keyword = null;
				
				HTTPRequest.status = 0;
				HTTPRequest.pageIndex = 0;
				HTTPRequest.lastGetId = 0;
				HTTPRequest.sortType = 0;
				HTTPRequest.iDListOnly = idOnly;
		      if (1==idOnly) {
		    		HTTPRequest.count = 1;
					HTTPRequest.sortBy = 0;
				}
				else
				{
					HTTPRequest.count = 25;
					HTTPRequest.sortBy = 1;
				}
			

			senderService(checkResult, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask sender, int index) {
					ServiceResult apiResponse = sender.getResponseEntityArr()[index];
					GetTopicListRequest requestBody = (GetTopicListRequest) sender
							.getRequestEntityArr()[index].getRequestEntity();
					GetTopicListResponse responseBody = (GetTopicListResponse) apiResponse.getResponse();
					
					// true selects the replace path, so updateCount and maxTopicId are
					// recalculated from this response.
					handleGetTopicResponse(bean, requestBody, responseBody, true);
					
					return true;
				}

				@Override
				public boolean senderFail(SenderTask sender, int index) {
					return false;
				}
			}, senderRequest);
		}

		return checkResult;
	}
	
	/**
	 * Fetches the next page for the current tab by cloning bean.lastSeccessRequest, so squareType,
	 * city and count stay those of the last handled feed response. Only lastGetId changes, and the
	 * response is appended.
	 */
	public SenderResultModel sendGetMoreFeeds(final SquareHomeCacheBean bean) {

		String actionName = "sendGetMoreFeeds";

		SenderResultModel checkResult = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String pageName,
							StringBuilder errInfo) {
						boolean isCanSend = true;
						
						return isCanSend;
					}
				}, actionName);

		if (checkResult.isCanSender()) {
			ServiceRequest senderRequest = ServiceRequest.create();

			GetFeedListRequest HTTPRequest = bean.lastSeccessRequest.clone();

			senderRequest.setRequestEntity(HTTPRequest);

			FeedListViewModel model = bean.getCurrentFeedListModel();
			if (model.feedList.size() > 0) {
				// Paging is by id: lastGetId becomes the feedID of the last shown item. With an
				// empty list, the cloned request keeps its own lastGetId.
				HTTPRequest.lastGetId = model.feedList.get(model.feedList.size() - 1).feedID;
			}
			// The tab is captured before sending, so the response is merged into the tab that was
			// current when the request was made, even if the current tab changes before it
			// returns.
			final eSquareType eType = bean.getCurrentSquareType();

			senderService(checkResult, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask sender, int index) {
					ServiceResult apiResponse = sender.getResponseEntityArr()[index];
					GetFeedListRequest request = (GetFeedListRequest) sender
							.getRequestEntityArr()[index].getRequestEntity();
					GetFeedListResponse responseBody = (GetFeedListResponse) apiResponse.getResponse();
					
					handleGetFeedResponse(bean, request, responseBody, eType, false);
					return true;
				}

				@Override
				public boolean senderFail(SenderTask sender, int index) {
					return false;
				}
			}, senderRequest);
		}
		return checkResult;
	}
	
    /**
     * Asks for the next 25 topics by page index rather than by last id, and appends the response
     * through the false path of handleGetTopicResponse, which leaves maxTopicId unchanged.
     */
    public SenderResultModel sendGetMoreTopicList(final SquareHomeCacheBean bean){
    	String actionName = "sendGetMoreTopicList";

		SenderResultModel checkResult = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String pageName,
							StringBuilder errInfo) {
						boolean isCanSend = true;
						
						return isCanSend;
					}
				}, actionName);

		if (checkResult.isCanSender()) {
			ServiceRequest senderRequest = ServiceRequest.create();

			GetTopicListRequest HTTPRequest = new GetTopicListRequest();

			senderRequest.setRequestEntity(HTTPRequest);
			
				HTTPRequest.keyword = null;
				
				HTTPRequest.status = 0;
				// Integer division turns the cached count into the next page number. Example: 50
				// topics give page 2. So do 60, so a partial last page is requested again.
				HTTPRequest.pageIndex = (bean.topicListModel.topicList.size() / 25);
				HTTPRequest.count = 25;
				HTTPRequest.sortBy =1;
				HTTPRequest.sortType = 0;
				HTTPRequest.iDListOnly = 0;

			senderService(checkResult, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask sender, int index) {
					ServiceResult apiResponse = sender.getResponseEntityArr()[index];
					GetTopicListRequest requestBody = (GetTopicListRequest) sender
							.getRequestEntityArr()[index].getRequestEntity();
					GetTopicListResponse responseBody = (GetTopicListResponse) apiResponse.getResponse();
					
					handleGetTopicResponse(bean, requestBody, responseBody, false);
					
					return true;
				}

				@Override
				public boolean senderFail(SenderTask sender, int index) {
					return false;
				}
			}, senderRequest);
		}
		return checkResult;
    }
	
	/**
	 * Loads the first page of one square tab and replaces that tab's list through the refresh
	 * path. squareTypeId and cityName are passed through unchecked. lastGetId 0 starts from the
	 * top.
	 */
	public SenderResultModel sendGetSquareFeedList(final SquareHomeCacheBean bean, final eSquareType eType, final int squareTypeId, final String cityName) {

		String actionName = "sendGetSquareFeedList";

		SenderResultModel checkResult = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String pageName,
							StringBuilder errInfo) {
						boolean isCanSend = true;
						
						return isCanSend;
					}
				}, actionName);

		if (checkResult.isCanSender()) {
			ServiceRequest senderRequest = ServiceRequest.create();

			GetFeedListRequest HTTPRequest = new GetFeedListRequest();

			senderRequest.setRequestEntity(HTTPRequest);

			HTTPRequest.queryType = 0;
			HTTPRequest.postUID = "";
			// Converts the tab enum to its wire value with getQueryTypeBySquareType. An unmapped
			// tab sends 0.
			HTTPRequest.squareType = getQueryTypeBySquareType(eType);
			HTTPRequest.squareTypeId = squareTypeId;
			HTTPRequest.lastGetId = 0;
			HTTPRequest.sortType = 0;
			HTTPRequest.cityName = cityName;
			
			// Hot asks for 20 items sorted with sortBy 5. Every other tab asks for 25 with sortBy
			// 0, which is the size handleGetFeedResponse compares against to set hasMore.
			if (SquareHomeCacheBean.eSquareType.SquareType_Hot == eType) {
			
				HTTPRequest.count = 20;
				HTTPRequest.sortBy = 5;
			}
			else
			{
				HTTPRequest.count = 25;
				HTTPRequest.sortBy = 0;
			}

			senderService(checkResult, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask sender, int index) {
					ServiceResult apiResponse = sender.getResponseEntityArr()[index];
					GetFeedListRequest request = (GetFeedListRequest) sender
							.getRequestEntityArr()[index].getRequestEntity();
					GetFeedListResponse responseBody = (GetFeedListResponse) apiResponse.getResponse();
					
					// true marks a refresh, so for non-Hot tabs updateCount becomes the number of
					// feeds newer than the previous top one.
					handleGetFeedResponse(bean, request, responseBody, eType, true);
					return true;
				}

				@Override
				public boolean senderFail(SenderTask sender, int index) {
					return false;
				}
			}, senderRequest);
		}
		return checkResult;
	}
	
	
	
	 /**
	  * Stores squareType, willPost and tabIndex into MyHomeCacheBean instead of contacting the
	  * server. Each value is written only when its string is non-empty, and the result is marked
	  * with setUnSync(false).
	  */
	 public SenderResultModel sendGetSquareFeedNoData(
				String squareType, String willPost, String tabIndex) {
	 String actionName = "sendGetSquareFeedNoData";
	 
	 SenderResultModel checkResult = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String pageName,
							StringBuilder errInfo) {
						boolean isCanSend = true;
						
						return isCanSend;
					}
				}, actionName);

	 if (!StringUtil.isEmpty(squareType)) {
		 // Integer.valueOf throws NumberFormatException for text that is non-empty but not
		 // numeric, and the exception propagates out of this method.
		 MyHomeCacheBean.getInstance().squareType =Integer.valueOf(squareType)	;}
	 
	 if (!StringUtil.isEmpty(willPost)) {
		 MyHomeCacheBean.getInstance().willPost = Integer.valueOf(willPost);
		 }
	 
	 
	 if (!StringUtil.isEmpty(tabIndex)) {
		 MyHomeCacheBean.getInstance().tabIndex =Integer.valueOf(tabIndex);
		}
	 
	 
	 
	 checkResult.setUnSync(false);

		if (checkResult.isCanSender()) {
		}
		 return checkResult;

     }
	 /**
	  * Requests the id-only topic list with count 0 and sortBy 1, then appends it through the
	  * false path. After this, updateCount is 0 and maxTopicId keeps its previous value.
	  */
	 public SenderResultModel sendGetTotalTopicNameandIDList(final SquareHomeCacheBean bean){
			String actionName = "sendGetTotalTopicNameandIDList";

			SenderResultModel checkResult = checkValueAndGetSenderResul(
					new CheckValueInterface() {

						@Override
						public boolean checkValue(String pageName,
								StringBuilder errInfo) {
							boolean isCanSend = true;
							
							return isCanSend;
						}
					}, actionName);

			if (checkResult.isCanSender()) {
				ServiceRequest senderRequest = ServiceRequest.create();

				GetTopicListRequest HTTPRequest = new GetTopicListRequest();

				senderRequest.setRequestEntity(HTTPRequest);
				
					HTTPRequest.keyword = null;
					
					HTTPRequest.status = 0;
					HTTPRequest.pageIndex = 0;
					HTTPRequest.lastGetId = 0;
					HTTPRequest.sortType = 0;
					HTTPRequest.iDListOnly = 1;
					HTTPRequest.count = 0;
					HTTPRequest.sortBy = 1;

				senderService(checkResult, new SenderCallBack() {

					@Override
					public boolean senderSuccess(SenderTask sender, int index) {
						ServiceResult apiResponse = sender.getResponseEntityArr()[index];
						GetTopicListRequest requestBody = (GetTopicListRequest) sender
								.getRequestEntityArr()[index].getRequestEntity();
						GetTopicListResponse responseBody = (GetTopicListResponse) apiResponse.getResponse();
						
						// Appending means these id-only entries follow any topics already cached,
						// instead of replacing them.
						handleGetTopicResponse(bean, requestBody, responseBody, false);
						
						return true;
					}

					@Override
					public boolean senderFail(SenderTask sender, int index) {
						return false;
					}
				}, senderRequest);
			}
			return checkResult;
	 }
	
    /**
     * Validates feedId, imageID and imageURL in that order and reports only the first one that
     * fails. It then sends a ShareFeedRequest carrying the current user id. Success changes no
     * cache.
     */
    public SenderResultModel sendShareFeed(final int feedId,final int imageID,final String imageURL){
    	
    	String actionName = "sendShareFeed";

		SenderResultModel checkResult = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String pageName,
							StringBuilder errInfo) {
						boolean isCanSend = true;
						
						if (feedId == 0) {
							errInfo.append("feedId can't be 0");
							isCanSend = false;
						} else if (imageID == 0) {
							errInfo.append("imageID can't be 0");
							isCanSend = false;
						}else if (StringUtil.isEmpty(imageURL)) {
							errInfo.append("ImageURL can't be null");
							isCanSend = false;
						}
						
						return isCanSend;
					}
				}, actionName);

		if (checkResult.isCanSender()) {
			ServiceRequest senderRequest = ServiceRequest.create();

			ShareFeedRequest HTTPRequest = new ShareFeedRequest();

			senderRequest.setRequestEntity(HTTPRequest);
			
			HTTPRequest.feedId  = feedId;
			// The user id is read while the request is built, so the share is attributed to
			// whoever is logged in at the moment of the call.
			HTTPRequest.shareUID = BusinessController
					.getAttribute(CacheKeyEnum.user_id);
			HTTPRequest.imageID  =imageID;
			HTTPRequest.imageURL =imageURL;
			

			senderService(checkResult, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask sender, int index) {
					return true;
				}

				@Override
				public boolean senderFail(SenderTask sender, int index) {
					return false;
				}
			}, senderRequest);
		}

		return checkResult;
    }

	/**
	 * Fetches one feed by its id into bean.singleFeed.
	 */
	public SenderResultModel sendGetSingleFeed(final SquareHomeCacheBean bean, final int feedId) {

		String actionName = "sendGetSingleFeed";

		SenderResultModel checkResult = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String pageName,
							StringBuilder errInfo) {
						boolean isCanSend = true;

						if (feedId == 0) {
							errInfo.append("feedId can't be 0");
							isCanSend = false;
						}

						return isCanSend;
					}
				}, actionName);

		if (checkResult.isCanSender()) {
			ServiceRequest senderRequest = ServiceRequest.create();

			GetFeedListRequest HTTPRequest = new GetFeedListRequest();

			senderRequest.setRequestEntity(HTTPRequest);

			// Unlike the list fetches, the feed id goes into squareTypeId, count is 1 and
			// queryType is 2 rather than 0. Paging and sort fields are zeroed.
			HTTPRequest.queryType = 2;
			HTTPRequest.postUID = "";
			HTTPRequest.squareType = 0;
			HTTPRequest.squareTypeId = feedId;
			HTTPRequest.lastGetId = 0;
			HTTPRequest.count = 1;
			HTTPRequest.sortBy = 0;
			HTTPRequest.sortType = 0;

			senderService(checkResult, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask sender, int index) {
					GetFeedListResponse responseBody = (GetFeedListResponse) sender.getResponseEntityArr()[index].getResponse();
					// An empty list is reported as failure and leaves bean.singleFeed at its
					// earlier value. Otherwise only the first entry is kept.
					if (responseBody.feedInformationList.isEmpty()) {
						return false;
					}
					bean.singleFeed = responseBody.feedInformationList.get(0);
					return true;
				}

				@Override
				public boolean senderFail(SenderTask sender, int index) {
					return false;
				}
			}, senderRequest);
		}
		return checkResult;
	}
}
