/*
 * Fetches school name suggestions for a typed keyword and keeps them in an
 * AssociteSchoolCacheBean. sendGetAssociateSchools runs an always-passing check through
 * checkValueAndGetSenderResul. Only if the resulting SenderResultModel allows sending does it put
 * the keyword into a SuggestSchoolRequest and hand it to senderService. The success callback then
 * replaces associateSchoolList.
 */
package ctrip.sender.mine;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.SuggestSchoolRequest;
import ctrip.business.youth.SuggestSchoolResponse;
import ctrip.business.youth.model.sugSchoolModel;
import ctrip.sender.Sender.CheckValueInterface;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.mine.AssociteSchoolCacheBean;

import java.util.ArrayList;

/** 获取联想学校请求类
 */
public class AssociateSchoolSender extends Sender{
	//静态实例
	private static AssociateSchoolSender instance;
	
	private AssociateSchoolSender(){
	}
	
	//获取单例
	public static AssociateSchoolSender getInstance(){
		// Created lazily on the first call; later calls return the same object.
		if(instance == null){
			instance = new AssociateSchoolSender();
		}
		return instance;
	}
	
	/** 发送获取联想学校请求
	 *  @param cacheBean 缓存对象
	 */
	public  SenderResultModel sendGetAssociateSchools(AssociteSchoolCacheBean cacheBean, String mKeyWorld){
		
		// Final copy so the anonymous callback can write into this bean.
		final AssociteSchoolCacheBean cacheBean_=cacheBean;
		SenderResultModel s = checkValueAndGetSenderResul(new CheckValueInterface() {
			@Override
			public boolean checkValue(String msg, StringBuilder failMsg) {
				return true;
			}
		}, "sendGetAssociateSchools");
		// When sending is refused, no request is built and the model from the check is returned as
		// is, so callers should inspect it rather than wait for the cache to change.
		if(s.isCanSender()){
			ServiceRequest request = ServiceRequest.create();
			SuggestSchoolRequest suggestRequest = new SuggestSchoolRequest();
			request.setRequestEntity(suggestRequest);
			// The keyword is not checked for null or emptiness here; the check above accepts every
			// call.
			suggestRequest.keyword = mKeyWorld;
			senderService(s, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask t,int returnCode) {
					//处理请求成功获取到数据的方法
					ServiceResult serviceResult = t.getResponseEntityArr()[returnCode];
					SuggestSchoolResponse response = (SuggestSchoolResponse)serviceResult.getResponse();
					// An empty result clears the previous associateSchoolList. A
					// non-empty one replaces it with a fresh copy instead of the response's own
					// list.
					if(!response.suggestSchoolList.isEmpty()){
						ArrayList<sugSchoolModel> c = new ArrayList<sugSchoolModel>();
						c.addAll(response.suggestSchoolList);
						cacheBean_.associateSchoolList = c;
					}else{
						cacheBean_.associateSchoolList = new ArrayList<sugSchoolModel>();
					}
					// Returning true reports success; senderFail returns false and leaves
					// associateSchoolList as it was.
					return true;
				}
				
				@Override
				public boolean senderFail(SenderTask t,int returnCode) {
					//处理请求失败的方法
					return false;
				}
			}, request);
		}
		return s;
	}
	

	/**
	 * Always-true check, matching the anonymous one in sendGetAssociateSchools.
	 */
	static class AssociateSchoolsValueCheck implements CheckValueInterface {

		@Override
		public boolean checkValue(String apiName, StringBuilder errorMsg) {
			return true;
		}
	}

	static class AssociateSchoolsCallback extends SenderCallBack {

		private final AssociteSchoolCacheBean bean;
		AssociateSchoolsCallback(AssociteSchoolCacheBean bean) {
			this.bean = bean;
		}

		@Override
		public boolean senderSuccess(SenderTask senderTask, int order) {
			SuggestSchoolResponse response = (SuggestSchoolResponse)senderTask.getResponseEntityArr()[order].getResponse();
			// Unlike the anonymous callback, an empty suggestion list here leaves the bean's
			// previous associateSchoolList in place; only a non-empty list is copied in.
			if(!response.suggestSchoolList.isEmpty()){
				ArrayList<sugSchoolModel> schoolList = new ArrayList<sugSchoolModel>();
				schoolList.addAll(response.suggestSchoolList);
				bean.associateSchoolList = schoolList;
			}
			return true;
		}

		@Override
		public boolean senderFail(SenderTask senderTask, int order) {
			return false;
		}
	}
}
