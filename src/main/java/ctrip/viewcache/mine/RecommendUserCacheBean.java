package ctrip.viewcache.mine;

import ctrip.business.youth.model.RecommendUserDetailInformationModel;
import ctrip.base.BaseCacheBean;

import java.util.ArrayList;

/**
 * 推荐用户cache bean
 * 
 */
public class RecommendUserCacheBean extends BaseCacheBean {
	// 推荐用户列表
	public ArrayList<RecommendUserDetailInformationModel> recommendUserList = new ArrayList<RecommendUserDetailInformationModel>();

	// 是否还有更多
	public Boolean hasMore = false;
}
