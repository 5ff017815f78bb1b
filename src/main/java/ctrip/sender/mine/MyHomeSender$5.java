package ctrip.sender.mine;

import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.sender.Sender.CheckValueInterface;

/**
 * Refuses the send with "You need login first" when the stored user id is null or empty.
 */
class MyHomeSender$5 implements CheckValueInterface {

	@Override
	public boolean checkValue(String apiName, StringBuilder errorMsg) {
		String userID = BusinessController.getAttribute(CacheKeyEnum.user_id);
		boolean isSenable = true;
		if(userID == null || userID.length() == 0){
			errorMsg.append("You need login first");
			isSenable = false;
		}
		return  isSenable;
	}
}
