/*
 * Loads a user's activity-ranking data into a TaskCenterCacheBean. getInstance supplies one shared
 * sender. sendGetTaskCenterInfo validates queryUid and sends a single
 * SummerActivityRankInfoRequest. On success it sorts each returned activity into a bean field by
 * its activityType and also stores the full list.
 */
package ctrip.sender.mine;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.SummerActivityRankInfoRequest;
import ctrip.business.youth.SummerActivityRankInfoResponse;
import ctrip.business.youth.model.SummerActivityInfoModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.mine.TaskCenterCacheBean;

import java.util.ArrayList;

public class TaskCenterSender extends Sender {

	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static TaskCenterSender instance;


	private TaskCenterSender() {
	}

	public static TaskCenterSender getInstance() {
		if (instance == null) {
			instance = new TaskCenterSender();
		}
		return instance;
	}
	
	 public SenderResultModel sendGetTaskCenterInfo(
				TaskCenterCacheBean parentTaskBean, final String queryUid) {
			// A null or empty queryUid is rejected, and nothing is sent unless the returned model
			// reports isCanSender.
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
					}, "sendGetTaskCenterInfo");

			if (senderOutResultModel.isCanSender()) {
				ServiceRequest request1 = ServiceRequest.create();
				SummerActivityRankInfoRequest request =new SummerActivityRankInfoRequest();
				request1.setRequestEntity(request);
				// The queried user's ID is the only field set on the request.
				request.userId=queryUid;
				
				senderService(senderOutResultModel, new SenderCallBack() {
					public boolean senderSuccess(SenderTask senderTask, int requestID) {
						ServiceResult responseEntity = null;
						responseEntity = senderTask.getResponseEntityArr()[requestID];

						SummerActivityRankInfoResponse  response1 = (SummerActivityRankInfoResponse) responseEntity.getResponse();
						// An empty list leaves every bean field as it was.
						if (!response1.summerActivityInfoList.isEmpty()) {
							for(SummerActivityInfoModel summerActivityInfoModel :response1.summerActivityInfoList){
								// activityType 0 to 3 each fill one named field. A later entry
								// with the same type overwrites an earlier one, and any other type
								// is kept only in activeDataList.
								if(summerActivityInfoModel.activityType==0){
									parentTaskBean.eredarInfo=summerActivityInfoModel;
								}else if(summerActivityInfoModel.activityType==1){
									parentTaskBean.priaseCrazyInfo=summerActivityInfoModel;
								}else if(summerActivityInfoModel.activityType==2){
									parentTaskBean.shandowCaptureInfo=summerActivityInfoModel;
								}else if(summerActivityInfoModel.activityType==3){
									parentTaskBean.priaseCrazySecondInfo=summerActivityInfoModel;
								}
							}
							
							// The full list, including entries whose type matched no field, is
							// copied into a new list for the bean.
							ArrayList<SummerActivityInfoModel> models = new ArrayList<SummerActivityInfoModel>();
							models.addAll(response1.summerActivityInfoList);
							parentTaskBean.activeDataList = models;
						}
						return true;
					};
					public boolean senderFail(SenderTask senderTask ,int requestID) {
						return false;
					};
				}
				, request1);
			}

			return senderOutResultModel;
		}
}
