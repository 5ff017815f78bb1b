package ctrip.business.youth.model;

import ctrip.business.CtripBusinessBean;

/**
 * 推荐用户列表中的一个用户
 */
public class RecommendUserDetailInformationModel extends CtripBusinessBean implements Cloneable {

	public RecommendUserDetailInformationModel() {
	}

	@Override
	public RecommendUserDetailInformationModel clone() {
		return (RecommendUserDetailInformationModel) super.clone();
	}
}
