/*
 * Adds a follow flag to the Weibo user model; setUpWithProtoModel copies nickname, uID and the
 * nested Weibo model reference from the given model and sets isFollow to false.
 */
package ctrip.viewcache.mine.viewmodel;

import ctrip.business.youth.model.CtripWeiboUserInfoModel;

/**
 * weibo friends view model
 * 
 */
public class CtripWeiboUserViewModel extends CtripWeiboUserInfoModel {
	public Boolean isFollow;
	public void setUpWithProtoModel(CtripWeiboUserInfoModel ctripWeiboUserInfoModel) {
		this.nickName = ctripWeiboUserInfoModel.nickName;
		this.uID = ctripWeiboUserInfoModel.uID;
		this.weiboUserInfoModel = ctripWeiboUserInfoModel.weiboUserInfoModel;
		this.isFollow = false;
	}
}
