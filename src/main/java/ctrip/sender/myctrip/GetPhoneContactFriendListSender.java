/*
 * Sends the contact list held in a cache bean to a friend-search service and appends the matching
 * users to the bean's result list. The outcome goes to the caller's Handler: message 3 when
 * matches were added, and message 4 for a response with no matches or a failed call. The bean
 * supplies the uid, the pageId and the contact list, and both the bean and the Handler must be
 * non-null. One lazily created instance serves all calls.
 */
package ctrip.sender.myctrip;

import android.os.Handler;

import ctrip.business.controller.ServiceRequest;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetPhoneContactFriendListRequest;
import ctrip.business.youth.GetPhoneContactFriendListResponse;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.myctrip.PhoneContactListCacheBean;

/**
 * 查找通讯录中的好友
 */
public class GetPhoneContactFriendListSender extends Sender {

	private static GetPhoneContactFriendListSender instance;

	private GetPhoneContactFriendListSender() {
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static GetPhoneContactFriendListSender getInstance() {
		if (instance == null) {
			instance = new GetPhoneContactFriendListSender();
		}
		return instance;
	}

	/**
	 * 查找通讯录中的好友
	 */
	public SenderResultModel sendGetPhoneContactFriendList(
			final PhoneContactListCacheBean cacheBean, final Handler handler) {
		SenderResultModel result = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String FailField,
							StringBuilder failReason) {// 定制化校验
						// This custom check accepts every input.
						return true;
					}
				}, "sendGetPhoneContactFriendList");// 初始化并校验参数
		if (result.isCanSender()) {// 如果没问题
			ServiceRequest request = ServiceRequest.create();
			GetPhoneContactFriendListRequest getPhoneContactFriendListRequest = new GetPhoneContactFriendListRequest();
			request.setRequestEntity(getPhoneContactFriendListRequest);

			getPhoneContactFriendListRequest.serviceVersion = 0;// 服务版本号
			// cacheBean is dereferenced directly here, so a null bean fails while the request is
			// being built.
			getPhoneContactFriendListRequest.uID = cacheBean.uid;
			getPhoneContactFriendListRequest.pageId = cacheBean.pageId;
			getPhoneContactFriendListRequest.count = -1;
			getPhoneContactFriendListRequest.phoneContactList = cacheBean.phoneContactList;
			senderService(result, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask request, int requestId) {
					GetPhoneContactFriendListResponse response = (GetPhoneContactFriendListResponse) request
							.getResponseEntityArr()[requestId].getResponse();
					// Message 3 is sent only for a non-null response with result 0 and a non-empty
					// list; a null response, a non-zero result or an empty list all lead to
					// message 4.
					if (response != null && response.result == 0
							&& response.phoneUserSearchResultList != null
							&& !response.phoneUserSearchResultList.isEmpty()) {
						// Results are appended rather than replaced, so earlier entries stay, and
						// the bean's list must already exist.
						cacheBean.phoneUserSearchResultList
								.addAll(response.phoneUserSearchResultList);
						handler.sendEmptyMessage(3);
					} else {
						handler.sendEmptyMessage(4);
					}

					// The callback returns true in both branches; only senderFail returns false.
					return true;
				}

				@Override
				public boolean senderFail(SenderTask request, int requestId) {
					// A failed call sends the same message 4 as a response with no matches.
					handler.sendEmptyMessage(4);
					return false;
				}
			}, request);
		}
		return result;
	}
}
