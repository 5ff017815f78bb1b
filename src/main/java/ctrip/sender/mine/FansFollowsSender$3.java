package ctrip.sender.mine;

import ctrip.foundation.util.StringUtil;
import ctrip.sender.Sender.CheckValueInterface;

/**
 * Blocks the follow request when toUserId is null or empty, and writes the reason to errorMsg.
 */
class FansFollowsSender$3 implements CheckValueInterface {
	private final String toUserId;
	FansFollowsSender$3(final String toUserId) {
		this.toUserId = toUserId;
	}

	@Override
	public boolean checkValue(String apiName, StringBuilder errorMsg) {
		boolean isCanSend = true;
		if(StringUtil.isEmpty(toUserId)){
			errorMsg.append("toUserId can't be empty");
			isCanSend = false;
		}
		return isCanSend;
	}
}
