package ctrip.sender.mine;

import ctrip.business.util.SenderCallBack;
import ctrip.business.util.SenderTask;
import ctrip.business.youth.SuggestSchoolResponse;
import ctrip.business.youth.model.sugSchoolModel;
import ctrip.viewcache.mine.AssociteSchoolCacheBean;

import java.util.ArrayList;

/**
 * Stores the suggested schools on the cache bean.
 */
class AssociateSchoolSender$2 extends SenderCallBack {
	
	private final AssociteSchoolCacheBean bean;
	AssociateSchoolSender$2(AssociteSchoolCacheBean bean) {
		this.bean = bean;
	}

	@Override
	public boolean senderSuccess(SenderTask senderTask, int order) {
		SuggestSchoolResponse response = (SuggestSchoolResponse)senderTask.getResponseEntityArr()[order].getResponse();
		// An empty result keeps the previous list instead of clearing it.
		if(!response.suggestSchoolList.isEmpty()){
			// The list is copied so that the bean does not hold the response's list object.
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
