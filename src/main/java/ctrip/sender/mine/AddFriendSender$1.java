package ctrip.sender.mine;

import ctrip.sender.Sender.CheckValueInterface;

/**
 * Input check for sendGetBindWeiboInfo. There is nothing to validate, so it always allows the
 * send.
 */
class AddFriendSender$1 implements CheckValueInterface {

	@Override
	public boolean checkValue(String apiName, StringBuilder errorMsg) {
		return true;
	}
}
