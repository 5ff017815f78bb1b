package ctrip.sender.mine;

import ctrip.sender.Sender.CheckValueInterface;

/**
 * Input check for sendGetWeiboFriends. It always allows the send, and weiboUID is not checked.
 */
class AddFriendSender$3 implements CheckValueInterface {

	@Override
	public boolean checkValue(String apiName, StringBuilder errorMsg) {
		return true;
	}
}
