/*
 * Holds what a user's main page shows: profile models, a feed list, theme data, a new-fans count,
 * and flags for whether the current user follows that user or has blocked private messages. The
 * constructor creates every model, so they start non-null. isMasterPage compares the id stored
 * under CacheKeyEnum.user_id with userBasicInfo.uID to tell whether the page is the current user's
 * own.
 */
package ctrip.viewcache.mine;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.youth.model.HomepageThemeInformationModel;
import ctrip.business.youth.model.PersonalInformtionModel;
import ctrip.business.youth.model.PortraitInformationModel;
import ctrip.business.youth.model.UserBasicInformationModel;
import ctrip.business.youth.model.UserExtendInformtionModel;
import ctrip.base.BaseCacheBean;
import ctrip.viewcache.square.viewmodel.FeedListViewModel;

/**
 * 第三人主页信息
 * 
 */
public class PrivateMainPageCacheBean extends BaseCacheBean {
	
	public UserBasicInformationModel userBasicInfo;
	public PortraitInformationModel portraitInfo;
	public PersonalInformtionModel personalInfo;
	public UserExtendInformtionModel userExtendInfo;
	
	public FeedListViewModel feedListModel;

	public int addnewfansCount = 0;
	public Boolean isFollow = false; //当前用户是否关注该用户
	public Boolean isBlockPM = false; //当前用户是否禁止了私信
	
	public HomepageThemeInformationModel homepageThemeInfoModel;

	public PrivateMainPageCacheBean(){
		userBasicInfo = new UserBasicInformationModel();
		portraitInfo = new PortraitInformationModel();
		personalInfo = new PersonalInformtionModel();
		userExtendInfo = new UserExtendInformtionModel();
		
		feedListModel = new FeedListViewModel();
		homepageThemeInfoModel = new HomepageThemeInformationModel();
	}

	public Boolean isMasterPage(){
    	String uid = BusinessController.getAttribute(CacheKeyEnum.user_id);
    	// A null stored id gives false without calling equals.
    	if(uid != null && uid.equals(userBasicInfo.uID))
    		return true;
    	return false;
    }
}
