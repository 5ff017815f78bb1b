/*
 * Holds a user's basic, portrait and personal information models, which the constructor creates
 * empty, plus an edit flag string. isMasterPage reports whether the shown user is the one whose id
 * is stored under CacheKeyEnum.user_id.
 */
package ctrip.viewcache.mine;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.business.youth.model.PersonalInformtionModel;
import ctrip.business.youth.model.PortraitInformationModel;
import ctrip.business.youth.model.UserBasicInformationModel;
import ctrip.base.BaseCacheBean;

/**
 * 用户私有信息cache bean
 * 
 * */
public class PrivateInformationCacheBean extends BaseCacheBean {
	public UserBasicInformationModel userBasicInfo;
	public PortraitInformationModel portraitInfo;
	public PersonalInformtionModel personalInfo;
	
	public String isEdit = "";

	public PrivateInformationCacheBean(){
		userBasicInfo = new UserBasicInformationModel();
		portraitInfo = new PortraitInformationModel();
		personalInfo = new PersonalInformtionModel();
	}
	
	public Boolean isMasterPage(){
    	String uid = BusinessController.getAttribute(CacheKeyEnum.user_id);
    	// A missing stored id gives false, even if uID is also null.
    	if(uid != null && uid.equals(userBasicInfo.uID))
    		return true;
    	return false;
    }
}
