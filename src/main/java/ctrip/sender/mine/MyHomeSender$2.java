package ctrip.sender.mine;

import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.GetUserProfileStatusResponse;
import ctrip.viewcache.mine.MyHomeCacheBean;

/**
 * Copies the profile response into the shared MyHomeCacheBean.
 */
class MyHomeSender$2 extends SenderCallBack {

	@Override
	public boolean senderSuccess(SenderTask senderTask, int order) {
		GetUserProfileStatusResponse response = (GetUserProfileStatusResponse)senderTask.getResponseEntityArr()[order].getResponse();
		MyHomeCacheBean bean = MyHomeCacheBean.getInstance();
		bean.isProfileComplete = response.isProfileComplete;
		bean.userStatus = response.status;
		bean.userStatusName = response.statusName;
		bean.userBasicInfo = response.userBasicInfoModel;
		bean.personalInfo = response.personalInfoModel;
		bean.portraitInfo = response.portraitInfoModel;
		// Replaced as a whole, so follow counts changed locally by FansFollowsSender$4 are
		// overwritten by the server values.
		bean.userExtendInfo = response.userExtendInfoModel;
		bean.homepageThemeInfoModel = response.homepageThemeInfoModel;
		return true;
	}
	
	@Override
	public boolean senderFail(SenderTask senderTask, int order) {
		return false;
	}
}
