/*
 * Fetches and updates the data for a user's personal main page, writing the results into a
 * PrivateMainPageCacheBean. sendGetPrivateInformation sends a user-info request and a first-page
 * feed request together in one senderService call. sendGetMorePrivateFeedList sends only the next
 * feed page. Both build the feed request through structureFeedListReqeust and merge the replies
 * through handleFeedListResponse, so paging depends on the feedList the bean already holds.
 * Praise, un-praise and delete are handed to the SquareHomeSender singleton, and private-message
 * blocking sends a BlockPMUserRequest.
 */
package ctrip.sender.mine;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.BlockPMUserRequest;
import ctrip.business.youth.BlockPMUserResponse;
import ctrip.business.youth.GetFeedListRequest;
import ctrip.business.youth.GetFeedListResponse;
import ctrip.business.youth.GetUserInfoRequest;
import ctrip.business.youth.GetUserInfoResponse;
import ctrip.business.youth.model.BlockPMUserInfoModel;
import ctrip.business.youth.model.FeedInformationModel;
import ctrip.business.youth.model.UserDetailInforModel;
import ctrip.business.youth.model.UserInformationModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.sender.square.SquareHomeSender;
import ctrip.viewcache.mine.PrivateMainPageCacheBean;

import java.util.ArrayList;

public class PrivateMainPageSender extends Sender {
	
	/**
	 * Shared instance, created on the first getInstance call and returned by every later call.
	 */
	private static PrivateMainPageSender instance;

	private PrivateMainPageSender() {
	}

	public static PrivateMainPageSender getInstance() {
		if (instance == null) {
			instance = new PrivateMainPageSender();
		}
		return instance;
	}
	

	/**
	 * 获取个人主页的数据
	 * @param parentTaskBean
	 * @param queryUid
	 */
	public SenderResultModel sendGetPrivateInformation(
			PrivateMainPageCacheBean  parentTaskBean, String queryUid) {
		// The validator rejects a null or empty queryUid and writes the reason into the builder;
		// the requests are only built and sent when the returned model reports isCanSender.
		SenderResultModel senderOutResultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String methodName,
							StringBuilder builder) {
						boolean flag = true;
						if (queryUid == null || queryUid.length() == 0) {
							flag = false;
							builder.append("queryUid can't be null ");
						}
						return flag;
					}
				}, "sendGetPrivateInformation");

		if (senderOutResultModel.isCanSender()) {
			/**
			 * 第一步：获取个人信息数据
			 */
			GetUserInfoRequest getUserInfoRequest;
			ServiceRequest request1 = ServiceRequest.create();
			getUserInfoRequest = new GetUserInfoRequest();
			request1.setRequestEntity(getUserInfoRequest);;
			UserInformationModel userInformationModel = new UserInformationModel();
			// The user-info request takes a list, but only one entry, the queried user, is put in
			// it.
			userInformationModel.uID = queryUid;
			ArrayList<UserInformationModel> userList = new ArrayList<UserInformationModel>();
			userList.add(userInformationModel);
			getUserInfoRequest.userList = userList;
			
			/**
			 * 第二步：获取主题数据，传递数据要包括queryUid
			 */
			ServiceRequest request2;
			GetFeedListRequest getFeedListRequest;
			request2 = ServiceRequest.create();
			// isFirst true forces lastGetId to 0, so the feed starts from the first page whatever
			// the bean already holds.
			getFeedListRequest = structureFeedListReqeust(parentTaskBean, queryUid,true);
			request2.setRequestEntity(getFeedListRequest);
			
			// request1 and request2 are passed in that order, and the callback tells their replies
			// apart by requestID.
			senderService(senderOutResultModel, new SenderCallBack() {
				public boolean senderSuccess(SenderTask senderTask, int requestID) {
					ServiceResult responseEntity = senderTask.getResponseEntityArr()[requestID];
					// requestID 0 is handled as the user-info reply; every other id is handled as
					// the feed-list reply.
					if(requestID==0){
						GetUserInfoResponse getUserInfoResponse = (GetUserInfoResponse) responseEntity.getResponse();
						// Only the first user in the reply is copied into the bean; an empty list
						// leaves the previous profile fields as they were.
						if (!getUserInfoResponse.userInfoList.isEmpty()) {
							UserDetailInforModel userDetailInforModel = getUserInfoResponse.userInfoList.get(0);
							parentTaskBean.userBasicInfo = userDetailInforModel.userBasicInfoModel;
							parentTaskBean.personalInfo = userDetailInforModel.personalInfoModel;
							parentTaskBean.portraitInfo = userDetailInforModel.portraitInfoModel;
							parentTaskBean.userExtendInfo = userDetailInforModel.userExtendInfoModel;
							parentTaskBean.isFollow = userDetailInforModel.isFollow;
							parentTaskBean.isBlockPM = userDetailInforModel.isBlockPM;
							parentTaskBean.addnewfansCount = userDetailInforModel.newFans;
							parentTaskBean.homepageThemeInfoModel = userDetailInforModel.homepageThemeInfoModel;
							}
					}else{
						GetFeedListResponse getFeedListResponse = (GetFeedListResponse) responseEntity.getResponse();
						// true replaces the whole feed list, since this is the first page.
						handleFeedListResponse(parentTaskBean, getFeedListResponse, true);
					}
					return true;
				};
				public boolean senderFail(SenderTask senderTask ,int requestID) {
					return false;
				};
			}
			, request1,request2);
		}
		return senderOutResultModel;
	}
	
	/**
	 * 获取更多主题列表
	 * @param parentTaskBean
	 * @param queryUid
	 */
	public SenderResultModel sendGetMorePrivateFeedList(
			PrivateMainPageCacheBean parentTaskBean, String queryUid) {
		SenderResultModel senderOutResultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String methodName,
							StringBuilder builder) {
						boolean flag = true;
						if (queryUid == null || queryUid.length() == 0) {
							flag = false;
							builder.append("queryUid can't be null ");
						}
						return flag;
					}
				}, "sendGetMorePrivateFeedList");

		ServiceRequest request = ServiceRequest.create();
		// isFirst false makes lastGetId the feedID of the last feed the bean holds, so the next
		// page continues after it.
		GetFeedListRequest getFeedListRequest = structureFeedListReqeust(parentTaskBean, queryUid,false);
		request.setRequestEntity(getFeedListRequest);
		senderService(senderOutResultModel, new SenderCallBack() {
			public boolean senderSuccess(SenderTask senderTask, int requestID) {
				ServiceResult responseEntity = senderTask.getResponseEntityArr()[requestID];
				GetFeedListResponse getFeedListResponse = (GetFeedListResponse) responseEntity.getResponse();
				// false appends this page to the feeds already held instead of replacing them.
				handleFeedListResponse(parentTaskBean, getFeedListResponse, false);
				return true;
			};
			public boolean senderFail(SenderTask senderTask ,int requestID) {
				return false;
			};
		}
		, request);
		return senderOutResultModel;
	}
	
	/**
	 * 处理feed数据
	 * @param parentTaskBean
	 * @param getFeedListResponse
	 * @param resetFeedList
	 */
	final void handleFeedListResponse(
			PrivateMainPageCacheBean parentTaskBean,
			GetFeedListResponse getFeedListResponse, boolean resetFeedList) {
		// A null response or an empty list leaves feedList unchanged. Otherwise the reply is
		// copied into a new list before it is stored or appended.
		if (getFeedListResponse != null
				&& !getFeedListResponse.feedInformationList.isEmpty()) {
			ArrayList<FeedInformationModel> models = new ArrayList<FeedInformationModel>();
			models.addAll(getFeedListResponse.feedInformationList);
			if (resetFeedList) {
				// Reset swaps in the new list and drops all earlier pages.
				parentTaskBean.feedListModel.feedList = models;
			} else {
				parentTaskBean.feedListModel.feedList.addAll(models);
			}
		}
		// hasMore is true only when a full page came back. The request asks for 25, so a reply of
		// 25 items gives true, while 12 items or a null response gives false and ends paging.
		parentTaskBean.feedListModel.hasMore = getFeedListResponse != null
				&& getFeedListResponse.feedInformationList.size() >= 25;
	}
	
	/**
	 * 构造请求主题的请求报文
	 * @param parentTaskBean
	 * @param queryUid
	 * @param isFirst
	 */
	private GetFeedListRequest structureFeedListReqeust(
			PrivateMainPageCacheBean parentTaskBean, final String queryUid, boolean isFirst) {
		GetFeedListRequest getFeedListRequest = new GetFeedListRequest();
		getFeedListRequest.queryType = 1;
		getFeedListRequest.postUID = queryUid;
		getFeedListRequest.squareType = 0;

		// Example: held feeds with IDs 40, 35, 31 and isFirst false give lastGetId 31; an empty
		// list or isFirst true gives 0.
		if (parentTaskBean.feedListModel.feedList.size() > 0 && !isFirst) {
			getFeedListRequest.lastGetId = parentTaskBean.feedListModel.feedList.get(parentTaskBean.feedListModel.feedList.size() - 1).feedID;
		} else {
			getFeedListRequest.lastGetId = 0;
		}
		// Page size. handleFeedListResponse compares against the same 25 to set hasMore, so the
		// two values must change together.
		getFeedListRequest.count = 25;
		return getFeedListRequest;
	}
	
	//增加赞
	public SenderResultModel sendAddPraise(PrivateMainPageCacheBean parentTaskBean , int praiseFeedId){
		// Praise, un-praise and delete reuse SquareHomeSender's implementation and pass this
		// page's bean to it.
		SquareHomeSender squareInfoSender = SquareHomeSender.getInstance();
		return squareInfoSender.sendAddPraise(parentTaskBean,praiseFeedId);
	}
		
	//取消赞
	public SenderResultModel sendCancelPraise(PrivateMainPageCacheBean parentTaskBean , int praiseFeedId){
		SquareHomeSender squareInfoSender = SquareHomeSender.getInstance();
		return squareInfoSender.sendCancelPraise(parentTaskBean,praiseFeedId);
	}
	
	//删除Feed
	 public SenderResultModel sendDeleteFeed(PrivateMainPageCacheBean parentTaskBean, int deleteFeedID){
		SquareHomeSender squareInfoSender = SquareHomeSender.getInstance();
		 return squareInfoSender.sendDeleteFeed(parentTaskBean,deleteFeedID); 
	 }
	 
	 public SenderResultModel sendBlockPrivateMsgOperation(
				PrivateMainPageCacheBean parentTaskBean, final String operationUid, final Boolean isBlockPM/* 取消标记 */) {
			// The validator rejects a null or empty operationUid.
			SenderResultModel senderOutResultModel = checkValueAndGetSenderResul(new CheckValueInterface() {
				@Override
				public boolean checkValue(String methodName, StringBuilder builder) {
					boolean flag = true;
					if (operationUid == null || operationUid.length()==0) {
						flag = false;
						builder.append("operationUid can't be null ");
					}
					return flag;
				}
			}, "sendBlockPrivateMsgOperation");
			ServiceRequest request = ServiceRequest.create();
			BlockPMUserRequest blockPMUserRequest = new BlockPMUserRequest();
			request.setRequestEntity(blockPMUserRequest);
			ArrayList<BlockPMUserInfoModel> blockPMUserList = new ArrayList<BlockPMUserInfoModel>();
			BlockPMUserInfoModel blockPMUserInfoModel = new BlockPMUserInfoModel();
			// The acting user comes from the cached user_id attribute; operationUid is the user
			// being blocked or unblocked.
			blockPMUserInfoModel.userId = BusinessController.getAttribute(CacheKeyEnum.user_id);
			blockPMUserInfoModel.toUserId = operationUid;
			// The flag is inverted: isBlockPM true sends isBlock 0, and false sends 1.
			blockPMUserInfoModel.isBlock = isBlockPM==true ? 0 :1;
			blockPMUserList.add(blockPMUserInfoModel);
			blockPMUserRequest.blockPMUserList = blockPMUserList;
			senderService(senderOutResultModel, new SenderCallBack() {
				public boolean senderSuccess(SenderTask senderTask,
						int requestID) {
					ServiceResult responseEntity = senderTask.getResponseEntityArr()[requestID];
					// No field of the bean is updated from this reply; the callback simply reports
					// success.
					BlockPMUserResponse blockPMUserResponse = (BlockPMUserResponse) responseEntity.getResponse();
					return true;
				};
				public boolean senderFail(SenderTask senderTask, int requestID) {
					return false;
				};
			}
			, request);
			return senderOutResultModel;
		}
	
}
