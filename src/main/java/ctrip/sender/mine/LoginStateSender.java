/*
 * Reports this device's login status to the server. sendGetLoginState fills an
 * UpdateLoginStatusRequest with the stored user id, the client id as device token and the given
 * status. It then runs an always-true check and passes the request to senderService. The
 * SenderResultModel it returns is the one produced by the check.
 */
package ctrip.sender.mine;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.controller.ServiceResult;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.UpdateLoginStatusRequest;
import ctrip.business.youth.UpdateLoginStatusResponse;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;

/**
 * 设置 登陆状态
 */
public class LoginStateSender extends Sender{

    private static LoginStateSender instance;
    
	private LoginStateSender(){
	}
      	
	//获取单例
	public static LoginStateSender getInstance(){
		// Created lazily on the first call; later calls return the same object.
		if(instance == null){
			instance = new LoginStateSender();
		}
		return instance;
	}
	
	/**
	 * 登陆状态
	 * @param isLogin 登陆状态
	 */
	public SenderResultModel sendGetLoginState(int isLogin) {

		UpdateLoginStatusRequest request = new UpdateLoginStatusRequest();
		// serviceVersion is fixed at 0 for every call.
		request.serviceVersion = 0;
		request.userId = BusinessController.getAttribute(CacheKeyEnum.user_id);
		// The device token is read from the client_id attribute, not from the isLogin argument or
		// any parameter.
		request.deviceToken = BusinessController.getAttribute(CacheKeyEnum.client_id);
		request.loginStatus = isLogin;
		SenderResultModel result = checkValueAndGetSenderResul(new CheckValueInterface() {

			@Override
			public boolean checkValue(String msg, StringBuilder failMsg) {
				return true;
			}
		}, "sendGetLoginState");
		ServiceRequest serviceRequest = ServiceRequest.create();
		serviceRequest.setRequestEntity(request);
		senderService(result, new SenderCallBack() {
			@Override
			public boolean senderSuccess(SenderTask t, int returnCode) {
				//处理请求成功获取到数据的方法
				ServiceResult serviceResult = t.getResponseEntityArr()[returnCode];
				UpdateLoginStatusResponse response = (UpdateLoginStatusResponse)serviceResult.getResponse();
				// Success is reported only when a response object came back; a null response
				// counts as failure, and none of its fields are read.
				return response == null ? false : true;
			}
			@Override
			public boolean senderFail(SenderTask t,int returnCode) {
				return false;
			}
		}, serviceRequest);
		return result;
	}
}
