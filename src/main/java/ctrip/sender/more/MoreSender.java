/*
 * Sends an update-check request and folds the reply into the boot service model held in
 * ApplicationCache. One lazily created instance is shared, and the boolean getInstance overload
 * sets the cache flag on that same instance rather than on a new one. sendUpdateCheck first runs
 * its check through checkValueAndGetSenderResul and builds the request only when the returned
 * result allows sending. It then hands the request to senderService with a callback that copies
 * the response fields into the cached model and stores it back.
 */
package ctrip.sender.more;

import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.ApplicationCacheEnum;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.controller.ServiceRequest;
import ctrip.business.other.OtherUpdateCheckRequest;
import ctrip.business.other.OtherUpdateCheckResponse;
import ctrip.business.util.BusinessStringUtil;
import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.viewmodel.BootServiceDataModel;
import ctrip.sender.Sender;
import ctrip.sender.SenderResultModel;
import ctrip.viewcache.more.MoreInfoCacheBean;

public class MoreSender extends Sender {
	private static MoreSender instance = null;

	private MoreSender() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static MoreSender getInstance() {
		if (instance == null) {
			instance = new MoreSender();
		}
		return instance;
	}

	public static MoreSender getInstance(boolean isUseCache) {
		MoreSender moreSender2 = MoreSender.getInstance();
		moreSender2.setUseCache(isUseCache);
		return moreSender2;
	}

	public SenderResultModel sendUpdateCheck(final int flag,
			MoreInfoCacheBean cacheBean) {
		SenderResultModel result = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errMsg,
							StringBuilder strBuilder) {
						// A flag of 0 or below only appends a message to strBuilder; checkValue
						// returns true in every case.
						if (flag <= 0) {
							strBuilder.append("flag can't be <=0 !");
						}
						return true;
					}
				}, "sendUpdateCheck");
		if (result.isCanSender()) {
			ServiceRequest request = ServiceRequest.create();
			OtherUpdateCheckRequest requestTemp = new OtherUpdateCheckRequest();
			request.setRequestEntity(requestTemp);
			// The device token is the client_id attribute held by BusinessController.
			requestTemp.deviceToken = BusinessController
					.getAttribute(CacheKeyEnum.client_id);
			requestTemp.uUID = BusinessStringUtil.getRequestUUID();
			requestTemp.flag = flag;
			senderService(result, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask request, int requestId) {
					// The response is looked up in the task's response array at requestId, so the
					// cast relies on that slot holding an OtherUpdateCheckResponse.
					OtherUpdateCheckResponse entity = (OtherUpdateCheckResponse) request
							.getResponseEntityArr()[requestId].getResponse();
					// 2.获取缓存的bootserviceInfoModel:
					BootServiceDataModel getModel = ApplicationCache
							.getInstance().getBootServiceDataModel();
					// When no boot model is cached yet, a fresh one is filled, so the update
					// fields are still stored.
					if (getModel == null) {
						getModel = new BootServiceDataModel();
					}
					getModel.serverVersion = entity.currentVersion;
					getModel.updateURL = entity.downloadUrl;
					getModel.updateRemark = entity.versionRemark;
					getModel.localDateTime = entity.localDateTime;
					getModel.utcDateTime = entity.utcDateTime;
					getModel.isForceUpdate = entity.isForceUpdate;
					getModel.grayReleaseNum = entity.grayReleaseNum;
					// 3.保存进缓存：
					ApplicationCache.getInstance().put(
							ApplicationCacheEnum.bootserviceInfoModel, getModel);
					return true;
				}

				@Override
				public boolean senderFail(SenderTask request, int requestId) {
					// On failure the cached boot model is left as it was.
					return false;
				}
			}, request);

		}
		// The same result object is returned whether or not a request was built, so callers read
		// the check outcome from it.
		return result;
	}

}
