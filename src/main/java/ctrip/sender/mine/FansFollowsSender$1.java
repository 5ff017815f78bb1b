package ctrip.sender.mine;

import ctrip.sender.Sender.CheckValueInterface;

/**
 * Input check for sendGetFansFollows. It always allows the send.
 */
class FansFollowsSender$1 implements CheckValueInterface {

	@Override
	public boolean checkValue(String apiName, StringBuilder errorMsg) {
		return true;
	}
}
